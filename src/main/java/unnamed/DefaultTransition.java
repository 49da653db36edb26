/*
 * Final subtype of PdfDictionary that adds no members of its own.
 */
package unnamed;

public final class DefaultTransition extends PdfDictionary {
}
