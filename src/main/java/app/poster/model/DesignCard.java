/*
 * Plain card for one design: title, image URL and subtitle strings plus a drawable resource id.
 */
package app.poster.model;

public class DesignCard {

    public String title,imageUrl,subtitle;
    public int drawableId;

    public DesignCard(String title, String imageUrl, String subtitle, int drawableid) {
        this.title=title;
        this.imageUrl=imageUrl;
        this.subtitle=subtitle;
        drawableId=drawableid;
    }
}
