/*
 * Fetches a feed URL off the main thread with Jsoup and returns the body text, or null on any
 * failure. On the main thread it reads up to three item elements. For each one it takes the title
 * and, from the HTML inside the description, the image source, the link and the image size. It
 * appends one BlogItem per entry to the host's list, then rebuilds the host's learn-more list.
 */
package unnamed;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import java.text.SimpleDateFormat;

public final class RssParseTask extends AsyncTask {
    public final SettingFragment host;

    public RssParseTask(SettingFragment shareDialogFragment) {
        super();
        this.host = shareDialogFragment;
    }

    /**
     * For a missing attribute, attr returns an empty string, which fails to parse and yields 0
     * like any other non-numeric value.
     */
    private static int parseDimension(Element img, String name) {
        if (img == null) return 0;
        try {
            return Integer.parseInt(img.attr(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Only the first argument is used, as the URL; a non-String argument makes the copy throw.
        String[] param = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
        String result = null;

        try {
            // ignoreContentType lets Jsoup accept responses it would otherwise reject because of
            // their content type.
            result = Jsoup.connect(param[0]).ignoreContentType(true).execute().body();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object value) {
        String result = (String) value;
        if (result != null) {
            try {
                Elements elementList = Jsoup.parse(result).select("item");

                // At most three entries are read: a feed with 10 items yields 3, and one with a
                // single item yields 1.
                for (int i = 0; i < Math.min(3, elementList.size()); i++) {
                    Element element = elementList.get(i);

                    String title = element.select("title").text();
                    // The description is kept as markup so it can be reparsed with the XML parser.
                    // Its text is the escaped HTML, which is parsed again to reach the img and a
                    // tags.
                    String htmlText = element.select("description").toString();
                    String imageUrl = null;
                    String link = null;

                    SimpleDateFormat dateFormat = AppUtils.dateFormat;
                    int width;
                    int height;

                    // imageUrl and link become "" when there is no description, but stay null when
                    // the description has no img or a tag.
                    Element desc = Jsoup.parse(htmlText, "", Parser.xmlParser()).select("description").first();
                    if (desc != null) {
                        String des = desc.text();
                        Element img = Jsoup.parse(des).select("img").first();
                        if (img != null) imageUrl = img.attr("src");
                    } else {
                        imageUrl = "";
                    }

                    Element desc2 = Jsoup.parse(htmlText, "", Parser.xmlParser()).select("description").first();
                    if (desc2 != null) {
                        String des = desc2.text();
                        Element a = Jsoup.parse(des).select("a").first();
                        if (a != null) {
                            link = a.attr("href");
                        }
                    } else {
                        link = "";
                    }

                    Element desc3 = Jsoup.parse(htmlText, "", Parser.xmlParser()).select("description").first();
                    if (desc3 != null) {
                        String des = desc3.text();
                        Element img = Jsoup.parse(des).select("img").first();
                        // A missing img element or a non-numeric width or height gives 0.
                        width = parseDimension(img, "width");
                    } else {
                        width = 0;
                    }

                    Element desc4 = Jsoup.parse(htmlText, "", Parser.xmlParser()).select("description").first();
                    if (desc4 != null) {
                        String des = desc4.text();
                        Element img = Jsoup.parse(des).select("img").first();
                        height = parseDimension(img, "height");
                    } else {
                        height = 0;
                    }

                    BlogItem blogItem = new BlogItem(title, imageUrl, link, width, height);
                    host.learnBlogArrayList.add(blogItem);
                }
                // Runs only after all entries are added. An exception partway through keeps the
                // BlogItems added so far but skips this call.
                SettingFragment.setupLearnMoreList(host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
