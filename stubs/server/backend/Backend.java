// Stand-in for the app's back end: plays api.example, update.example and the webapp hosts on
// 127.0.0.1:8080 (stubs/hosts maps the names there; the update check and the web pages go to
// port 443 over HTTPS, see UploadApi), with its state in memory (Store) loaded from
// stubs/server/seed.json. Every seed agent's password is 123456 (the seed keeps only its MD5,
// e10adc3949ba59abbe56e057f20f883e); the accounts are the mobiles 13800000001 to 13800000009.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes each request by its path (the Host header does not matter) to the handler that an area
 * class (AccountApi, IndexApi, VersionApi, ...) registered, and wraps what it returns in the
 * envelope that the app's ResponseEntity reads: {"errCode":0,"errMsg":"","data":…}, or
 * {"errCode":1,"errMsg":"…","data":""} when the handler throws a Refusal. A path ending in
 * .html answers the handler's text as a web page; paths under a file prefix answer raw bytes.
 * An unknown path answers HTTP 404.
 * Start it alone with {@code mvn -q compile exec:java -Dexec.mainClass=backend.Backend}.
 */
public class Backend {

    /** Computes one endpoint's data from the request's parameters, or throws a Refusal. */
    public interface Handler {
        Object handle(Map<String, String> params);
    }

    /** Gives the bytes of the file at a path under its prefix, or null if there is none. */
    public interface FileHandler {
        byte[] file(String path);
    }

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8080;
    static final String SEED = "stubs/server/seed.json";

    private static Backend running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, FileHandler> files = new LinkedHashMap<>();
    private HttpServer server;
    private Store store;

    private Backend() {
        store = Store.load(SEED);
        AccountApi.register(this);
        IndexApi.register(this);
        VersionApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        AddressApi.register(this);
        UploadApi.register(this);
        TeamApi.register(this);
        AuditApi.register(this);
        FrontApi.register(this);
        MessageApi.register(this);
        SaleApi.register(this);
        RebateApi.register(this);
        BalanceApi.register(this);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("back-end stand-in listening on http://" + HOST + ":" + PORT);
        Thread.currentThread().join();
    }

    /** Starts the stand-in once in this process; later calls return the running one. */
    public static synchronized Backend start() {
        if (running == null) {
            Backend backend = new Backend();
            try {
                backend.server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on " + HOST + ":" + PORT, e);
            }
            backend.server.createContext("/", backend::serve);
            backend.server.start();
            running = backend;
        }
        return running;
    }

    /** Puts the state back to the seed. */
    public synchronized void reset() {
        store = Store.load(SEED);
    }

    public synchronized Store store() {
        return store;
    }

    /** Answers POST or GET on path with the data that handler computes. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Answers every path that starts with prefix with the bytes that handler finds for it. */
    public void files(String prefix, FileHandler handler) {
        files.put(prefix, handler);
    }

    /** The value of a required parameter; refuses the request when it is missing or empty. */
    public static String need(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal("参数" + name + "不能为空");
        }
        return value;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Handler handler = routes.get(path);
            if (handler != null && path.endsWith(".html")) {
                // A page of the web app: the handler's text, as HTML.
                Map<String, String> params = params(exchange);
                byte[] page;
                synchronized (this) {
                    page = String.valueOf(handler.handle(params)).getBytes(StandardCharsets.UTF_8);
                }
                send(exchange, 200, "text/html;charset=UTF-8", page);
                return;
            }
            if (handler != null) {
                Map<String, String> params = params(exchange);
                Map<String, Object> envelope = new LinkedHashMap<>();
                synchronized (this) {
                    try {
                        Object data = handler.handle(params);
                        envelope.put("errCode", 0);
                        envelope.put("errMsg", "");
                        envelope.put("data", data);
                    } catch (Refusal refusal) {
                        envelope.put("errCode", 1);
                        envelope.put("errMsg", refusal.getMessage());
                        envelope.put("data", "");
                    }
                }
                send(exchange, 200, "application/json;charset=UTF-8",
                        gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Map.Entry<String, FileHandler> entry : files.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    byte[] bytes;
                    synchronized (this) {
                        bytes = entry.getValue().file(path);
                    }
                    if (bytes != null) {
                        send(exchange, 200, "application/octet-stream", bytes);
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain;charset=UTF-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query string's parameters, then those of a form-encoded body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
