/*
 * Copies optional integers and codec-specific byte arrays into an Android MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class MediaFormatUtil {
    public static void setOptionalInteger(MediaFormat mediaFormat, String str, int i) {
        // -1 marks an absent value, so the key is left unset.
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            // Entries must be byte[]. wrap shares each array rather than copying it.
            mediaFormat.setByteBuffer(ViewHelpers.concatIntAfter(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }
}
