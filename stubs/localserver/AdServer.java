/*
 * Stands for the ad server that predictor.namer.ui.ad.AdUtil reads (time.adserver.example): a plain
 * stand-in that delivers no ad. The ad sequence is 0, so AdUtil keeps its built-in default ads and
 * never fetches a list; the list itself is empty.
 */
package localserver;

class AdServer {

    static void register(LocalServer server) {
        server.add("time.adserver.example", "/DivinAdXmlSources/AdDate.aspx", exchange -> "0");
        server.add("time.adserver.example", "/DivinAdXmlSources/Ad.aspx", exchange -> "<Ads></Ads>");
    }
}
