/*
 * Collects InsetsRenderNode values into nine slots, one per single type bit, then dispatches them
 * to subclass callbacks. bindSlots may run several times before dispatchBindings. Dispatch
 * combines slots 0 and 1, filling a gap from the defaults, and passes the result to onSecondary.
 * The slots for bits 16, 32 and 64 go to the optional hooks only when set.
 */
package unnamed;

public abstract class ModifierSlotBindings {
    public final gM0 defaults;
    /**
     * Null until the first bindSlots call, so dispatchBindings does nothing before any binding.
     */
    public InsetsRenderNode[] slots;

    public abstract gM0 createDefaults();

    public abstract void onPrimary(InsetsRenderNode insets);

    public abstract void onSecondary(InsetsRenderNode insets);

    public ModifierSlotBindings() {
        this(new gM0());
    }

    public ModifierSlotBindings(gM0 defaults) {
        this.defaults = defaults;
    }

    // Stores the value in every slot whose type bit is set in the mask.
    public void bindSlots(int typeMask, InsetsRenderNode insets) {
        if (this.slots == null) {
            this.slots = new InsetsRenderNode[9];
        }
        // Bits 1, 2, 4 up to 256 are the nine types. For example, mask 0x21 writes the slots for
        // bits 1 and 32 and leaves the others as they were, so a later call overwrites only the
        // slots in its own mask.
        for (int bit = 1; bit <= 256; bit <<= 1) {
            if ((typeMask & bit) != 0) {
                this.slots[DebugLog.indexOf(bit)] = insets;
            }
        }
    }

    public void onOptionalA(InsetsRenderNode insets) {
    }

    public void onOptionalB(InsetsRenderNode insets) {
    }

    public void onOptionalC(InsetsRenderNode insets) {
    }

    public final void dispatchBindings() {
        InsetsRenderNode[] slots = this.slots;
        if (slots != null) {
            InsetsRenderNode first = slots[0];
            InsetsRenderNode second = slots[1];
            gM0 defaults = this.defaults;
            // An empty slot falls back to the defaults' insets for type 2 here and for type 1 in
            // the next line.
            if (second == null) {
                second = defaults.source.insetsForType(2);
            }
            onSecondary(InsetsRenderNode.combine(first == null ? defaults.source.insetsForType(1) : first, second));
            // Hooks run in the order B, A, C for bits 16, 32 and 64. Slots are not cleared after
            // dispatch, so a second dispatch repeats the same calls.
            InsetsRenderNode slot16 = this.slots[DebugLog.indexOf(16)];
            if (slot16 != null) {
                onOptionalB(slot16);
            }
            InsetsRenderNode slot32 = this.slots[DebugLog.indexOf(32)];
            if (slot32 != null) {
                onOptionalA(slot32);
            }
            InsetsRenderNode slot64 = this.slots[DebugLog.indexOf(64)];
            if (slot64 != null) {
                onOptionalC(slot64);
            }
        }
    }
}
