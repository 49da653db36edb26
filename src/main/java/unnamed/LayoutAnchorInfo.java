/*
 * Holds the anchor that a linear list layout starts from: an adapter position, a pixel coordinate
 * along the layout axis, and whether filling runs from the end. helper must be set before any
 * assign method is called, since each one reads sizes from it. assignCoordinate anchors at a
 * padded edge, and assignFromView anchors at a child's decorated edge. assignFromViewEnd does the
 * same but keeps the child from being pushed out of view when the total space shrank. reset marks
 * the anchor as unset.
 */
package unnamed;

import androidx.recyclerview.widget.OrientationHelper;

import android.view.View;

public final class LayoutAnchorInfo {
    public OrientationHelper helper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public LayoutAnchorInfo() {
        reset();
    }

    public final void assignCoordinate() {
        this.coordinate = this.layoutFromEnd ? this.helper.getEndAfterPadding() : this.helper.getStartAfterPadding();
    }

    public final void assignFromView(int i, View view) {
        if (this.layoutFromEnd) {
            int decoratedEnd = this.helper.getDecoratedEnd(view);
            // Adding the change in total space expresses the end coordinate in terms of the
            // previous size.
            this.coordinate = this.helper.getTotalSpaceChange() + decoratedEnd;
        } else {
            this.coordinate = this.helper.getDecoratedStart(view);
        }
        this.position = i;
    }

    public final void assignFromViewEnd(int i, View view) {
        int totalSpaceChange = this.helper.getTotalSpaceChange();
        // A space change of zero or more needs no correction, so the plain view-based anchor is
        // used.
        if (totalSpaceChange >= 0) {
            assignFromView(i, view);
            return;
        }
        this.position = i;
        if (this.layoutFromEnd) {
            // Gap the child's end had before the space shrank. For example, end 1000, change -200
            // and child end 900 give 1000 + 200 - 900 = 300.
            int previousEndMargin = this.helper.getEndAfterPadding() - totalSpaceChange - this.helper.getDecoratedEnd(view);
            this.coordinate = this.helper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int decoratedMeasurement = this.helper.getDecoratedMeasurement(view);
                int estimatedChildStart = this.coordinate - decoratedMeasurement;
                int startAfterPadding = this.helper.getStartAfterPadding();
                // Negative when the child would begin before the padded start, counting any
                // overlap the child already has with that start.
                int startMargin = estimatedChildStart - (Math.min(this.helper.getDecoratedStart(view) - startAfterPadding, 0) + startAfterPadding);
                if (startMargin < 0) {
                    int currentCoordinate = this.coordinate;
                    // Moves the anchor toward the end by the overflow, but by no more than the old
                    // end gap.
                    this.coordinate = Math.min(previousEndMargin, -startMargin) + currentCoordinate;
                }
            }
            return;
        }
        int decoratedStart2 = this.helper.getDecoratedStart(view);
        int startAfterPadding2 = decoratedStart2 - this.helper.getStartAfterPadding();
        this.coordinate = decoratedStart2;
        if (startAfterPadding2 > 0) {
            int decoratedMeasurement2 = this.helper.getDecoratedMeasurement(view) + decoratedStart2;
            int previousEndMargin2 = this.helper.getEndAfterPadding() - totalSpaceChange - this.helper.getDecoratedEnd(view);
            // Negative when the child's end would pass the padded end, allowing for the old end
            // gap when that gap was negative.
            int i5 = this.helper.getEndAfterPadding() - Math.min(0, previousEndMargin2) - decoratedMeasurement2;
            if (i5 < 0) {
                this.coordinate -= Math.min(startAfterPadding2, -i5);
            }
        }
    }

    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE stands for "no coordinate yet".
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
    }
}
