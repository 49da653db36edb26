package unnamed;

import java.util.List;

/**
 * Receives the purchases a billing purchase query returned, with the query's result.
 */
public interface BillingResultListener {
    void onQueryResult(ProductDetailsResult result, List purchases);
}
