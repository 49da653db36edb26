package unnamed;

public class TrackStrings {
}
