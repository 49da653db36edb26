/*
 * Holds the counters that one layout pass reads and updates: available space, current position,
 * item and layout direction, and start and end lines, plus flags. toString prints all the ints but
 * none of the flags.
 */
package unnamed;

public final class LayoutState {
    public boolean infinite;
    /**
     * recycle starts true and infinite false; startLine and endLine start at 0, and the other ints
     * take Java's default 0.
     */
    public boolean recycle = true;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        sb.append(this.endLine);
        sb.append('}');
        return sb.toString();
    }

    public int available;
    public int currentPosition;
    public boolean stopInFocusable;
    public int startLine = 0;
    public int endLine = 0;
    public int itemDirection;
    public int layoutDirection;
}
