/*
 * Turns rows of packed 1-bit pixels into a two-dimensional fax bit stream. Bytes passed to write
 * collect in rowBuffer until a full row arrives. The row is then scanned into a list of change
 * positions, and that list is swapped with the previous row's list so each row is coded against
 * the one before it. Each coding step compares the next changes on the current row with those on
 * the reference row and emits a pass, vertical or horizontal code through writeBits, which packs
 * bits into bytes on the wrapped stream. Rows must arrive in order, byte by byte; after height
 * rows an end-of-block marker is written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that encodes the bilevel image rows written to it with CCITT Group 4 fax coding.
 */
public final class BilevelEncoder extends OutputStream {
    /**
     * Filled from CodeTables.whiteCodes and used by writeRun for white runs, indexed directly by
     * run length 0 to 63.
     */
    public static final ImageSize[] codesTerminatingBlack = new ImageSize[64];
    /**
     * Make-up codes for white runs, indexed by run length / 64 - 1, so 40 slots cover multiples of
     * 64 from 64 up to 2560.
     */
    public static final ImageSize[] codesMakeupBlack = new ImageSize[40];
    /**
     * Filled in the static block from CodeTables.blackCodes and used for black runs, with the same
     * indexing as codesTerminatingBlack.
     */
    public static final ImageSize[] codesTerminatingWhite;
    public static final ImageSize[] codesMakeupWhite;

    public final OutputStream output;
    public final int width;
    public final int height;
    /**
     * The constructor sets this to 1, so writeBits fills each byte from bit 7 down to bit 0.
     */
    public final int bitOrder;
    /**
     * Whole bytes per row, rounded up: a width of 10 gives 2 bytes, and the 6 spare bits of the
     * last byte are never read.
     */
    public final int rowByteLength;
    public final byte[] rowBuffer;

    /**
     * Bytes received for the current row so far; it indexes rowBuffer.
     */
    public int byteCount = 0;
    /**
     * Rows coded so far; the end-of-block marker is written when this reaches height.
     */
    public int blockCount = 0;
    public int changeCount = 0;
    public int lastChangeCount = 0;
    /**
     * Bits not yet written; bitCount (0 to 7 between calls) tells how many positions of
     * currentByte are filled.
     */
    public byte currentByte = 0;
    public byte bitCount = 0;
    /**
     * Sized to width because a row has at most one change per pixel index.
     */
    public int[] previousChanges;
    public int[] currentChanges;

    static {
        // Make the modified Huffman code tables.
        for (int i = 0; i < 9; ++i) {
            // Table i holds codes of length 4 + i, so white codes run from 4 to 12 bits.
            int codeLength = 4 + i;

            int j;

            // White
            for (j = 0; j < CodeTables.whiteCodes[i].length; ++j) {
                int runLength = CodeTables.whiteRunLengths[i][j];

                if (runLength < 64) {
                    // Runs under 64 take a terminating code stored at their own length.
                    codesTerminatingBlack[runLength] = new ImageSize(CodeTables.whiteCodes[i][j], codeLength, 0);
                } else {
                    // Longer runs are multiples of 64, so a run of 128 lands at index 1.
                    codesMakeupBlack[(runLength / 64) - 1] = new ImageSize(CodeTables.whiteCodes[i][j], codeLength, 0);
                }
            }
        }

        codesTerminatingWhite = new ImageSize[64];
        codesMakeupWhite = new ImageSize[40];

        // Make the modified Huffman code tables.
        for (int i = 0; i < 12; ++i) {
            // Black code tables start at 2 bits, so table i holds codes of length 2 + i, up to 13
            // bits.
            int codeLength = 2 + i;

            int j;

            // Black
            for (j = 0; j < CodeTables.blackCodes[i].length; ++j) {
                int runLength = CodeTables.blackRunLengths[i][j];

                if (runLength < 64) {
                    codesTerminatingWhite[runLength] = new ImageSize(CodeTables.blackCodes[i][j], codeLength, 0);
                } else {
                    codesMakeupWhite[(runLength / 64) - 1] = new ImageSize(CodeTables.blackCodes[i][j], codeLength, 0);
                }
            }
        }
    }

