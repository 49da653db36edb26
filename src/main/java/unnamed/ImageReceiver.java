package unnamed;

/** Takes an image that ImageLoader offers; true when it handled it. */
public interface ImageReceiver {
    boolean accept(Object resource);
}
