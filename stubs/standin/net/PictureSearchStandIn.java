/*
 * Stand-in for the activity site's picture search and its image host. It keeps pictures (id,
 * bytes) per app id; /site/api/v2/picture/search?app_id=... lists them as advertisements
 * {id, image}, with image pointing at https://<imageHost>/images/<id>, where the bytes are served.
 */
package standin.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search and image paths both run on the one StandInHttps server. The image path ignores the
 * app id, so an id stored under any app is served, always as image/png whatever the bytes hold. An
 * unknown id answers 404 with no body.
 */
public class PictureSearchStandIn {
    private final String imageHost;
    private final Map<String, Map<Long, byte[]>> pictures = new ConcurrentHashMap<>();

    public PictureSearchStandIn(StandInHttps https, String imageHost) {
        this.imageHost = imageHost;
        https.createContext("/site/api/v2/picture/search", this::search);
        https.createContext("/images/", this::image);
    }

    public void addPicture(String appId, long id, byte[] bytes) {
        pictures.computeIfAbsent(appId, k -> new ConcurrentHashMap<>()).put(id, bytes);
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject rsp = new JSONObject();
        String appId = query.get("app_id");
        if (appId == null || appId.isEmpty()) {
            rsp.put("code", 1);
            rsp.put("message", "app_id required");
        } else {
            JSONArray ads = new JSONArray();
            for (Long id : pictures.getOrDefault(appId, new HashMap<>()).keySet()) {
                JSONObject ad = new JSONObject();
                ad.put("id", String.valueOf(id));
                ad.put("image", "https://" + imageHost + "/images/" + id);
                ads.add(ad);
            }
            JSONObject data = new JSONObject();
            data.put("advertisements", ads);
            rsp.put("code", 0);
            rsp.put("data", data);
        }
        StandInHttps.send(exchange, 200, rsp.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        for (Map<Long, byte[]> app : pictures.values()) {
            for (Map.Entry<Long, byte[]> picture : app.entrySet()) {
                if (String.valueOf(picture.getKey()).equals(name)) {
                    StandInHttps.send(exchange, 200, picture.getValue(), "image/png");
                    return;
                }
            }
        }
        StandInHttps.send(exchange, 404, new byte[0], "text/plain");
    }
}
