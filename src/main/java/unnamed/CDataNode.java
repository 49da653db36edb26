/*
 * A text node that is printed as a CDATA section under the fixed name #cdata. Each clone method
 * goes through the parent's cloneNode and casts the result back to this type.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CDataNode extends DocumentNode {
    public CDataNode(String text) {
        super(text);
    }

    @Override
    public final DocumentNode cloneNode() {
        return (CDataNode) super.cloneNode();
    }

    @Override
    public final Object clone() {
        return (CDataNode) super.cloneNode();
    }

    @Override
    public final BaseNode cloneBaseNode() {
        return (CDataNode) super.cloneNode();
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    @Override
    public final void writeOuterHtml(AppServiceConfig appServiceConfig, @NonNull OutputSettings outputSettings) {
        // The text goes between the markers unescaped, and the output settings are not used.
        appServiceConfig.append("<![CDATA[").append(getText()).append("]]>");
    }

}
