/*
 * Serializes strings: the shared instance reports a "kotlin.String" descriptor of kind STRING,
 * deserialize returns decoder.decodeString(), and serialize casts to String, so other types throw
 * ClassCastException, then null-checks before encodeString.
 */
package unnamed;

public final class StringSerializer implements SerializableDescriptor {
    public static final StringSerializer instance = new StringSerializer();
    public static final StringDescriptor descriptor = new StringDescriptor("kotlin.String", StringKind.STRING);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        String str = (String) value;
        Preconditions2.checkNotNull(str, "value");
        encoder.encodeString(str);
    }
}
