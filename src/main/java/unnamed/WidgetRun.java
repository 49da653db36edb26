/*
 * Abstract base that sizes and places one widget along one axis. Each run owns start, end and
 * dimension objects, and the static helpers link them to other runs by adding entries to each
 * other's l and k collections. getTarget and getTargetAnchor map a constraint anchor's target to
 * the start or end of its owner's d or e run. Once both anchor targets pass their j check,
 * resolveCenter fixes the dimension from the match-constraint mode and then places start and end
 * using the widget's bias. Subclasses supply the reset, node preparation, result and solvability
 * steps.
 */
package unnamed;

public abstract class WidgetRun implements wp {

    public final Bp end;
    public final Bp start;
    public AL0 dependencyType;

    public Pi widget;
    public final Op dimension;
    public int groupIndex;
    public ns0 runGroup;
    public boolean resolved;
    public Oi behavior;
    public int matchMode;

    public WidgetRun(Pi widgetBase) {
        // The dimension is created before start and end, and all three receive this run.
        this.dimension = new Op(this);
        this.groupIndex = 0;
        this.resolved = false;
        this.start = new Bp(this);
        this.end = new Bp(this);
        this.dependencyType = AL0.NONE;
        this.widget = widgetBase;
    }

    /**
     * Links node and target both ways, with target added to node.l and node added to target.k;
     * margin overwrites node.f.
     */
    public static void connect(Bp node, Bp target, int margin) {
        node.l.add(target);
        node.f = margin;
        target.k.add(node);
    }

    /**
     * Chooses by the ordinal of the target anchor's e value: 1 gives the owner's d start, 3 the d
     * end, 2 the e start, 4 the e end and 5 the e run's k. Any other ordinal, or an anchor with no
     * target, yields null.
     */
    public static Bp getTarget(pi anchor) {
        final pi target = anchor.f;
        Bp node = null;
        if (target == null) {
            return null;
        }
        final int type = target.e.ordinal();
        final Pi owner = target.d;
        switch (type) {
            case 1:
                node = owner.d.start;
                break;
            case 3:
                node = owner.d.end;
                break;
            case 2:
                node = owner.e.start;
                break;
            case 5:
                node = owner.e.k;
                break;
            case 4:
                node = owner.e.end;
                break;
            default:
                break;
        }
        return node;
    }

    /**
     * Orientation 0 selects the owner's d run and any other value its e run; LEFT or TOP targets
     * give that run's start, RIGHT or BOTTOM its end, and anything else yields null.
     */
    public static Bp getTargetAnchor(pi anchor, int orientation) {
        final pi target = anchor.f;
        Bp node = null;
        if (target == null) {
            return null;
        }
        final Pi owner = target.d;
        WidgetRun widgetRun;
        if (orientation == 0) {
            widgetRun = owner.d;
        } else {
            widgetRun = owner.e;
        }
        switch (target.e) {
            case LEFT:
            case TOP:
                node = widgetRun.start;
                break;
            case RIGHT:
            case BOTTOM:
                node = widgetRun.end;
                break;
            default:
                break;
        }
        return node;
    }

    /**
     * Like connect, but node also depends on this run's dimension and on dependency: node.l gains
     * target and dimension, the factor goes into h and dependency into i, and node is added to
     * both target.k and dependency.k.
     */
    public final void connectWithDimension(final Bp node, final Bp target, final int factor, final Op dependency) {
        node.l.add(target);
        node.l.add(this.dimension);
        node.h = factor;
        node.i = dependency;
        target.k.add(node);
        dependency.k.add(node);
    }

    public abstract void resetState();

    public abstract void prepareNodes();

    public abstract void applyResult();

    // Orientation 0 uses the horizontal limits, otherwise the vertical ones
    public final int clampDimension(int size, final int orientation) {
        int limited;
        if (orientation == 0) {
            final Pi widget = this.widget;
            final int v = widget.v;
            limited = Math.max(widget.u, size);
            if (v > 0) {
                limited = Math.min(v, size);
            }
            if (limited == size) {
                return size;
            }
        } else {
            final Pi widget2 = this.widget;
            final int y = widget2.y;
            limited = Math.max(widget2.x, size);
            if (y > 0) {
                limited = Math.min(y, size);
            }
            if (limited == size) {
                return size;
            }
        }
        size = limited;
        return size;
    }

