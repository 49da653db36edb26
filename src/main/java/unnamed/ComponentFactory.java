/*
 * Single-method factory interface: each create call supplies a RenderComponent.
 */
package unnamed;

public interface ComponentFactory {
    RenderComponent create();
}
