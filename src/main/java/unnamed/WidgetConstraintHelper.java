/*
 * Places a widget on one axis from a single start anchor in a graph of linked anchors.
 * updateDimension links that anchor to one end of the widget's layout anchors on the axis set by
 * orientation, using a signed offset or a centered mark. It also makes the widget's own start and
 * end anchors dependents of it. applyTo derives the anchor's value from its first target scaled by
 * the widget's ratio, and updateOrigin calls resolveAll on the anchor. updateRun copies the value
 * into the widget's horizontal or vertical position. applyTo reads targets.get(0), so
 * updateDimension must have added a target first.
 */
package unnamed;

public final class WidgetConstraintHelper extends BL0 {
    @Override
    public final boolean isSolvable() {
        return false;
    }

    @Override
    public final void applyTo(wp system) {
        Bp anchor = this.start;
        // The value is computed only when the anchor is ready and not already fixed; a fixed
        // anchor keeps its value.
        if (anchor.ready) {
            if (!anchor.fixed) {
                Bp from = (Bp) anchor.targets.get(0);
                // Adding 0.5 before the int cast rounds to nearest for non-negative products: 201
                // * 0.5 = 100.5, plus 0.5 gives 101.
                int value = (int) (from.value * ((ConstraintLayoutParams)this.widget).ratio + 0.5f);
                this.start.resolve(value);
            }
        }
    }

    @Override
    public final void updateDimension() {
        ConstraintLayoutParams param = (ConstraintLayoutParams) this.widget;
        int startTargetId = param.startTargetId;
        int endTargetId = param.endTargetId;
        int orientation = param.orientation;
        Bp anchor = this.start;
        // Orientation 1 uses the horizontal anchors; any other value uses the vertical ones.
        if (orientation == 1) {
            // A startTargetId other than -1 becomes a positive offset from the layout start.
            // Otherwise endTargetId becomes a negative offset from the layout end, so 16 gives
            // -16. With both at -1, the anchor is marked centered on the end and no offset is set.
            if (startTargetId != -1) {
                anchor.targets.add(this.widget.layoutAnchors.horizontal.start);
                this.widget.layoutAnchors.horizontal.start.dependents.add(anchor);
                anchor.offset = startTargetId;
            } else if (endTargetId != -1) {
                anchor.targets.add(this.widget.layoutAnchors.horizontal.end);
                this.widget.layoutAnchors.horizontal.end.dependents.add(anchor);
                anchor.offset = -endTargetId;
            } else {
                anchor.centered = true;
                anchor.targets.add(this.widget.layoutAnchors.horizontal.end);
                this.widget.layoutAnchors.horizontal.end.dependents.add(anchor);
            }

            this.addTarget(this.widget.horizontalAnchors.start);
            this.addTarget(this.widget.horizontalAnchors.end);
        } else {
            if (startTargetId != -1) {
                anchor.targets.add(this.widget.layoutAnchors.vertical.start);
                this.widget.layoutAnchors.vertical.start.dependents.add(anchor);
                anchor.offset = startTargetId;
            } else if (endTargetId != -1) {
                anchor.targets.add(this.widget.layoutAnchors.vertical.end);
                this.widget.layoutAnchors.vertical.end.dependents.add(anchor);
                anchor.offset = -endTargetId;
            } else {
                anchor.centered = true;
                anchor.targets.add(this.widget.layoutAnchors.vertical.end);
                this.widget.layoutAnchors.vertical.end.dependents.add(anchor);
            }

            this.addTarget(this.widget.verticalAnchors.start);
            this.addTarget(this.widget.verticalAnchors.end);
        }

    }

    /**
     * Links both ways: the anchor lists the dependency as a dependent, and the dependency lists
     * the anchor as a target.
     */
    public final void addTarget(Bp dependency) {
        Bp anchor = this.start;
        anchor.dependents.add(dependency);
        dependency.targets.add(anchor);
    }

    @Override
    public final void updateRun() {
        // The position written is on the same axis that updateDimension linked for this
        // orientation.
        if (((ConstraintLayoutParams) this.widget).orientation == 1) {
            this.widget.horizontalPosition = start.value;
        } else {
            this.widget.verticalPosition = start.value;
        }
    }

    @Override
    public final void updateOrigin() {
        this.start.resolveAll();
    }

    public WidgetConstraintHelper(ConstraintWidgetBase widget) {
        super(widget);
    }
}
