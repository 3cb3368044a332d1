// Stand-in for the session recorder's server, which can't be had: a small HTTP server on 127.0.0.1 (free port) that
// answers the settings request for a known app key with settings and a new session, and verifies saved sessions
// (a new sessionId and its s3 record). Point the app at it with the system property mousawir.recorder.url.
package com.recorder.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class RecorderServer {
    private final Set<String> appKeys;
    private HttpServer server;

    /** A server that knows these app keys. */
    public RecorderServer(String... appKeys) {
        this.appKeys = new HashSet<>(Arrays.asList(appKeys));
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:41234. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/settings", exchange -> answer(exchange, true));
        server.createContext("/v1/sessions/verify", exchange -> answer(exchange, false));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean settings) throws IOException {
        int code = 200;
        JSONObject reply = new JSONObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                reply.put("status", false).put("message", "POST only");
            } else {
                JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                String appKey = request.optString("appKey");
                if (!appKeys.contains(appKey)) {
                    // An unknown key has no settings; a session of an unknown key fails verification.
                    code = settings ? 404 : 200;
                    reply.put("status", false).put("message", "unknown app key");
                } else if (settings) {
                    String sessionId = UUID.randomUUID().toString();
                    reply.put("status", true).put("data", new JSONObject()
                            .put("settings", new JSONObject().put("recording", true))
                            .put("sessionId", sessionId)
                            .put("s3", s3(appKey, request.optString("deviceId"), sessionId, null)));
                } else if (request.optString("id").isEmpty() || request.optString("md5").isEmpty()) {
                    reply.put("status", false).put("message", "id and md5 are needed");
                } else {
                    String sessionId = UUID.randomUUID().toString();
                    reply.put("status", true).put("data", new JSONObject()
                            .put("sessionId", sessionId)
                            .put("s3", s3(appKey, request.optString("deviceId"), sessionId, request.getString("md5"))));
                }
            }
        } catch (JSONException e) {
            code = 400;
            reply = new JSONObject();
            try {
                reply.put("status", false).put("message", "bad JSON");
            } catch (JSONException ignored) {
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Where the session's file belongs. */
    private static JSONObject s3(String appKey, String deviceId, String sessionId, String md5) throws JSONException {
        JSONObject s3 = new JSONObject()
                .put("bucket", "recorder-sessions")
                .put("key", appKey + "/" + deviceId + "/" + sessionId + ".usid");
        return md5 == null ? s3 : s3.put("md5", md5);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, read);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
