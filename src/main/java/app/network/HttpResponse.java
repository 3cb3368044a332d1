/*
 * The status and the decoded body text of one response. The constructors are package-private, so
 * only code in app.network creates these.
 */
package app.network;

/**
 * A response of the recorder's server: its status code and its body, read in full.
 */
public final class HttpResponse {

    /** The body as text. */
    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }

    public final int code;
    public final Body body;

    HttpResponse(int code, String body) {
        this.code = code;
        this.body = new Body(body);
    }

    public boolean isSuccessful() {
        // 2xx only: 204 counts as success, while 304 and 404 do not.
        return code >= 200 && code < 300;
    }
}
