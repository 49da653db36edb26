/*
 * Three plan kinds as plain constants with no fields or behaviour.
 */
package unnamed;

public enum PlanType {
    OFFER_PLAN,
    BASE_PLAN,
    ONE_TIME;

    private PlanType() {
    }
}