    public BilevelEncoder(OutputStream output, int width, int height) {
        this.output = output;
        this.width = width;
        this.height = height;
        this.bitOrder = 1;

        this.previousChanges = new int[width];
        this.currentChanges = new int[width];

        rowByteLength = (width + 7) / 8;
        rowBuffer = new byte[rowByteLength];
    }

    /**
     * Closes the wrapped stream only; bits left in currentByte are written by write after the last
     * row, not here.
     */
    public void close() throws IOException {
        output.close();
    }

    /**
     * Writes the low bitLength bits of bits, highest first: writeBits(3, 3) emits 0, 1, 1.
     */
    public void writeBits(int bits, int bitLength) throws IOException {
        for (int i = 0; i < bitLength; i++) {
            final boolean bit = (bits >> (bitLength - i - 1) & 1) == 1;

            if (this.bitOrder == 1) {
                this.currentByte |= (bit ? 1 << (7 - (this.bitCount % 8)) : 0);
            } else {
                this.currentByte |= (bit ? 1 << (this.bitCount % 8) : 0);
            }
            ++this.bitCount;

            // If a full byte has been accumulated, write it out.
            if (this.bitCount == 8) {
                this.output.write(this.currentByte);
                this.currentByte = 0;
                this.bitCount = 0;
            }
        }
    }

    /**
     * Codes one run as zero or more make-up codes followed by exactly one terminating code;
     * isWhite picks the table pair.
     */
    public void writeRun(int runLength, boolean isWhite) throws IOException {
        int makeupCount = runLength / 64;
        ImageSize[] makeupCodes;
        if (isWhite) {
            makeupCodes = codesMakeupBlack;
        } else {
            makeupCodes = codesMakeupWhite;
        }

        // Make-up codes; the longest one repeats while the run exceeds the table.
        while (makeupCount > 0) {
            // Runs past the table repeat the last entry (40 × 64 = 2560 pixels). A run of 3000
            // gives 46 units: the 2560 code leaves 6, index 5 (384) follows, then terminating code
            // 56.
            if (makeupCount >= makeupCodes.length) {
                writeBits(makeupCodes[makeupCodes.length - 1].code, makeupCodes[makeupCodes.length - 1].length);
                makeupCount -= makeupCodes.length;
                continue;
            }
            ImageSize imageSize = makeupCodes[makeupCount - 1];
            writeBits(imageSize.code, imageSize.length);
            makeupCount = 0;
        }

        // Terminating code.
        ImageSize imageSize;
        if (isWhite) {
            // The remainder below 64 always gets a terminating code, even when it is 0: a run of
            // exactly 128 ends with the code for 0.
            imageSize = codesTerminatingBlack[runLength % 64];
        } else {
            imageSize = codesTerminatingWhite[runLength % 64];
        }
        writeBits(imageSize.code, imageSize.length);
    }

    public void flush() throws IOException {
        output.flush();
    }

