package unnamed;

/**
 * Declares no members, so it adds nothing beyond what EventCallback supplies.
 */
public final class NoOpCallback implements EventCallback {
}
