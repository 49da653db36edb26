package unnamed;

import java.util.ArrayList;

/**
 * Owner of a first-draw listener (DrawPostListener): ready turns true once its view has drawn,
 * and the work still waiting for that draw is dropped from pending.
 */
public class DrawCallback {
    public boolean ready;
    public final ArrayList pending = new ArrayList();
}
