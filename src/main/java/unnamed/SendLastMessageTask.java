/*
 * Runnable that takes the newest chat message from the service hub's history queue and builds a
 * binding for it. It then dispatches code 1006 with a BundleDispatcher that carries the stored
 * index, offset and length. The fields are fixed at construction, while the queue is read only
 * when run executes.
 */
package unnamed;

import com.google.common.collect.Iterables;

public final class SendLastMessageTask implements Runnable {
    public final ChatService service;
    public final int index;
    public final long offset;
    public final long length;

    public SendLastMessageTask(ChatService service, int index, long offset, long length) {
        this.service = service;
        this.index = index;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void run() {
        MessageHub messageHub = this.service.hub;
        // An empty queue gives null instead of letting Iterables.getLast throw
        // NoSuchElementException, so createBinding may receive null.
        ChatMessage last = messageHub.history.queue.isEmpty() ? null : (ChatMessage) Iterables.getLast(messageHub.history.queue);
        Binding binding = messageHub.createBinding(last);
        long offset = this.offset;
        long length = this.length;
        int index = this.index;
        // The same binding is passed both to dispatch and to the BundleDispatcher.
        messageHub.dispatch(binding, 1006, new BundleDispatcher(binding, index, offset, length));
    }
}
