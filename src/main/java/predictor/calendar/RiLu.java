/*
 * Builds the 互禄 and 进禄 notes for a day from its 干支 string. The first call loads a static list of
 * Gong12Info entries from an XML raw resource with ParseGong12. Each call then scans the entries
 * whose Type is 临官. For every one whose Name contains the day's stem or branch character, it adds
 * a formatted note naming one character of that Name.
 */
package predictor.calendar;

import android.content.Context;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import predictor.baby.Gong12Info;
import predictor.baby.ParseGong12;

public class RiLu {
    private static List<Gong12Info> staticList = new ArrayList<>();

    public static List<RiLuInfo> getRiLuInfo(String dayGZ, int rid, Context c) {

        // dayGZ must have at least two characters: the first is taken as the stem and the second
        // as the branch.
        String dayGan = String.valueOf(dayGZ.charAt(0));
        String dayZhi = String.valueOf(dayGZ.charAt(1));
        List<RiLuInfo> riLuInfos = new ArrayList<>();
        // Loaded once per process; rid is ignored while the cache holds entries.
        if (staticList == null || staticList.size() == 0) {
            InputStream xml = c.getResources().openRawResource(rid);
            staticList = new ParseGong12(xml).GetList();
        }
        for (int i = 0; i < staticList.size(); i++) {
            Gong12Info info = staticList.get(i);
            if (info.Type.equals("临官")) {
                // contains checks the whole Name, so the stem may match either of its characters.
                // With day "PQ" and a 临官 entry named "PR", the stem P matches and R is named in
                // the 互禄 note; Q is absent, so no 进禄 note is added for that entry.
                if (info.Name.contains(dayGan)) {
                    RiLuInfo riLuInfo = new RiLuInfo();
                    riLuInfo.name = String.format("%s命互禄", info.Name.charAt(1));
                    riLuInfo.explain = String.format("指出生肖为%s或者出生在%s日的人，在今天办事会更容易成功。", info.Name.charAt(1), info.Name.charAt(1));
                    riLuInfos.add(riLuInfo);
                }
                if (info.Name.contains(dayZhi)) {
                    RiLuInfo riLuInfo = new RiLuInfo();
                    // A branch match names the first character of the entry's Name, the reverse of
                    // the 互禄 case above.
                    riLuInfo.name = String.format("%s命进禄", info.Name.charAt(0));
                    riLuInfo.explain = String.format("指出生在%s年或者出生在%s日的人，在今天办事会更容易成功。", info.Name.charAt(0), info.Name.charAt(0));
                    riLuInfos.add(riLuInfo);
                }
            }
        }
        // Empty when no 临官 entry contains either character; within one entry the 互禄 note precedes
        // the 进禄 note.
        return riLuInfos;
    }

    public static class RiLuInfo implements Serializable {
        private static final long serialVersionUID = -1710075394981764358L;
        public String name, explain;
    }
}
