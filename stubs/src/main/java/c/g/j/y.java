// Stand-in for the HTTP library's URL class: a parsed http(s) URL that gives its encoded path and encoded query.
package c.g.j;

import java.net.URI;

public final class y {
    private final URI uri;

    public y(String url) {
        // Any scheme is taken here; the real class accepts only http and https.
        this.uri = URI.create(url);
    }

    /** The encoded path, "/" when the URL has none. */
    public String n() {
        String path = uri.getRawPath();
        return path == null || path.isEmpty() ? "/" : path;
    }

    /** The encoded query, or null when the URL has none. */
    public String p() {
        return uri.getRawQuery();
    }
}
