package unnamed;

/**
 * One of the callbacks PendingTask kind 1 notifies in order: onPrimaryAction for a success result,
 * onSecondaryAction for result 1 (a failure).
 */
public interface ItemActionListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
