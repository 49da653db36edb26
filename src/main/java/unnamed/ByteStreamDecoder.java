package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * A decoder for data that is given as chunks of bytes.
 */
public interface ByteStreamDecoder {

    /**
     * Clears any internal state in the decoder.
     */
    default void reset() { }

    /**
     * Decodes {@code length} bytes of {@code data} starting at {@code originPosition} and passes
     * the results to {@code listener}.
     */
    void decode(byte[] data, int originPosition, int length, TimeSentinel subsample, Invoker listener);

    /**
     * Decodes the first {@code length} bytes of {@code data} and returns all collected results.
     * The first argument is not used.
     */
    default DecodedList decodeAll(int decoder, byte[] data, int length) {
        // Decodes from offset 0 with an unset subsample. The list is built once decode returns, so
        // results reported after that point are not in it.
        ImmutableList.Builder listBuilder = ImmutableList.builder();
        TimeSentinel subsample = TimeSentinel.UNSET;
        decode(data, 0, length, subsample, new TooltipListener(listBuilder, 11));
        return new ImmutableDecodedList(listBuilder.build());
    }

}
