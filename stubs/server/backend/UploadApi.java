// Part of the stand-in for the app's back end (see Backend): the upload token, and the image storage's part that the qiniu SDK talks to.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Uploads: /app/api/upload/uploadToken answers {"upToken":…} bare (the app reads it without the
 * envelope), a qiniu upload token (access key : signature of the policy : policy, base64url) for the
 * bucket gy-image valid for an hour. The storage's own part: the zone query of the qiniu SDK
 * (https://uc.qbox.me/v2/query on port 443, with the certificate in stubs/server/stand-in.jks), which
 * names upload.qiniup.com as the upload host; the form upload there (port 80), which checks the token
 * and keeps the file in Store.files under its key; and images.example (port 80), which serves each
 * stored file at /key. stubs/hosts maps these names to 127.0.0.1. Port 443 also answers every other
 * path as port 8080 does, for update.example and the webapp hosts, which the app asks over HTTPS.
 */
public class UploadApi {
    static final String ACCESS_KEY = "GuoyuStandInAccessKey";
    static final String SECRET_KEY = "GuoyuStandInSecretKey";
    static final String BUCKET = "gy-image";
    static final String UPLOAD_HOST = "upload.qiniup.com";
    static final String KEYSTORE = "stubs/server/stand-in.jks";
    static final char[] PASSWORD = "stand-in".toCharArray();

    static void register(Backend backend) {
        backend.files("/app/api/upload/uploadToken",
                path -> ("{\"upToken\":\"" + token() + "\"}").getBytes(StandardCharsets.UTF_8));
        try {
            HttpServer storage = HttpServer.create(new InetSocketAddress(Backend.HOST, 80), 0);
            storage.createContext("/", exchange -> storage(backend, exchange));
            storage.start();
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);
            HttpsServer zones = HttpsServer.create(new InetSocketAddress(Backend.HOST, 443), 0);
            zones.setHttpsConfigurator(new HttpsConfigurator(ssl));
            zones.createContext("/v2/query", UploadApi::zone);
            zones.createContext("/", backend::serve);
            zones.start();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot start the image storage on ports 80 and 443", e);
        }
    }

    static String token() {
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = base64(policy.getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Refuses a token not signed here, past its deadline or for another bucket. */
    static void check(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            throw new Refusal("bad token");
        }
        JsonObject policy = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Refusal("token out of date");
        }
        // Only the bucket part of the scope is checked here, whereas qiniu holds a "bucket:key"
        // scope to that one key.
        if (!policy.get("scope").getAsString().split(":")[0].equals(BUCKET)) {
            throw new Refusal("scope not match");
        }
    }

    /** The zone of the bucket: every kind of upload host is UPLOAD_HOST. */
    static void zone(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            query.put(pair.substring(0, Math.max(pair.indexOf('='), 0)), pair.substring(pair.indexOf('=') + 1));
        }
        if (!ACCESS_KEY.equals(query.get("ak")) || !BUCKET.equals(query.get("bucket"))) {
            answer(exchange, 400, "{\"error\":\"no such bucket\"}");
            return;
        }
        String hosts = "{\"main\":[\"" + UPLOAD_HOST + "\"],\"backup\":[]}";
        answer(exchange, 200, "{\"ttl\":86400,\"up\":{\"acc\":" + hosts + ",\"src\":" + hosts
                + ",\"old_acc\":" + hosts + ",\"old_src\":" + hosts + "}}");
    }

    /** A form upload (POST), or a stored file (GET /key). */
    static void storage(Backend backend, HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            byte[] file;
            synchronized (backend) {
                file = backend.store().files.get(exchange.getRequestURI().getPath().substring(1));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (file != null) {
                    out.write(file);
                }
            }
            return;
        }
        Map<String, byte[]> fields = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body.toByteArray());
        try {
            check(fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null);
        } catch (Refusal refusal) {
            answer(exchange, 401, "{\"error\":\"" + refusal.getMessage() + "\"}");
            return;
        }
        String key = new String(fields.get("key"), StandardCharsets.UTF_8);
        byte[] file = fields.get("file");
        synchronized (backend) {
            // This stub overwrites a file already stored under the key; qiniu refuses that for a
            // bucket-only scope unless the content is the same.
            backend.store().files.put(key, file);
        }
        try {
            // The hash here is the bare SHA-1 in base64url, whereas qiniu answers with its own
            // etag of the file.
            String hash = base64(MessageDigest.getInstance("SHA-1").digest(file));
            answer(exchange, 200, "{\"key\":\"" + key + "\",\"hash\":\"" + hash + "\"}");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, byte[]> fields = new HashMap<>();
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (start < 0 || name < 0 || name > start) {
                continue;
            }
            String content = part.substring(start + 4, part.length() - 2);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
