/*
 * Abstract base joining the Cancelable and Named interfaces, adding no members.
 */
package unnamed;

public abstract class AbstractStopNamed
        implements Cancelable, Named
{
}
