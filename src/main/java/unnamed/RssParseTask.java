package unnamed;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;

/**
 * Fetches a feed in the background and appends at most three of its items to the host's blog list.
 */
public final class RssParseTask extends AsyncTask {
    public final SettingFragment host;

    public RssParseTask(SettingFragment shareDialogFragment) {
        super();
        this.host = shareDialogFragment;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String[] param = (String[]) objArr;
        String result = null;

        try {
            TD request = rC.o(param[0]).a;
            request.k = true;
            result = UD.g(request, null).f();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String result = (String) obj;
        if (result != null) {
            try {
                rs elementList = rC.D(result).X("item");

                // Takes the first three items, or fewer when the feed has fewer.
                for (int i = 0; i < Math.min(3, elementList.size()); i++) {
                    os element = (os) elementList.get(i);

                    String title = element.X("title").text();
                    String htmlText = element.X("description").toString();
                    String imageUrl = null;
                    String link = null;

                    SimpleDateFormat dateFormat = AppUtils.dateFormat;
                    int width;
                    int height;

                    // Each field re-parses the description. Without a description element,
                    // imageUrl and link become "" and width and height 0.
                    os desc = rC.E(htmlText, Gh0.b()).X("description").first();
                    if (desc != null) {
                        String des = desc.Y();
                        v70 img = rC.D(des).X("img").first();
                        // A description without an img element leaves imageUrl null, not "".
                        if (img != null) imageUrl = img.e("src");
                    } else {
                        imageUrl = "";
                    }

                    os desc2 = rC.E(htmlText, Gh0.b()).X("description").first();
                    if (desc2 != null) {
                        String des = desc2.Y();
                        v70 a = rC.D(des).X("a").first();
                        if (a != null) {
                            link = a.e("href");
                        }
                    } else {
                        link = "";
                    }

                    os desc3 = rC.E(htmlText, Gh0.b()).X("description").first();
                    if (desc3 != null) {
                        String des = desc3.Y();
                        v70 img = rC.D(des).X("img").first();
                        // A missing img element or a non-numeric width or height throws. The catch
                        // below then drops this and all later items and skips showLearnAdapter,
                        // while earlier items stay in the list.
                        width = Integer.parseInt(img.e("width"));
                    } else {
                        width = 0;
                    }

                    os desc4 = rC.E(htmlText, Gh0.b()).X("description").first();
                    if (desc4 != null) {
                        String des = desc4.Y();
                        v70 img = rC.D(des).X("img").first();
                        height = Integer.parseInt(img.e("height"));
                    } else {
                        height = 0;
                    }

                    BlogItem blogItem = new BlogItem(title, imageUrl, link, width, height);
                    // Items are appended, so running the task again adds to the existing list.
                    host.learnBlogArrayList.add(blogItem);
                }
                host.showLearnAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
