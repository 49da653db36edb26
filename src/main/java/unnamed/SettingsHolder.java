/*
 * Passes its Pw to W20; class loading first runs new Pw().a().
 */
package unnamed;

public final class SettingsHolder extends W20 {

  static {
    new Pw().a();
  }

  public SettingsHolder(Pw timeline) {
    super(timeline);
  }
}
