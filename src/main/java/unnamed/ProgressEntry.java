/*
 * Immutable pairing of a title with progress info; progress must be non-null, while title is not
 * checked.
 */
package unnamed;

public final class ProgressEntry {
  public final String title;

  public final ProgressInfo progress;

  public ProgressEntry(
      String title, ProgressInfo progress) {
    Preconditions2.checkNotNull(progress, "progress");
    this.title = title;
    this.progress = progress;
  }
}
