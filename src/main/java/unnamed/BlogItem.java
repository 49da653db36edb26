package unnamed;

/**
 * One post of the app's blog feed, as the settings screen lists it: its title, cover image (with
 * the image's width and height from the feed), and link.
 */
public class BlogItem {
    public final String blogTitle;
    public final String blogImagePath;
    public final String blogLink;
    public final int blogImageWidth;
    public final int blogImageHeight;

    public BlogItem(String blogTitle, String blogImagePath, String blogLink, int blogImageWidth, int blogImageHeight) {
        this.blogTitle = blogTitle;
        this.blogImagePath = blogImagePath;
        this.blogLink = blogLink;
        this.blogImageWidth = blogImageWidth;
        this.blogImageHeight = blogImageHeight;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getBlogImagePath() {
        return blogImagePath;
    }

    public String getBlogLink() {
        return blogLink;
    }

    public int getBlogImageWidth() {
        return blogImageWidth;
    }

    public int getBlogImageHeight() {
        return blogImageHeight;
    }
}
