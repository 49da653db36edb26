/*
 * Abstract subtype of FormEntryBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractFormEntry extends FormEntryBase {
}
