/*
 * Contract for building a LoadTask from a context, composition and callback.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

public interface Creator {
    LoadTask create(LoadContext glideContext, LottieComposition composition, LoadCallback callback);
}
