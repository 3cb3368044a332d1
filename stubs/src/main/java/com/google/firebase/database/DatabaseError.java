// Stand-in for the realtime database client's error: why a read could not be done.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    /**
     * This stub keeps only a message; the real error also carries a code.
     */
    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
