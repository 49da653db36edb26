package unnamed;

/**
 * The owner a BaseNodeHolder delegates to.
 */
public class Owner2 {
}
