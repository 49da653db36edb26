/*
 * Decodes run-length coded pixel rows from a bit stream into an int array of colors taken from the
 * four-entry colorTable. decodeRuns fills one field of an interlaced image. It handles every other
 * row, starting at row 0 when z is true and row 1 otherwise. Each row is built from single-colour
 * runs until its width is reached, then the reader skips to the next byte. The static helpers pick
 * a palette colour, falling back to entry 0, and apply a 4-bit alpha.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;

import android.graphics.Rect;

import java.util.Arrays;

public final class RunLengthImageDecoder {
    public boolean isOpaque;
    public boolean isTiled;
    public int[] palette;
    public int pixelCount;
    public int rowCount;
    public Rect bounds;
    public final int[] colorTable = new int[4];
    public int lastX = -1;
    public int lastY = -1;

    /**
     * Indices out of range, whether negative or too large, fall back to the first entry.
     */
    public static int colorAt(int[] iArr, int i) {
        return (i < 0 || i >= iArr.length) ? iArr[0] : iArr[i];
    }

    public static int withAlpha(int i, int i2) {
        // Scales a 0 to 15 alpha to 0 to 255 by multiplying by 17. For example, 15 gives 255 and 8
        // gives 136.
        return i & 0xffffff | i2 * 17 << 24;
    }

    public final void decodeRuns(ParsableBitArray bitStreamReader, boolean z, Rect rect, int[] iArr) {
        int iWidth = rect.width();
        int iHeight = rect.height();
        int i = z ^ true ? 1 : 0;
        int i2 = i * iWidth;
        int i3 = i;
        while (true) {
            int x = 0;
            while (true) {
                int i4 = 1;
                int i5 = 0;
                int colorIndex;
                int runLength;
                // Reads one run code of up to four nibbles
                while (true) {
                    // Stops once the value reaches 4, 16 or 64 after one, two or three nibbles, or
                    // after the fourth nibble. For example, a first nibble of 5 ends at once,
                    // giving colour 1 and run length 1.
                    if (i5 >= i4 || i4 > 64) {
                        colorIndex = i5 & 3;
                        // A value below 4 can only arise after four nibbles, and it means "run to
                        // the end of the row".
                        runLength = i5 < 4 ? iWidth : i5 >> 2;
                        break;
                    }
                    if (bitStreamReader.bitsLeft() < 4) {
                        // Fewer than 4 bits left gives colour -1, but with run length 0 nothing is
                        // filled.
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    i5 = (i5 << 4) | bitStreamReader.readBits(4);
                    i4 <<= 2;
                }
                // Clamps each run to the rest of the row, so a run never spills into the next row.
                int iMin = Math.min(runLength, iWidth - x);
                if (iMin > 0) {
                    int i6 = i2 + iMin;
                    Arrays.fill(iArr, i2, i6, this.colorTable[colorIndex]);
                    x += iMin;
                    i2 = i6;
                }
                if (x >= iWidth) {
                    // Interlaced rows: skip to the next row of the same field
                    i3 += 2;
                    if (i3 >= iHeight) {
                        return;
                    }
                    i2 = i3 * iWidth;
                    // Each row's codes start on a byte boundary.
                    bitStreamReader.byteAlign();
                    break;
                }
            }
        }
    }
}
