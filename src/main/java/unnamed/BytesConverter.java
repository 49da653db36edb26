/*
 * Turns a byte array into an object and reports that object's class.
 */
package unnamed;

public interface BytesConverter {
    Object decode(byte[] bArr);

    Class getType();
}
