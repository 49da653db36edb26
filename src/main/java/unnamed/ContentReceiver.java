package unnamed;

/**
 * Receives a payload and returns one in its place.
 */
public interface ContentReceiver {
    ContentPayload onReceiveContent(ContentPayload payload);
}
