/*
 * Abstract BaseNode subtype that carries a public Owner2 delegate reference.
 */
package unnamed;

public abstract class BaseNodeHolder extends BaseNode
{
    public Owner2 delegate;
}
