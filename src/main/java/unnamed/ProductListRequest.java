package unnamed;

import com.google.android.gms.internal.play_billing.zzai;

/**
 * A product-details query as handed to the billing service (ServiceRequest kind 2): the
 * immutable list of ProductQuery entries whose details are wanted.
 */
public final class ProductListRequest {
    public zzai products;
}
