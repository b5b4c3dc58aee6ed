/*
 * Stand-in network front for the server stand-ins: one HTTPS server on 127.0.0.1 (self-signed
 * certificate made with the JDK's keytool, valid for the host names given) and a CONNECT proxy
 * on 127.0.0.1 that tunnels those host names to it. A test points the app at it by settings only:
 * the https.proxyHost / https.proxyPort system properties and a default SSLContext trusting
 * trustContext().
 */
package standin.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The constructor builds the key store, then starts the HTTPS server on a free port and the proxy
 * on another; handlers added later through createContext answer on that server. After stop closes
 * both, the accept loop ends on its socket error.
 */
public class StandInHttps {
    private static final char[] PASSWORD = "standin".toCharArray();

    private final Set<String> hosts;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final SSLContext trustContext;

    public StandInHttps(String... hostNames) throws Exception {
        hosts = new HashSet<>(Arrays.asList(hostNames));
        KeyStore keyStore = makeKeyStore(hostNames);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        trustContext = SSLContext.getInstance("TLS");
        trustContext.init(null, tmf.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();

        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "standin-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void createContext(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** Sends a whole response; used by the server stand-ins. */
    public static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    public int proxyPort() {
        return proxy.getLocalPort();
    }

    /** An SSLContext whose trust store holds only this stand-in's certificate. */
    public SSLContext trustContext() {
        return trustContext;
    }

    private static KeyStore makeKeyStore(String[] hostNames) throws Exception {
        File file = File.createTempFile("standin", ".p12");
        file.delete();
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : hostNames) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        }
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + hostNames[0], "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, PASSWORD);
        }
        file.delete();
        return keyStore;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "standin-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads "CONNECT host:port", refuses hosts it does not serve, then pipes bytes both ways. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
                head.append((char) c);
            }
            String[] request = head.toString().split("\r\n")[0].split(" ");
            String host = request.length > 1 ? request[1].replaceAll(":\\d+$", "") : "";
            OutputStream out = client.getOutputStream();
            // Unlike a real route out, a CONNECT to a host not named at construction, or any other
            // method, gets 502 and a closed socket. The port in the target is dropped, so every
            // served host reaches the one HTTPS server whatever port was asked.
            if (!"CONNECT".equals(request[0]) || !hosts.contains(host)) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket upstream = new Socket(InetAddress.getByName("127.0.0.1"), server.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = new Thread(() -> pipe(upstream, client), "standin-tunnel-back");
            back.setDaemon(true);
            back.start();
            pipe(client, upstream);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
