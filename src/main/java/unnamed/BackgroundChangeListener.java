package unnamed;

/**
 * The app's analytics sink handed to the background remover (BgRemoverConfig.dataSource); the
 * remover's event logging (AppUtils2.logAnalyticsEvent / logUserEvent) requires one to be set.
 */
public interface BackgroundChangeListener {
}