    /**
     * Stores one byte of the current row; a partial row produces no output until rowByteLength
     * bytes have arrived.
     */
    public void write(int b) throws IOException {
        this.rowBuffer[this.byteCount] = (byte) b;
        ++this.byteCount;

        if (this.byteCount == rowByteLength) {
            // Process this line.
            ++this.blockCount;
            // Swapping the arrays makes the last row's changes the reference row without copying;
            // the old reference array is overwritten below.
            final int[] swap = this.previousChanges;
            this.previousChanges = this.currentChanges;
            this.currentChanges = swap;
            this.lastChangeCount = this.changeCount;
            this.changeCount = 0;
            // Pixels before index 0 count as 0, so a row starting with a 1 bit records a change at
            // 0. Even-indexed entries mark 0-to-1 switches and odd-indexed entries mark 1-to-0
            // switches.
            boolean lastBit = false;
            for (int i = 0; i < this.width; ++i) {
                final int byteIndex = i / 8;
                final int bitIndex = i % 8;
                // Pixel i comes from bit 7 - i % 8 of byte i / 8, most significant bit first.
                final boolean bit = (this.rowBuffer[byteIndex] >> (7 - bitIndex) & 1) == 1;

                // For the bits 0011100 the changes are 2 and 5.
                if (bit != lastBit) {
                    this.currentChanges[this.changeCount] = i;
                    ++this.changeCount;
                    lastBit = !lastBit;
                }
            }

            // a0 is the coding position. blackRun starts true and is passed to writeRun as
            // isWhite, so the first run uses the white tables.
            int a0 = 0;
            boolean blackRun = true;

            // Transcode this line.
            while (a0 < this.width) {
                // a1 and a2 are the next two changes after a0 on this row, with width standing in
                // for a change that does not exist. At the row start, a change at index 0 counts,
                // so changes {2, 5} with a0 = 0 give a1 = 2 and a2 = 5.
                int[] nextChanges = new int[]{this.width, this.width};
                int k;
                for (k = 0; k < this.changeCount; ++k) {
                    final int change = this.currentChanges[k];
                    if (a0 < change || (a0 == 0 && blackRun)) {
                        nextChanges[0] = change;
                        ++k;
                        if (k < this.changeCount) {
                            nextChanges[1] = this.currentChanges[k];
                        }
                        break;
                    }
                }

                // b1 and b2 on the reference row, also defaulting to width. Starting at index 0 or
                // 1 and stepping by 2 looks only at changes of one direction, chosen by blackRun;
                // b2 is the entry right after b1.
                final int[] lastChanges = new int[]{this.width, this.width};
                for (k = (blackRun ? 0 : 1); k < this.lastChangeCount; k += 2) {
                    final int change = this.previousChanges[k];
                    if (change > a0 || (a0 == 0 && k == 0)) {
                        lastChanges[0] = change;
                        ++k;
                        if (k < this.lastChangeCount) {
                            lastChanges[1] = this.previousChanges[k];
                        }
                        break;
                    }
                }

                final int diff = nextChanges[0] - lastChanges[0];
                // When b2 lies before a1, the pass code 0001 is sent and a0 jumps to b2 without
                // changing colour.
                if (nextChanges[0] > lastChanges[1]) {
                    // pass mode
                    writeBits(1, 4);
                    a0 = lastChanges[1];
                } else if (diff <= 3 && diff >= -3) {
                    // vertical mode
                    width: {
                        switch (diff) {
                            case -3:
                                writeBits(2, 7);
                                break width;
                            case -2:
                                writeBits(2, 6);
                                break width;
                            case -1:
                                writeBits(2, 3);
                                break width;
                            case 0:
                                writeBits(1, 1);
                                break width;
                            case 1:
                                writeBits(3, 3);
                                break width;
                            case 2:
                                writeBits(3, 6);
                                break width;
                            case 3:
                                writeBits(3, 7);
                                break width;
                        }
                    }

                    // b1 + diff equals a1, so coding resumes at the change just coded and the
                    // colour flips.
                    a0 = lastChanges[0] + diff;
                    blackRun = !blackRun;
                } else {
                    // horizontal mode
                    writeBits(1, 3);
                    writeRun(nextChanges[0] - a0, blackRun);
                    writeRun(nextChanges[1] - nextChanges[0], !blackRun);
                    a0 = nextChanges[1];
                }
            }

            // Handle EOFB
            if (this.blockCount == this.height) {
                // Two 12-bit codes, each eleven zeros and a one, form the end-of-block marker.
                writeBits(1, 12);
                writeBits(1, 12);

                // Flush bits if not at a byte boundary.
                if (this.bitCount != 0) {
                    // The unused low bits of currentByte are zeros, so the last byte is padded
                    // with 0 bits.
                    this.output.write(this.currentByte);
                }

                // Reset the bit buffering variables.
                this.currentByte = 0;
                this.bitCount = 0;
            }

            this.byteCount = 0;
        }
    }
}
