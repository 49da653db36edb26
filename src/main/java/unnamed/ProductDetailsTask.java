/*
 * Runs one of two follow-ups on the purchase dialog: action 0 sets up its recycler view, and any
 * other value refreshes in-app and subscription prices, passing the same log prefix.
 */
package unnamed;

public final class ProductDetailsTask
    implements Runnable
{

    public final int action;
    public final LookExpensivePurchaseDialog host;

    public ProductDetailsTask(LookExpensivePurchaseDialog lookexpensivepurchasedialog, int i)
    {
        action = i;
        host = lookexpensivepurchasedialog;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
        case 0:
            host.setupRecyclerView();
            return;

        default:
            host.updateInAppPrice("onProductDetailsResponse() \n> ");
            host.updateSubsPriceByCurrency("onProductDetailsResponse() \n> ");
            return;
        }
    }

}
