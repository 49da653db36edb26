/*
 * Wraps another BinaryValue as a numbered object reference. Writing is passed on to the wrapped
 * value, or writes NullValue.INSTANCE when there is none. toString shows the object number and
 * generation.
 */
package unnamed;

import java.io.IOException;

public final class IndirectObject extends BinaryValue implements UpdatableObject {
    public long objectNumber;
    public int generation;
    public boolean isResolved = false;
    public BinaryValue baseObject;

    public IndirectObject(BinaryValue baseObject) {
        this.baseObject = baseObject;
    }

    @Override // unnamed.BinaryValue
    public final Object writeTo(BinaryWriter binaryWriter) throws IOException {
        BinaryValue baseObject = this.baseObject;
        if (baseObject != null) {
            return baseObject.writeTo(binaryWriter);
        }
        // With no base object, the null marker goes straight to the writer's output and null is
        // returned instead of a result passed on from the base object.
        binaryWriter.out.write(NullValue.INSTANCE);
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("COSObject{");
        sb.append(this.objectNumber);
        sb.append(", ");
        return StringUtils2.appendIntThenString(sb, this.generation, "}");
    }
}
