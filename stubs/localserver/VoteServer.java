/*
 * Stands for the vote server (vote.example, UserGoodNew.ashx): a small working replacement that
 * keeps its votes in memory. type=UserGoodAdd (UsreID, GoodDaims = the names, comma-separated)
 * creates a vote and answers {"url": address of its page}, in the JSON that
 * predictor.namer.bean.VoteBean maps; the page (Vote.aspx?id=) lists the names with their counts,
 * and Vote.aspx?id=&name= records one vote for a name first.
 */
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class VoteServer {
    private static final List<Map<String, Integer>> votes = new ArrayList<>();

    static void register(LocalServer server) {
        server.add("vote.example", "/UserGoodNew.ashx", exchange -> {
            Map<String, String> q = NameServer.query(exchange);
            if (!"UserGoodAdd".equals(q.get("type"))) {
                return "{\"url\":\"\"}";
            }
            return "{\"url\":\"https://vote.example/Vote.aspx?id=" + add(q.get("GoodDaims")) + "\"}";
        });
        server.add("vote.example", "/Vote.aspx", exchange -> {
            Map<String, String> q = NameServer.query(exchange);
            return page(Integer.parseInt(q.get("id")), q.get("name"));
        });
    }

    static synchronized int add(String names) {
        Map<String, Integer> vote = new LinkedHashMap<>();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty()) {
                vote.put(name.trim(), 0);
            }
        }
        votes.add(vote);
        return votes.size();
    }

    static synchronized String page(int id, String votedName) {
        Map<String, Integer> vote = votes.get(id - 1);
        if (votedName != null && vote.containsKey(votedName)) {
            vote.put(votedName, vote.get(votedName) + 1);
        }
        StringBuilder html = new StringBuilder("<html><body><h3>帮我选一下哪个名字更好听</h3><ul>");
        for (Map.Entry<String, Integer> name : vote.entrySet()) {
            html.append("<li><a href=\"Vote.aspx?id=").append(id).append("&name=").append(name.getKey()).append("\">")
                    .append(name.getKey()).append("</a> ").append(name.getValue()).append("票</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
