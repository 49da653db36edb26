/*
 * Listener contract with three callbacks: a bare change notice, and a new int or float value.
 */
package unnamed;

public interface SliderCallback {
    void notifyChanged();

    void onIntChanged(int value);

    void onFloatChanged(float value);
}
