// Stand-in for the Google services' API exception: a failed call, with its status code in the message.
package c.e.b.b.e.m;

public class b_2 extends Exception {
    /**
     * Keeps the code only in the message; the real ApiException takes a Status and offers
     * getStatusCode.
     */
    public b_2(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
