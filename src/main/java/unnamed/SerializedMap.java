/*
 * Externalizable proxy that carries a Map through Java serialization in a fixed layout: one flags
 * byte that must be zero, an int entry count, then each key followed by its value as objects.
 * writeExternal writes that layout from the wrapped map, and readExternal checks it and rebuilds
 * the map with MapBuilder.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class SerializedMap implements Externalizable {
    public static final SerializedMapCompanion Companion = new SerializedMapCompanion();

    private static final long serialVersionUID = 0L;
    private Map<?, ?> map;

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        Preconditions2.checkNotNullParameter(objectInput, "input");
        // Only flags value 0 is accepted, matching the byte writeExternal writes; any other value
        // ends reading with InvalidObjectException before the count is read.
        byte flags = objectInput.readByte();
        if (flags != 0) {
            throw new InvalidObjectException(StringUtil.concat(flags, "Unsupported flags value: "));
        }
        int size = objectInput.readInt();
        // A negative count is rejected; a count of 0 skips the loop and builds from no entries.
        if (size < 0) {
            throw new InvalidObjectException("Illegal size value: " + size + ".");
        }
        MapBuilder builder = new MapBuilder(size);
        for (int index = 0; index < size; index++) {
            Object key = objectInput.readObject();
            Object value = objectInput.readObject();
            builder.put(key, value);
        }
        this.map = builder.build();
    }

    // Serialization replaces this proxy with the map it carries.
    private Object readResolve() {
        return this.map;
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        Preconditions2.checkNotNullParameter(objectOutput, "output");
        objectOutput.writeByte(0);
        // The count goes ahead of the entries, so the reader loops exactly that many times over
        // key and value pairs.
        objectOutput.writeInt(this.map.size());
        Iterator iterator = this.map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }


    public SerializedMap(Map<?, ?> map) {
        super();
        Preconditions2.checkNotNullParameter(map, "map");
        this.map = map;
    }

    /**
     * Public no-argument constructor that Externalizable needs; readExternal then replaces the
     * empty map.
     */
    public SerializedMap() {
        this(EmptyMaps.emptyMap());
    }

}
