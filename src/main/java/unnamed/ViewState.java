/*
 * Plain mutable holder of an index and visible, enabled and selected flags.
 */
package unnamed;

public final class ViewState {
   public int index;
   public boolean visible;
   public boolean enabled;
   public boolean selected;
}
