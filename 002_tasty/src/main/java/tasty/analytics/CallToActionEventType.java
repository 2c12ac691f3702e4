/*
 * Defines a single event type, Clicked in the context CallToAction, and the actions it can carry.
 * AnalyticsManager.logCallToActionClicked puts the chosen Action's value under "action".
 */
package tasty.analytics;

/**
 * Clicks on calls to action; which one is the "action" property.
 */
public enum CallToActionEventType implements AnalyticsEventType {
    Clicked;

    /**
     * The calls to action of the platform; the value is what is logged.
     */
    public enum Action {
        FundAccount("fund_account"),
        FundAccountNotNow("fund_account_not_now"),
        PlatformLearnMore("platform_learn_more"),
        PlatformCheckEligibility("platform_check_eligibility"),
        OrderTicketDepositFunds("order_ticket_deposit_funds"),
        EventContractsSignInToWeb("event_contracts_sign_in_to_web"),
        TastyFxOpenAccount("tasty_fx_open_account"),
        EnableCrypto("enable_crypto");

        /**
         * Only this string is logged, so renaming a constant leaves the logged data unchanged
         * while editing a value changes it.
         */
        private final String value;

        Action(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Override
    public String context() {
        return "CallToAction";
    }
}
