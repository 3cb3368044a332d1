package app.poster.model;

public class TextEntry {

    public String title;
    public int drawableId;
    public String subtitle;

    /**
     * Argument order is title, subtitle, drawableId, unlike the field order.
     */
    public TextEntry(String title, String subtitles, int drawableId) {
        this.title = title;
        this.drawableId = drawableId;
        subtitle = subtitles;
    }
}
