package unnamed;

/**
 * Factory building a LoadTask from a LoadContext, a LottieComposition and a callback.
 */
public interface Creator {
    LoadTask create(LoadContext glideContext, LottieComposition composition, LoadCallback callback);
}
