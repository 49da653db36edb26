package unnamed;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Creates a {@link BaseObFontFragment} from a bundle and names it by a tag.
 */
public interface FragmentProvider extends Serializable {

  /**
   * Keys for storing a provider and its bundle. The provider is Serializable so it can be stored
   * that way.
   */
  String EXTRA_FRAGMENT_PROVIDER = "com.optimumbrew.extra.FragmentProvider";

  String EXTRA_BUNDLE = "com.optimumbrew.extra.Bundle";

  String getTag();

  BaseObFontFragment createFragment(Bundle bundle);
}
