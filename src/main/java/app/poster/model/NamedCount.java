package app.poster.model;

/**
 * Plain holder pairing a name with a drawable resource id; fields are public and mutable.
 */
public class NamedCount {

    public String name;
    public int drawableId;

    public NamedCount(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }
}
