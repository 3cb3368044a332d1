package app.poster.model;

/**
 * Plain holder pairing a name with a count; fields are public and mutable.
 */
public class NamedCount {

    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
