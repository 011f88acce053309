/*
 * Stand-in servers of the app, on this machine (JDK only): the web SDK's API, the pages that its
 * config names, the public-IP lookup that GetMacDefault.GetNetIp asks, and the channel's stats and
 * connect server. The app ids and their web items come from the data file web_items.properties
 * (appid.wid=url). Every request received is kept in received, in order.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {
    public static final int PORT = 18765;
    public static final String BASE_URL = "http://localhost:" + PORT;

    /** A request as the server received it: method, path and its query or form fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    public static final List<Request> received = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static final Properties webItems = new Properties();
    private static final AtomicLong tokenCount = new AtomicLong();

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try (InputStream in = StubServer.class.getResourceAsStream("web_items.properties")) {
            webItems.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseFields(exchange.getRequestURI().getRawQuery());
        params.putAll(parseFields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        received.add(new Request(exchange.getRequestMethod(), path, params));

        if (path.equals("/system/config")) {
            reply(exchange, 200, "application/json", config(params.get("appid")));
        } else if (path.equals("/system/login")) {
            reply(exchange, 200, "application/json", "{\"status\":\"success\",\"data\":{\"web_token\":\"" + token(params) + "\"}}");
        } else if (path.startsWith("/page/")) {
            reply(exchange, 200, "text/html", "<html><body><h1>" + path.substring(6) + "</h1></body></html>");
        } else if (path.equals("/cityjson")) {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            reply(exchange, 200, "text/plain", "var returnCitySN = {\"cip\": \"" + ip + "\"};");
        } else if (path.equals("/node") || path.equals("/connect")) {
            reply(exchange, 200, "application/json", "{\"status\":\"success\",\"data\":{}}");
        } else {
            reply(exchange, 404, "text/plain", "not found");
        }
    }

    /** The web items of appId from the data file, or status fail when the app id is unknown. */
    private static String config(String appId) {
        List<String> items = new ArrayList<>();
        for (String key : new TreeSet<>(webItems.stringPropertyNames())) {
            if (appId != null && key.startsWith(appId + ".")) {
                items.add("{\"wid\":\"" + key.substring(appId.length() + 1) + "\",\"url\":\""
                        + webItems.getProperty(key).replace("${base}", BASE_URL) + "\"}");
            }
        }
        if (items.isEmpty()) {
            return "{\"status\":\"fail\",\"data\":{\"error_code\":4004,\"error\":\"unknown appid " + appId + "\"}}";
        }
        return "{\"status\":\"success\",\"data\":{\"items\":[" + String.join(",", items) + "]}}";
    }

    /** A new token for each request, made from the posted fields and a running count. */
    private static String token(Map<String, String> fields) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String source = fields + "#" + tokenCount.incrementAndGet();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(source.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseFields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
