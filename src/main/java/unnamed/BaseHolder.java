package unnamed;

/**
 * Base of the small value holders handed through the adapters (a colour option, a wrapped
 * ViewHolder).
 */
public abstract class BaseHolder {
}
