// Stand-in for the Google services' permission scope: a named scope, equal to another of the same name.
package com.google.android.gms.common.api;

public final class Scope {
    private final String name;

    public Scope(String name) {
        // Null or empty names are accepted; the real Scope rejects them.
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && ((Scope) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
