/*
 * Declares a handler that tests a media request and builds a track from an input.
 */
package unnamed;

public interface FormatHandler {

    boolean handles(MediaRequest request);

    boolean accepts(MediaRequest request);

    MediaTrack createTrack(MediaInput source);
}
