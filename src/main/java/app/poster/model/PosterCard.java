/*
 * Holds a poster's title, category, description, size, x, y and count; the imageUrl argument is
 * not stored.
 */
package app.poster.model;

public class PosterCard {

    public String title, category, desc, size, x, y;
    public  int count;

    public PosterCard(String imageUrl, String title, String category, String desc, String size, String x,String y,int count) {
        this.title = title;
        this.desc = desc;
        this.size = size;
        this.x = x;
        this.y = y;
        this.category=category;
        this.count=count;

    }
}
