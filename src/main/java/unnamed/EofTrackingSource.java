/*
 * Source wrapper that remembers when the upstream source has reached its end. The first read that
 * gets -1 reports END_OF_STREAM through closeWith, and every later read returns -1 without
 * touching upstream. close reports CANCEL only when the end was never reached.
 */
package unnamed;

public final class EofTrackingSource extends ForwardingSource2 {
    public boolean exhausted;

    @Override
    public final void close() {
        // Repeated close calls return here, so neither closeWith signal is sent twice.
        if(this.closed) {
            return;
        }
        if(!this.exhausted) {
            this.closeWith(StreamError.CANCEL);
        }
        this.closed = true;
    }

    @Override
    public final long read(BufferSink sink, long byteCount) {
        // Argument checks come first, so a negative count fails even after close.
        if(byteCount < 0L) {
            String message = StringConcat.concat("byteCount < 0: ", byteCount);
            throw new IllegalArgumentException(message.toString());
        }
        if(this.closed) {
            throw new IllegalStateException("closed");
        }
        if(this.exhausted) {
            return -1L;
        }
        long bytesRead = super.read(sink, byteCount);
        if(bytesRead == -1L) {
            this.exhausted = true;
            this.closeWith(Signal.END_OF_STREAM);
            return -1L;
        }
        return bytesRead;
    }

    public EofTrackingSource(StreamError streamError, SourceContext context) {
        super(streamError, context);
    }
}