    /**
     * Returns dimension.g only when dimension.j is set, and 0 otherwise.
     */
    public long getResolvedDimension() {
        final Op dimension = this.dimension;
        long value;
        if (dimension.j) {
            value = dimension.g;
        } else {
            value = 0L;
        }
        return value;
    }

    public abstract boolean isSolvable();

    /**
     * Works only when both anchor targets pass their j check; otherwise nothing changes. For
     * example, targets at 0 and 300 with margins 16 and 24 give a startPos of 16, an endPos of 276
     * and a distance of 260.
     */
    public final void resolveCenter(final pi startAnchor, final pi endAnchor, final int orientation) {
        final Bp target = getTarget(startAnchor);
        final Bp target2 = getTarget(endAnchor);
        if (target.j && target2.j) {
            final int g = target.g;
            int startPos = startAnchor.e() + g;
            int endPos = target2.g - endAnchor.e();
            final int distance = endPos - startPos;
            final Op dimension = this.dimension;
            if (!dimension.j) {
                final Oi behavior = this.behavior;
                final Oi matchConstraint = Oi.MATCH_CONSTRAINT;
                if (behavior == matchConstraint) {
                    final int matchMode = this.matchMode;
                    // Mode 0 takes the whole gap, clamped; mode 1 takes the smaller of the clamped
                    // dimension.m and the gap; mode 2 takes a percentage of the parent; mode 3
                    // takes a ratio of the other axis.
                    if (matchMode != 0) {
                        if (matchMode != 1) {
                            if (matchMode != 2) {
                                if (matchMode == 3) {
                                    final Pi widget = this.widget;
                                    final WidgetRun horizontalRun = widget.d;
                                    WidgetRun verticalRun;
                                    // Ratio sizing is skipped when both axes are match-constraint
                                    // mode 3, since each would then be derived from the other.
                                    if (horizontalRun.behavior != matchConstraint || horizontalRun.matchMode != 3
                                            || (verticalRun = widget.e).behavior != matchConstraint || verticalRun.matchMode != 3) {
                                        final Bp otherDimension = (orientation == 0 ? widget.e : horizontalRun).dimension;
                                        if (otherDimension.j) {
                                            final float ratio = widget.X;
                                            // With a ratio of 2.0 and another axis of 150,
                                            // orientation 0 gives 300 and orientation 1 gives 75;
                                            // adding 0.5 before the int cast rounds to the nearest
                                            // value.
                                            dimension.d(orientation == 1
                                                    ? (int) (otherDimension.g / ratio + 0.5f)
                                                    : (int) (ratio * otherDimension.g + 0.5f));
                                        }
                                    }
                                }
                            } else {
                                final Pi widget = this.widget;
                                final Pi parent = widget.U;
                                if (parent != null) {
                                    final Bp parentDimension = (orientation == 0 ? parent.d : parent.e).dimension;
                                    if (parentDimension.j) {
                                        // For example, a parent of 400 with a percent of 0.25
                                        // gives 100.5, truncated to 100 and then clamped to the
                                        // widget's limits.
                                        final float percent = orientation == 0 ? widget.w : widget.z;
                                        dimension.d(this.clampDimension((int) (parentDimension.g * percent + 0.5f), orientation));
                                    }
                                }
                            }
                        } else {
                            dimension.d(Math.min(this.clampDimension(dimension.m, orientation), distance));
                        }
                    } else {
                        dimension.d(this.clampDimension(distance, orientation));
                    }
                }
            }
            // If no dimension could be fixed, start and end are left untouched.
            if (!dimension.j) {
                return;
            }
            final int g2 = dimension.g;
            final Bp end = this.end;
            final Bp start = this.start;
            // When the size fills the gap exactly, no bias is needed and start and end sit on the
            // two anchor positions.
            if (g2 == distance) {
                start.d(startPos);
                end.d(endPos);
                return;
            }
            float bias;
            if (orientation == 0) {
                bias = this.widget.e0;
            }
            else {
                bias = this.widget.f0;
            }
            // Both anchors resolve to the same object, so margins are ignored and the widget is
            // centred on that one position.
            if (target == target2) {
                startPos = target.g;
                endPos = target2.g;
                bias = 0.5f;
            }
            // The free space times the bias is added to startPos: a span of 10 to 110 with size 60
            // and bias 0.5 gives 40 * 0.5 + 10.5 = 30.5, which truncates to 30.
            start.d((int)((endPos - startPos - g2) * bias + (startPos + 0.5f)));
            // end reads start.g, so this call must come after start.d.
            end.d(start.g + dimension.g);
        }
    }
}
