/*
 * One fixed-size block of a channel's slots, where each slot keeps an element and a state side by
 * side in one AtomicReferenceArray. State changes go through casState, which lets concurrent
 * parties race on a slot. resumeOrCancel accepts indices beyond SEGMENT_SIZE to mean the sender
 * side of the same slot, moves a parked waiter to a final state, clears the element, and passes
 * undelivered sender values to the channel's onUndelivered hook. onSlotDone reports finished
 * receiver slots to the channel by their global index and then calls cleanPrev.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends SegmentBase {
    public final ChannelCore channel;

    @Override
    public final int getSegmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    // element at ind * 2, state at ind * 2 + 1
    public final AtomicReferenceArray states = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);

    public ChannelSegment(long id, ChannelSegment prev, ChannelCore channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
    }

    public final void setElement(int ind, Object value) {
        this.states.set(ind * 2, value);
    }

    public final Object getState(int ind) {
        return this.states.get(ind * 2 + 1);
    }

    public final void setState(int ind, ClosedToken token) {
        this.states.set(ind * 2 + 1, token);
    }

    /**
     * Retries while the slot still holds from, and returns false only once it holds some other
     * value, so the caller learns whether this call made the change.
     */
    public final boolean casState(int ind, Object from, Object to) {
        AtomicReferenceArray arr = this.states;
        int offset = ind * 2 + 1;
        while (!arr.compareAndSet(offset, from, to)) {
            if (arr.get(offset) != from)
                return false;
        }
        return true;
    }

    /**
     * With sender true, the channel gets the slot's global index id * SEGMENT_SIZE + ind; with a
     * size of 32, segment 2 slot 5 gives 69. cleanPrev runs in both cases.
     */
    public final void onSlotDone(int ind, boolean sender) {
        if (sender) {
            channel.updateCounter((long) ind + (id * ChannelConstants.SEGMENT_SIZE));
        }
        cleanPrev();
    }

    @Override
    public final void resumeOrCancel(int ind, ContinuationHandle resume) {
        // indices past the segment size address the sender side
        boolean isSender = ind >= ChannelConstants.SEGMENT_SIZE;
        // Folds a sender index back onto its slot; ind SEGMENT_SIZE + 4 becomes slot 4 with
        // isSender true.
        if (isSender) {
           ind = ind - ChannelConstants.SEGMENT_SIZE;
        }
        // Read once before the loop so the value can still be handed to onUndelivered after
        // setElement clears the slot.
        Object value_ = states.get(ind * 2);

        while (true) {
            Object desired = getState(ind);

            if (desired instanceof SuspendedWaiter || desired instanceof SelectWaiter) {
                // A parked waiter goes to RESUMED on the sender side or CANCELLED on the receiver
                // side; if the CAS loses, the loop rereads the state and decides again.
                if (casState(ind, desired, isSender ? ChannelConstants.RESUMED : ChannelConstants.CANCELLED)) {
                    setElement(ind, null);
                    // onSlotDone receives !isSender, so the channel counter is updated only when a
                    // receiver-side waiter is cancelled.
                    onSlotDone(ind, !isSender);
                    if (isSender) {
                        Function1 onUndelivered = channel.onUndelivered;
                        if (onUndelivered != null) {
                            DrawableUtils.invokeUndelivered(onUndelivered, value_, resume);
                        }
                    }
                    break;
                }
            } else if (desired == ChannelConstants.RESUMED || desired == ChannelConstants.CANCELLED) {
                // Another party already finished the slot, so only the element is cleared and, for
                // a sender, reported undelivered; onSlotDone is not called on this path.
                setElement(ind, null);
                if (isSender) {
                    Function1 onUndelivered = channel.onUndelivered;
                    if (onUndelivered != null) {
                        DrawableUtils.invokeUndelivered(onUndelivered, value_, resume);
                    }
                }
                break;
            } else if (desired == ChannelConstants.PENDING_A || desired == ChannelConstants.PENDING_B) {
                // Pending states are transient, so this spins until another thread moves the slot
                // on.
                continue;
            } else if (desired == ChannelConstants.DONE_A || desired == ChannelConstants.DONE_B || desired == ChannelConstants.DONE_C) {
                break;
            } else {
                // Any state outside the known set ends the loop with an exception naming that
                // state.
                throw new IllegalStateException(("unexpected state: " + desired).toString());
            }
        }
    }
}
