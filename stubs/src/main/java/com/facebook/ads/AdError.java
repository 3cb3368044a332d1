// Stand-in for the audience-network ad SDK's error: the reason a load failed, handed to onError.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
