package unnamed;

/**
 * Run-time feature switches of the app, one instance. MenuMakerApplication turns the app's
 * features on at start.
 */
public class AppFlags {
    private static AppFlags instance;

    public boolean appFeatureEnabled;

    public static synchronized AppFlags getInstance() {
        if (instance == null) {
            instance = new AppFlags();
        }
        return instance;
    }
}
