/*
 * Carries numeric settings that Gson maps from JSON, each private field bound to the key named in
 * its @SerializedName. Because the class has a no-argument constructor, Gson runs the field
 * initializers, so any key missing from the JSON leaves its field at 0. The annotations pin the
 * JSON keys, so a Java field can be renamed without changing what is read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable is implemented with no serialVersionUID, so the JVM derives one from the class
 * shape, and adding or removing a field breaks reading instances written earlier.
 */
public class MetaEventsConfig implements Serializable {
    /**
     * The three value_type settings are floats and accept fractional JSON numbers. The other five
     * are ints, and Gson rejects a fractional value such as 1.5 for them.
     */
    @SerializedName("trial_value_type")
    private float trial_value_type = 0f;

    @SerializedName("subscribe_include_trial")
    private int subscribe_include_trial = 0;

    @SerializedName("subscribe_trial_value_type")
    private float subscribe_trial_value_type = 0f;

    @SerializedName("purchase_include_trial")
    private int purchase_include_trial = 0;

    @SerializedName("purchase_include_subscribe")
    private int purchase_include_subscribe = 0;

    @SerializedName("purchase_trial_value_type")
    private float purchase_trial_value_type = 0f;

    @SerializedName("purchase_include_consumable_items")
    private int purchase_include_consumable_items = 0;

    /**
     * An int holds at most 2,147,483,647, so a larger JSON number fails to parse rather than being
     * clamped.
     */
    @SerializedName("purchase_value_in_micros")
    private int purchase_value_in_micros = 0;

    /**
     * The getters and setters return and store raw values, and nothing checks a range.
     */
    public int getPurchaseIncludeConsumableItems() {
        return purchase_include_consumable_items;
    }

    public int getPurchaseIncludeSubscribe() {
        return purchase_include_subscribe;
    }

    public int getPurchaseIncludeTrial() {
        return purchase_include_trial;
    }

    public float getPurchaseTrialValueType() {
        return purchase_trial_value_type;
    }

    public int getPurchaseValueInMicros() {
        return purchase_value_in_micros;
    }

    public int getSubscribeIncludeTrial() {
        return subscribe_include_trial;
    }

    public float getSubscribeTrialValueType() {
        return subscribe_trial_value_type;
    }

    public float getTrialValueType() {
        return trial_value_type;
    }

    public void setPurchaseIncludeConsumableItems(int purchase_include_consumable_items) {
        this.purchase_include_consumable_items = purchase_include_consumable_items;
    }

    public void setPurchaseIncludeSubscribe(int purchase_include_subscribe) {
        this.purchase_include_subscribe = purchase_include_subscribe;
    }

    public void setPurchaseIncludeTrial(int purchase_include_trial) {
        this.purchase_include_trial = purchase_include_trial;
    }

    public void setPurchaseTrialValueType(float purchase_trial_value_type) {
        this.purchase_trial_value_type = purchase_trial_value_type;
    }

    public void setPurchaseValueInMicros(int purchase_value_in_micros) {
        this.purchase_value_in_micros = purchase_value_in_micros;
    }

    public void setSubscribeIncludeTrial(int subscribe_include_trial) {
        this.subscribe_include_trial = subscribe_include_trial;
    }

    public void setSubscribeTrialValueType(float subscribe_trial_value_type) {
        this.subscribe_trial_value_type = subscribe_trial_value_type;
    }

    public void setTrialValueType(float trial_value_type) {
        this.trial_value_type = trial_value_type;
    }

    @Override
    public String toString() {
        return "MetaEventsConfig{trial_value_type=" + this.trial_value_type + ", subscribe_include_trial=" + this.subscribe_include_trial + ", subscribe_trial_value_type=" + this.subscribe_trial_value_type + ", purchase_include_trial=" + this.purchase_include_trial + ", purchase_include_subscribe=" + this.purchase_include_subscribe + ", purchase_trial_value_type=" + this.purchase_trial_value_type + ", purchase_include_consumable_items=" + this.purchase_include_consumable_items + '}';
    }
}
