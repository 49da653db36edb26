package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The pricing phases of one subscription offer, in the order the store bills them: a trial or
 * introductory phase first, the recurring base price last.
 */
public final class OfferDetails {
    public ArrayList<PlanPriceInfo> pricingPhases = new ArrayList<>();

    public OfferDetails() {
    }

    public OfferDetails(JSONArray phases) {
        if (phases != null) {
            for (int i = 0; i < phases.length(); i++) {
                org.json.JSONObject phase = phases.optJSONObject(i);
                if (phase != null) {
                    pricingPhases.add(new PlanPriceInfo(phase));
                }
            }
        }
    }
}
