/*
 * Helpers that reach a repeated field inside a message object by its raw memory offset through
 * Unsafe. One marks the stored list read-only; the other replaces a read-only list with a larger
 * mutable copy and writes the copy back into the field.
 */
package unnamed;

public final class RepeatedFieldUtil {
    public static void makeImmutable(Object message, long offset) {
        BaseProtoList list = (BaseProtoList) (ProtoList) UnsafeHolder.unsafe.getObject(message, offset);
        if (list.isMutable) {
            list.isMutable = false;
        }
    }

    // Swaps a read-only list stored in the field for a mutable copy with more room.
    public static ProtoList ensureMutable(long offset, Object message) {
        ProtoList protoList = (ProtoList) UnsafeHolder.unsafe.getObject(message, offset);
        if (((BaseProtoList) protoList).isMutable) {
            return protoList;
        }
        ArrayProtoList protoList2 = (ArrayProtoList) protoList;
        int i = protoList2.capacity;
        // Capacity doubles, with a floor case for empty lists: capacity 0 becomes 10, and 6
        // becomes 12.
        ProtoList copyWithCapacity = protoList2.copyWithCapacity(i == 0 ? 10 : i * 2);
        UnsafeHolder.putObject(message, offset, copyWithCapacity);
        return copyWithCapacity;
    }
}
