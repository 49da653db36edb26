/*
 * Five plain constants with no fields; the private constructor adds nothing beyond what any enum
 * already has.
 */
package unnamed;

public enum AdTrigger {
    CARD_CLICK,
    SAVE,
    INSIDE_EDITOR,
    INTERSTITIAL_4,
    INTERSTITIAL_5;

    private AdTrigger() {
    }
}
