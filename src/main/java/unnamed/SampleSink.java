/*
 * Interface for consumers fed from an ExtractorInput: a boolean read at a position that may throw
 * IOException, a skip to a time, and typed timed events.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface SampleSink {
    void skipToTime(long time);

    boolean readSample(ExtractorInput extractorInput, long position) throws IOException;

    void onEvent(int type, long time);
}
