/*
 * Adapts the context's mapper to a Function: each input is cast to HtmlLink and mapped with the
 * fixed key element.
 */
package unnamed;

import java.util.function.Function;

public final class ChainedMapper implements Function {

    public final LinkMappingContext owner;
    public final HtmlElement key;

    public ChainedMapper(LinkMappingContext owner, HtmlElement key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object apply(Object object) {
        return owner.mapper.map(key, ((HtmlLink) object));
    }
}
