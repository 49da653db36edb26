package unnamed;

/**
 * Creates a new message (or binding) object on demand.
 */
public interface MessageFactory {

    Object createMessage();
}
