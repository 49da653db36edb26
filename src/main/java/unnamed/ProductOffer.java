package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One subscription offer of a product: the base plan it belongs to, the offer id (null for the
 * base plan itself), the token a purchase flow needs and its pricing phases.
 */
public final class ProductOffer {
    public String basePlanId;
    public String offerId;
    public String offerToken;
    public ArrayList<String> offerTags = new ArrayList<>();
    public OfferDetails offerDetails;

    public ProductOffer(JSONObject json) {
        this.basePlanId = json.optString("basePlanId");
        String offer = json.optString("offerId");
        this.offerId = offer.isEmpty() ? null : offer;
        this.offerToken = json.optString("offerIdToken");
        JSONArray tags = json.optJSONArray("offerTags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                offerTags.add(tags.optString(i));
            }
        }
        this.offerDetails = new OfferDetails(json.optJSONArray("pricingPhases"));
    }

    /**
     * True for the plain base plan, which carries no offer id.
     */
    public boolean isBasePlan() {
        return offerId == null;
    }
}
