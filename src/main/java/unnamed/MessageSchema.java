package unnamed;

import java.io.IOException;

/**
 * Writes the fields of one message type through a field writer.
 */
public interface MessageSchema {

    void writeTo(Object message, ObjectHolder writer) throws IOException;
}
