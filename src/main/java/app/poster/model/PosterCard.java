package app.poster.model;

public class PosterCard {

    public String title, subtitle, description,author,category,url;
    public  int count;

    /**
     * Plain holder for a poster's text fields, link, category and count; fields stay public.
     */
    public PosterCard(String imageUrl, String title, String subtitle, String description, String author, String url,String category,int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.author = author;
        this.url = url;
        this.category=category;
        this.count=count;

    }
}
