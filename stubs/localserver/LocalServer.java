/*
 * Stands for the app's remote servers: one local HTTP/HTTPS server (JDK com.sun.net.httpserver)
 * listening on 127.0.0.1 at the ports the app's URLs name. The app's URLs stay as written: a run
 * resolves their hosts to 127.0.0.1 through -Djdk.net.hosts.file=stubs/hosts and trusts this
 * server's certificate (made by the build with keytool, target/server.p12) through
 * -Djavax.net.ssl.trustStore=target/trust.p12. Each server the app calls adds its endpoints here by
 * host name and path (one class per server, registered in start()).
 *
 * Standalone: java -cp target/classes localserver.LocalServer (as root, for ports 80 and 443).
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LocalServer implements HttpHandler {

    /** One endpoint: answers a request with the body of a 200 response, or null when it sent its own. */
    public interface Endpoint {
        String answer(HttpExchange exchange) throws Exception;
    }

    /** The plain HTTP ports the app's URLs name (8015 and 8032 stand for the fixed IP addresses). */
    static final int[] HTTP_PORTS = {80, 2048, 8015, 8032, 8065, 8970};
    static final int HTTPS_PORT = 443;
    /** Set once a server runs in this JVM; a system property, so Robolectric's class loaders see it too. */
    private static final String STARTED = "localserver.started";
    private static final String PASSWORD = "changeit";

    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** Adds the endpoint for requests to host (as the app's URL names it, without port) and path. */
    public void add(String host, String path, Endpoint endpoint) {
        endpoints.put(host + path, endpoint);
    }

    /** Starts the server once per JVM; returns at once when it already runs here or in another process. */
    public static synchronized void start() throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        LocalServer server = new LocalServer();
        AppConfigServer.register(server);
        AdServer.register(server);
        LoginServer.register(server);
        NameServer.register(server);
        SameNameServer.register(server);
        VoteServer.register(server);
        PayServer.register(server);
        DailyLuckServer.register(server);
        DreamServer.register(server);
        FaceServer.register(server);
        PalmServer.register(server);
        BabyServer.register(server);

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Executor executor = Executors.newCachedThreadPool();
        try {
            for (int port : HTTP_PORTS) {
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                http.createContext("/", server);
                http.setExecutor(executor);
                http.start();
            }
        } catch (BindException e) {
            System.out.println("localserver: port in use, a local server already runs: " + e.getMessage());
            System.setProperty(STARTED, "elsewhere");
            return;
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", server);
        https.setExecutor(executor);
        https.start();
        System.setProperty(STARTED, "here");
    }

    /**
     * The TLS context with the build's key pair. "TLS" from the default provider: inside Robolectric,
     * Conscrypt is installed first and the JDK's own provider no longer works; one engine is made
     * here so that a failure shows at start and not as "Connection reset" at the client.
     */
    private static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("localserver.keystore", "target/server.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        context.createSSLEngine();
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(host + path);
        int status = 200;
        String body;
        try {
            if (endpoint == null) {
                status = 404;
                body = "no endpoint for " + host + path;
            } else {
                body = endpoint.answer(exchange);
                if (body == null) {
                    return; // the endpoint sent its own answer (binary, such as an image)
                }
            }
        } catch (Exception e) {
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("localserver: " + System.getProperty(STARTED));
    }
}
