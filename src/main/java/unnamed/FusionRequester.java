/*
 * A fusion queue that can also negotiate a fusion mode through requestFusion.
 */
package unnamed;

public interface FusionRequester extends FusionQueue {
    int requestFusion(int select);
}
