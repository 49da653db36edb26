/*
 * Single-method callback that passes one result object of any type.
 */
package unnamed;

public interface ObjectCallback
{

    public abstract void invoke(Object result);
}
