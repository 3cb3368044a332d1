/*
 * Runs each request on a single background daemon thread, so requests run one at a time in the
 * order posted and never keep the process alive. post serialises the JSON and execute opens the
 * connection. Any HTTP status, 4xx and 5xx included, comes back through onResponse; only an
 * IOException reaches onFailure.
 */
package app.network;

import app.util.AppUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The recorder's HTTP client: sends JSON to its server on a background thread and gives the
 * answer to the callback there. The server's base URL is the system property
 * mousawir.recorder.url; without it every request fails.
 */
public final class HttpClient {
    public static final String URL_PROPERTY = "mousawir.recorder.url";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "recorder-http");
        thread.setDaemon(true);
        return thread;
    });

    public static void post(String path, JSONObject body, HttpCallback callback) {
        executor.execute(() -> {
            HttpResponse response;
            try {
                // Any IOException, from the missing-URL check to connecting or reading, ends in
                // onFailure and stops here.
                response = execute("POST", path, body.toString());
            } catch (IOException e) {
                callback.onFailure(e);
                return;
            }
            // Runs outside the try, so the callback's own behaviour is never reported as a network
            // failure.
            callback.onResponse(response);
        });
    }

    private static HttpResponse execute(String method, String path, String body) throws IOException {
        String baseUrl = System.getProperty(URL_PROPERTY);
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IOException("no recorder server: " + URL_PROPERTY + " is not set");
        }
        // The path is appended to the base text unchanged, with no separator added between the
        // two.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setRequestMethod(method);
            // 10 seconds each to connect and to wait for data; running out throws an IOException
            // and ends in onFailure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // The body is written and the JSON content type set only when
            // AppUtils.permitsRequestBody accepts the method; otherwise the body is not sent.
            if (AppUtils.permitsRequestBody(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // At 400 and above the body comes from the error stream, which can be null; the body
            // is then the empty string.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // read gives -1 at the end of the stream; the buffer is never empty, so a
                    // result of 0 does not occur.
                    for (int read; (read = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, read);
                    }
                }
            }
            return new HttpResponse(code, new String(text.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
