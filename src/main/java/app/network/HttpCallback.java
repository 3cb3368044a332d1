/*
 * Both methods run on HttpClient's worker thread, not the main thread.
 */
package app.network;

import java.io.IOException;

/**
 * The answer to a request of HttpClient, given on its background thread: the response, or the
 * IOException that kept it from coming.
 */
public interface HttpCallback {
    void onFailure(IOException exception);

    void onResponse(HttpResponse response);
}
