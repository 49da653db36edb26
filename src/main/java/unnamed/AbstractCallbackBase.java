/*
 * Empty abstract class that implements BaseCallback and leaves every member to its subclasses.
 */
package unnamed;

public abstract class AbstractCallbackBase implements BaseCallback {}
