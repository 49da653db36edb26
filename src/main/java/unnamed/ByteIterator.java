/*
 * Walks a ByteString's bytes from index 0 up to the size read once in the constructor, advancing
 * the public position cursor by one for each nextByte call.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteIterator extends AbstractByteIterator {
    public final ByteString owner;
    public final int size;
    public int position = 0;

    public ByteIterator(ByteString owner) {
        this.owner = owner;
        size = owner.size();
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public byte nextByte() {
        // The cursor is read once so the bounds check and the byte fetched use the same index.
        // Past the end it throws rather than reading.
        int currentPos = position;
        if (currentPos >= size) {
            throw new NoSuchElementException();
        }
        position = currentPos + 1;
        return this.owner.internalByteAt(currentPos);
    }
}
