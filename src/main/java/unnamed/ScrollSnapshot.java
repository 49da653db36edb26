/*
 * Holds scroll offsets and extents on both axes, plus a RecyclerView ViewHolder reference.
 */
package unnamed;

public final class ScrollSnapshot {
    public int scrollOffsetX = 0;
    public int scrollOffsetY = 0;
    public int scrollExtentX = 0;
    public int scrollExtentY = 0;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder layoutManagerState;
}
