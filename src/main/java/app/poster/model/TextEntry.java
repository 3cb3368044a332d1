package app.poster.model;

public class TextEntry {

    public String title;
    public int count;
    public String subtitle;

    /**
     * Argument order is title, subtitle, count, unlike the field order.
     */
    public TextEntry(String title, String subtitles, int count) {
        this.title = title;
        this.count = count;
        subtitle = subtitles;
    }
}
