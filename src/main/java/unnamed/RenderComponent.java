package unnamed;

/**
 * What a ComponentFactory creates.
 */
public interface RenderComponent {
}
