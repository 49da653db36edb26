package unnamed;

/**
 * The request settings a LatinTextConfig carries.
 */
public class HttpRequest {
}
