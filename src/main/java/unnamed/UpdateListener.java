package unnamed;

/**
 * Told the progress of a file download.
 */
public interface UpdateListener {
    void onUpdate(UpdateEvent event);
}
