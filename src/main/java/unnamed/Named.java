package unnamed;

/**
 * Something that has a name (AbstractSource, AbstractStopNamed).
 */
public interface Named {
}
