/*
 * Stand-in for the config file host (CDN): serves the files under its root directory at
 * https://<host>/obj/<path>; a file that is not there answers 404. It counts the requests per path.
 */
package standin.net;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigCdnStandIn {
    private final File root;
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    public ConfigCdnStandIn(StandInHttps https, File root) {
        this.root = root;
        https.createContext("/obj/", this::handle);
    }

    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        File file = new File(root, path.substring("/obj/".length()));
        if (!"GET".equals(exchange.getRequestMethod()) || path.contains("..") || !file.isFile()) {
            StandInHttps.send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        StandInHttps.send(exchange, 200, Files.readAllBytes(file.toPath()), "application/json");
    }
}
