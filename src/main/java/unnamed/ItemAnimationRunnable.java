/*
 * Starts the queued animations of one batch from DefaultItemAnimator, chosen by mode: additions
 * fade items in, moves slide items back to zero translation, and changes cross-fade an old and a
 * new item view. Each holder is recorded in the animator's matching running list before its
 * animation starts. Each listener receives the animator and the ViewPropertyAnimator that was
 * started. After the loop, the batch list is emptied and removed from the animator's pending
 * batches of the same kind.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemAnimationRunnable implements Runnable {

    public final int mode;
    public final DefaultItemAnimator animator;
    /**
     * One batch whose element type depends on mode: ViewHolder for additions, ScrollSnapshot for
     * moves, ItemMoveInfo for changes. An element of the wrong type fails with ClassCastException
     * in run().
     */
    public final ArrayList pendingItems;

    /**
     * @param mode used to switch between different animation types.
     *  0-move
     *  1-change
     *  other-addition
     * */
    public ItemAnimationRunnable(DefaultItemAnimator anim, ArrayList items, int mode) {
        this.mode = mode;
        this.animator = anim;
        this.pendingItems = items;

    }
    @Override
    public void run() {
        switch (mode) {
            default: {
                final ArrayList additions = pendingItems;
                Iterator addIterator = additions.iterator();
                // animatorRef, and the similar locals in the other branches, are reassigned from
                // the same animator field on each pass, so they all hold one animator.
                DefaultItemAnimator animatorRef = animator;
                while (addIterator.hasNext()) {
                    final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) addIterator.next();
                    DefaultItemAnimator defaultItemAnimator = animator;
                    animatorRef = defaultItemAnimator;
                    final View view = viewHolder.itemView;
                    final ViewPropertyAnimator animation = view.animate();
                    // The holder joins additionAnimations before start(), so it is already listed
                    // when the fade begins.
                    defaultItemAnimator.additionAnimations.add(viewHolder);
                    animation.alpha(1.0f).setDuration(animatorRef.addDuration).setListener(new AddAnimatorListener(defaultItemAnimator, viewHolder, view, animation)).start();
                }
                // Clearing inside the loop would break the iterator with
                // ConcurrentModificationException, so the batch is emptied only after every item
                // has started.
                additions.clear();
                animatorRef.pendingAdditionBatches.remove(additions);
                return;
            }
            case 0: {

                final ArrayList moves = pendingItems;
                Iterator moveIterator = moves.iterator();
                DefaultItemAnimator defaultItemAnimator2 = animator;
                while (moveIterator.hasNext()) {
                    final ScrollSnapshot itemInfo = (ScrollSnapshot) moveIterator.next();
                    final androidx.recyclerview.widget.RecyclerView.ViewHolder holder = itemInfo.layoutManagerState;
                    DefaultItemAnimator defaultItemAnimator3 = animator;
                    defaultItemAnimator2 = defaultItemAnimator3;
                    final View view = holder.itemView;
                    // The delta is extent minus offset: scrollExtentX 120 and scrollOffsetX 40
                    // give deltaX 80, and the view then animates its translation to 0 over
                    // moveDuration.
                    final int deltaX = itemInfo.scrollExtentX - itemInfo.scrollOffsetX;
                    final int deltaY = itemInfo.scrollExtentY - itemInfo.scrollOffsetY;
                    // An axis with zero delta gets no translation call, so only the axes that
                    // moved are animated.
                    if (deltaX != 0) {
                        view.animate().translationX(0);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0);
                    }
                    final ViewPropertyAnimator animation = view.animate();
                    defaultItemAnimator3.moveAnimations.add(holder);
                    // Both deltas go to MoveAnimatorListener along with the view and its animator.
                    animation.setDuration(defaultItemAnimator2.moveDuration).setListener(new MoveAnimatorListener(defaultItemAnimator3, holder, deltaX, view, deltaY, animation)).start();
                }
                moves.clear();
                defaultItemAnimator2.pendingMoveBatches.remove(moves);
                return;
            }
            case 1: {
                final ArrayList changes = pendingItems;
                Iterator changeIterator = changes.iterator();
                DefaultItemAnimator defaultItemAnimator4 = animator;
                while (changeIterator.hasNext()) {
                    View holder2;
                    View holder3;
                    final ItemMoveInfo change = (ItemMoveInfo) changeIterator.next();
                    defaultItemAnimator4 = animator;
                    androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = change.oldHolder;
                    // Either side of a change may be missing; a null holder skips that half of the
                    // cross-fade.
                    if (oldHolder == null) {
                        holder2 = null;
                    } else {
                        holder2 = oldHolder.itemView;
                    }
                    androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = change.newHolder;
                    if (newHolder != null) {
                        holder3 = newHolder.itemView;
                    } else {
                        holder3 = null;
                    }
                    DefaultItemAnimator defaultItemAnimator5 = defaultItemAnimator4;
                    final ArrayList arrayList = defaultItemAnimator5.changeAnimations;
                    final long changeDuration = defaultItemAnimator5.changeDuration;
                    if (holder2 != null) {
                        final ViewPropertyAnimator oldViewAnim = holder2.animate().setDuration(changeDuration);
                        arrayList.add(change.oldHolder);
                        // The old view slides by the target offset while fading to alpha 0, and
                        // its listener gets flag 0. For example, fromX 10 and toX 50 give
                        // translationX 40.
                        oldViewAnim.translationX(change.toX - change.fromX);
                        oldViewAnim.translationY(change.toY - change.fromY);
                        oldViewAnim.alpha(0.0f).setListener(new ChangeAnimatorListener(defaultItemAnimator5, change, oldViewAnim, holder2, 0)).start();
                    }
                    if (holder3 != null) {
                        final ViewPropertyAnimator cvm2 = holder3.animate();
                        arrayList.add(change.newHolder);
                        // The new view slides back to translation 0 and fades to alpha 1, with
                        // listener flag 1; both halves share changeDuration.
                        cvm2.translationX(0.0f).translationY(0.0f).setDuration(changeDuration).alpha(1.0f).setListener(new ChangeAnimatorListener(defaultItemAnimator5, change, cvm2, holder3, 1)).start();
                    }
                }
                changes.clear();
                defaultItemAnimator4.pendingChangeBatches.remove(changes);
            }
        }
    }
}
