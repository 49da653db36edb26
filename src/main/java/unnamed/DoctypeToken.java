/*
 * Doctype token that holds a name, a public ID string, public and system identifier builders and a
 * force-quirks flag. reset returns every one of these to its empty state and sets both positions
 * to -1, so one instance can be reused for the next doctype.
 */
package unnamed;

public final class DoctypeToken extends Token {
    public final CallbackHandler name = new CallbackHandler(29, false);
    public String publicId = null;
    public final CallbackHandler publicIdentifiers = new CallbackHandler(29, false);
    public final CallbackHandler systemIdentifiers = new CallbackHandler(29, false);
    public boolean forceQuirks = false;

    public DoctypeToken() {
        super(TokenType.Doctype);
    }

    @Override
    public final void reset() {
        this.startPos = -1;
        this.endPos = -1;
        this.name.releaseBuilder();
        this.publicId = null;
        this.publicIdentifiers.releaseBuilder();
        this.systemIdentifiers.releaseBuilder();
        this.forceQuirks = false;
    }

    @Override
    public final String toString() {
        // Only the name is printed; identifiers and the quirks flag are left out.
        return "<!doctype " + this.name.value() + ">";
    }
}
