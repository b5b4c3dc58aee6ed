/*
 * Stand-in for the game backend, served under https://<host>/<basePath>. getUserInfo answers the
 * account stored for the posted gsdkToken (code -2 for an unknown token) with the server time and
 * the pending top messages. consumeTimeRecord / chargeFreeTimeRecord page through the stored
 * records, newest first, PAGE_SIZE at a time, older than the posted cursor (lastTs on "ts", or
 * lastTime on "time"; 0 = first page); an empty data array means no more. Other paths answer 404.
 */
package standin.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameBackendStandIn {
    public static final int PAGE_SIZE = 10;

    private final String basePath;
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> records = new ConcurrentHashMap<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();

    public GameBackendStandIn(StandInHttps https, String basePath) {
        this.basePath = basePath;
        https.createContext(basePath, this::handle);
    }

    public void putAccount(String gsdkToken, JSONObject account) {
        accounts.put(gsdkToken, account);
    }

    public void addMessage(String msg) {
        messages.add(msg);
    }

    /** kind: "consume", "free" (free time got) or "pay" (paid time got). */
    public void addRecord(String kind, JSONObject record) {
        records.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(record);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().substring(basePath.length());
        JSONObject req = "POST".equals(exchange.getRequestMethod())
                ? JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : null;
        JSONObject rsp = new JSONObject();
        JSONObject account = req == null ? null : accounts.get(String.valueOf(req.getString("gsdkToken")));
        if (req == null || !(api.equals("getUserInfo") || api.equals("consumeTimeRecord") || api.equals("chargeFreeTimeRecord"))) {
            StandInHttps.send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        if (account == null) {
            rsp.put("code", -2);
            rsp.put("msg", "token expired");
        } else if (api.equals("getUserInfo")) {
            rsp.putAll(account);
            rsp.put("code", 200);
            rsp.put("serverTime", System.currentTimeMillis() / 1000);
            if (!messages.isEmpty()) {
                JSONArray msgList = new JSONArray();
                for (String msg : messages) {
                    msgList.add(new JSONObject().fluentPut("msg", msg));
                }
                messages.clear();
                rsp.put("msgList", msgList);
            }
        } else {
            boolean consume = api.equals("consumeTimeRecord");
            String kind = consume ? "consume" : (req.getBooleanValue("isFree") ? "free" : "pay");
            String key = consume ? "ts" : "time";
            long cursor = req.getLongValue(consume ? "lastTs" : "lastTime");
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject record : records.getOrDefault(kind, new ArrayList<>())) {
                if (cursor == 0 || record.getLongValue(key) < cursor) {
                    page.add(record);
                }
            }
            page.sort((a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key)));
            rsp.put("code", 200);
            rsp.put("data", new JSONArray(new ArrayList<Object>(page.subList(0, Math.min(PAGE_SIZE, page.size())))));
        }
        StandInHttps.send(exchange, 200, rsp.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
