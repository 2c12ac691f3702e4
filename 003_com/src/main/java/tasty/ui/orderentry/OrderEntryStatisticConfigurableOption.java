package tasty.ui.orderentry;

import tasty.ui.boule.UiOrderEntryProfitabilityField;

/**
 * The order entry statistics a user can pick to show, each with its description and the
 * profitability field that renders it.
 */
public enum OrderEntryStatisticConfigurableOption {
    POP("Probability of Profit", UiOrderEntryProfitabilityField.POP),
    EXT("Extrinsic Value", UiOrderEntryProfitabilityField.EXT),
    P50("Probability of 50% Profit", UiOrderEntryProfitabilityField.P50),
    CVaR("Conditional Value at Risk", UiOrderEntryProfitabilityField.CVAR),
    Delta("Delta", UiOrderEntryProfitabilityField.DELTA),
    BetaWeightedDelta("Beta Weighted Delta", UiOrderEntryProfitabilityField.BETA_WEIGHTED_DELTA),
    Theta("Theta", UiOrderEntryProfitabilityField.THETA),
    Vega("Vega", UiOrderEntryProfitabilityField.VEGA),
    Gamma("Gamma", UiOrderEntryProfitabilityField.GAMMA);

    private final String description;
    private final UiOrderEntryProfitabilityField profitabilityField;

    OrderEntryStatisticConfigurableOption(String description, UiOrderEntryProfitabilityField profitabilityField) {
        this.description = description;
        this.profitabilityField = profitabilityField;
    }

    public String getDescription() {
        return description;
    }

    public UiOrderEntryProfitabilityField getProfitabilityField() {
        return profitabilityField;
    }
}
