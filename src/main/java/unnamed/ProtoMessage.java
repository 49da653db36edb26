package unnamed;

/**
 * A protocol-buffer message that a MessageSchema knows how to write.
 */
public interface ProtoMessage {
}
