package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one shared Gson, used for every request body, response and stored JSON.
 */
public final class GsonProvider {
    private static volatile Gson gson;

    private GsonProvider() {
    }

    public static Gson getGson() {
        Gson local = gson;
        if (local == null) {
            synchronized (GsonProvider.class) {
                local = gson;
                if (local == null) {
                    local = new GsonBuilder().create();
                    gson = local;
                }
            }
        }
        return local;
    }
}
