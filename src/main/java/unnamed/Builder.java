package unnamed;

/**
 * Single-method interface, so a lambda can supply the ImageRequest.
 */
public interface Builder {
    /**
     * Builds the {@link ImageRequest} instance.
     */
    ImageRequest build();
}
