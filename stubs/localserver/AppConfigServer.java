/*
 * Stands for the app's online config server (www.appconfig.example:8065, ConfigId.GetOnlineUrl):
 * a small working replacement that serves the app's online settings in the XML form that
 * predictor.namer.ui.ad.ParseOnline reads (every attribute of an <item> is one setting).
 */
package localserver;

class AppConfigServer {

    /** The settings served, as key and value. */
    static final String[][] SETTINGS = {
            {"CheckVersion", "0"},      // app versions below this one may show ads: none
            {"OpenShare", "true"},      // share buttons shown
            {"showBaZiTab", "true"},    // the BaZi tab of the name analysis shown
            {"showLingfu", "true"},     // the Lingfu entry of the fate page shown
            {"OpenTaoBaoAD", "false"},  // the Taobao ad stays off
    };

    static void register(LocalServer server) {
        server.add("www.appconfig.example", "/GetConfig.ashx", exchange -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Data>");
            for (String[] setting : SETTINGS) {
                xml.append("<item ").append(setting[0]).append("=\"").append(setting[1]).append("\"/>");
            }
            return xml.append("</Data>").toString();
        });
    }
}
