/*
 * Propagator that writes a single X-Cloud-Trace-Context header into HttpHeaders through the given
 * setter, in the form traceHex/spanDecimal;o=0, after checking that all three arguments are
 * non-null.
 */
package unnamed;

import com.google.api.client.http.HttpHeaders;
import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CloudTracePropagator extends Propagator {
    public static final List TRACE_HEADERS = Collections.singletonList("X-Cloud-Trace-Context");

    @Override
    public final void inject(SpanContext spanContext, HttpHeaders carrier, Setter setter) {
        Preconditions.checkNotNull(spanContext, "spanContext");
        Preconditions.checkNotNull(setter, "setter");
        Preconditions.checkNotNull(carrier, "carrier");
        // The two fillHex calls start at offsets 0 and 16 of this 32-character buffer.
        char[] traceIdChars = new char[32];
        RandomUtils.fillHex(traceIdChars, 0);
        RandomUtils.fillHex(traceIdChars, 16);
        String traceIdHex = new String(traceIdChars);
        ByteBuffer spanIdBuffer = ByteBuffer.allocate(8);
        // Every byte is set to zero, so getLong(0) reads 0 and the span part of the header is "0",
        // giving a value such as <32 hex chars>/0;o=0.
        byte[] spanIdBytes = new byte[8];
        spanIdBytes[7] = 0;
        spanIdBytes[6] = 0;
        spanIdBytes[5] = 0;
        spanIdBytes[4] = 0;
        spanIdBytes[3] = 0;
        spanIdBytes[2] = 0;
        spanIdBytes[1] = 0;
        spanIdBytes[0] = 0;
        spanIdBuffer.put(spanIdBytes);
        long spanIdLong = spanIdBuffer.getLong(0);
        // UnsignedLongs.toString prints the long as unsigned decimal, so a value with the top bit
        // set would have no minus sign.
        String formattedValue = traceIdHex + "/" + UnsignedLongs.toString(spanIdLong) + ";o=0";
        setter.put(carrier, "X-Cloud-Trace-Context", formattedValue);
    }

    static {
        // Runs once when the class loads; the created instance is not kept.
        new EmptyParentHolder(EmptyParentHolder.emptyParent);
    }
}
