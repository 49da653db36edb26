package unnamed;

/**
 * Something that can be cancelled (AbstractSource, AbstractStopNamed).
 */
public interface Cancelable {
}
