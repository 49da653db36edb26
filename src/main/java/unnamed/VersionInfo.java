/*
 * Fixed version value: toString gives the display form, while compareTo, equals and hashCode use
 * only versionCode.
 */
package unnamed;

public final class VersionInfo implements Comparable {
  public final int versionCode;

  public static final VersionInfo INSTANCE = new VersionInfo();

  public VersionInfo() {
    this.versionCode = 131584;
  }

  @Override
  public String toString() {
    return "2.2.0";
  }

  @Override
  public int compareTo(Object o) {
    VersionInfo other = (VersionInfo) o;
    Preconditions2.checkNotNullParameter(other, "other");
    // The result is positive when this code is higher. Every instance is built with the same code,
    // so any two instances compare as 0.
    return this.versionCode - other.versionCode;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      VersionInfo that = other instanceof VersionInfo ? (VersionInfo) other : null;
      if (that == null) {
        return false;
      } else {
        return this.versionCode != that.versionCode ? false : true;
      }
    }
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.versionCode);
  }
}
