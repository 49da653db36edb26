package unnamed;

/**
 * Base of the library form-entry types (AbstractFormEntry).
 */
public abstract class FormEntryBase {
}
