/*
 * Contract for a float interval: two containment tests, an emptiness check, start and end bounds,
 * and a Keyframe span.
 */
package unnamed;

public interface FloatRange {
    boolean containsValue(float value);

    Keyframe span();

    boolean containsStrictly(float value);

    boolean isEmpty();

    float getStart();

    float getEnd();
}
