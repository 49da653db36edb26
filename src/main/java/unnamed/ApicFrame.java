/*
 * Holds the parts of an attached-picture frame, tagged "APIC" through the superclass constructor,
 * and compares frames by content. b forwards only pictureType and pictureData to the builder, so
 * mimeType and description affect equality, hashing and toString but not what b emits.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Attached picture frame.
 */
public final class ApicFrame extends DE {

    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        // The array is stored as given, not copied here, so later changes to it by the caller show
        // up in equals and hashCode.
        this.pictureData = pictureData;
    }

    @Override
    public void b(g30 builder) {
        builder.a(pictureType, pictureData);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ApicFrame other = (ApicFrame) obj;
        return pictureType == other.pictureType
                && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(description, other.description)
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Arrays.hashCode hashes the array contents, matching Arrays.equals in equals, so two
        // frames holding equal bytes in different arrays hash alike.
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public String toString() {
        return id + ": mimeType=" + mimeType + ", description=" + description;
    }

}
