package unnamed;

/**
 * The display transition that goes with a resource delivered to a ResourceTarget
 * (onResourceReady(resource, transition)). ImageLoader shows images without a transition and
 * passes null; no target reads it.
 */
public interface Transition {
}
