package unnamed;

/**
 * How many interstitial slots MenuMakerApplication sets up: ONE only the inside-editor slot,
 * TWO adds save, THREE card click, FOUR and FIVE the extra slots 4 and 5.
 */
public enum InterstitialFrequency {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
