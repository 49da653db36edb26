package unnamed;

import java.io.IOException;

/**
 * A protocol-buffer encoder: writes tags and field values in the wire format. writer is the
 * field writer (an ObjectHolder) that nested messages write their fields through.
 */
public abstract class ProtoOutput {

    public ObjectHolder writer;

    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeBytes(int fieldNumber, ByteStrings value) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeMessage(int fieldNumber, ProtoMessage value, MessageSchema schema) throws IOException;
}
