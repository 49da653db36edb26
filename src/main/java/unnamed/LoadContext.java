package unnamed;

/**
 * The context a Creator makes a LoadTask in.
 */
public class LoadContext {
}
