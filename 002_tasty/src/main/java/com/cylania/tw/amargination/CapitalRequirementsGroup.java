/*
 * Holds one underlying's row of a capital requirements report: three requirement totals fixed when
 * the group is made, the positions behind them, and optional figures and flags filled in
 * afterwards through setters. The parser builds each group from the report's groups array, sets
 * the optional values, then adds positions to the list that getPositions returns.
 */
package com.cylania.tw.amargination;

import java.util.ArrayList;
import java.util.List;

/**
 * The requirements of the positions on one underlying.
 */
public class CapitalRequirementsGroup {

    /**
     * Set once in the constructor from the group's underlying-symbol and description fields.
     */
    private final String underlyingSymbol;
    private final String description;
    /**
     * The three requirement totals are final; the parser passes zero for any that the source
     * omits.
     */
    private final double buyingPowerEffect;
    private final double marginRequirement;
    private final double maintenanceRequirement;
    /**
     * Created empty and never replaced; it is filled by adding to the list that getPositions
     * returns.
     */
    private final List<CapitalRequirementsPositionEntry> positions = new ArrayList<>();
    /**
     * Amounts and percents (fractions) the report may give besides the requirements; NaN when it
     * gives none.
     */
    private double alternativeMinimumCharge = Double.NaN;
    private double finraAlternativeMinimumCharge = Double.NaN;
    private double alternativeVegaMinimumCharge = Double.NaN;
    private double alternativeExtrinsicMinimumCharge = Double.NaN;
    /**
     * Both range ends and pointOfNoReturn come from source fields with a -percent suffix and keep
     * their fraction form, so 0.05 means five percent.
     */
    private double expectedPriceRangeUp = Double.NaN;
    private double expectedPriceRangeDown = Double.NaN;
    private double pointOfNoReturn = Double.NaN;
    /**
     * Both flags default to false and stay false when the source lacks them.
     */
    private boolean includesWorkingOrder;
    private boolean hasElevatedEarnings;

    /**
     * Only the required figures are taken here; every optional figure starts as NaN until its
     * setter runs.
     */
    public CapitalRequirementsGroup(String underlyingSymbol, String description, double buyingPowerEffect,
                                    double marginRequirement, double maintenanceRequirement) {
        this.underlyingSymbol = underlyingSymbol;
        this.description = description;
        this.buyingPowerEffect = buyingPowerEffect;
        this.marginRequirement = marginRequirement;
        this.maintenanceRequirement = maintenanceRequirement;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public String getDescription() {
        return description;
    }

    public double getBuyingPowerEffect() {
        return buyingPowerEffect;
    }

    public double getMarginRequirement() {
        return marginRequirement;
    }

    public double getMaintenanceRequirement() {
        return maintenanceRequirement;
    }

    /**
     * Returns the live list, not a copy: adding to it changes this group, which is how positions
     * get filled in.
     */
    public List<CapitalRequirementsPositionEntry> getPositions() {
        return positions;
    }

    public double getAlternativeMinimumCharge() {
        return alternativeMinimumCharge;
    }

    /**
     * Any double is stored, NaN included, which reads as no charge given.
     */
    public void setAlternativeMinimumCharge(double alternativeMinimumCharge) {
        this.alternativeMinimumCharge = alternativeMinimumCharge;
    }

    public double getFinraAlternativeMinimumCharge() {
        return finraAlternativeMinimumCharge;
    }

    public void setFinraAlternativeMinimumCharge(double finraAlternativeMinimumCharge) {
        this.finraAlternativeMinimumCharge = finraAlternativeMinimumCharge;
    }

    public double getAlternativeVegaMinimumCharge() {
        return alternativeVegaMinimumCharge;
    }

    public void setAlternativeVegaMinimumCharge(double alternativeVegaMinimumCharge) {
        this.alternativeVegaMinimumCharge = alternativeVegaMinimumCharge;
    }

    public double getAlternativeExtrinsicMinimumCharge() {
        return alternativeExtrinsicMinimumCharge;
    }

    public void setAlternativeExtrinsicMinimumCharge(double alternativeExtrinsicMinimumCharge) {
        this.alternativeExtrinsicMinimumCharge = alternativeExtrinsicMinimumCharge;
    }

    public double getExpectedPriceRangeUp() {
        return expectedPriceRangeUp;
    }

    public void setExpectedPriceRangeUp(double expectedPriceRangeUp) {
        this.expectedPriceRangeUp = expectedPriceRangeUp;
    }

    public double getExpectedPriceRangeDown() {
        return expectedPriceRangeDown;
    }

    public void setExpectedPriceRangeDown(double expectedPriceRangeDown) {
        this.expectedPriceRangeDown = expectedPriceRangeDown;
    }

    public double getPointOfNoReturn() {
        return pointOfNoReturn;
    }

    /**
     * Stored as given; the parser hands over NaN when the report omits it.
     */
    public void setPointOfNoReturn(double pointOfNoReturn) {
        this.pointOfNoReturn = pointOfNoReturn;
    }

    public boolean isIncludesWorkingOrder() {
        return includesWorkingOrder;
    }

    public void setIncludesWorkingOrder(boolean includesWorkingOrder) {
        this.includesWorkingOrder = includesWorkingOrder;
    }

    public boolean getHasElevatedEarnings() {
        return hasElevatedEarnings;
    }

    /**
     * Set false both when the report says false and when it omits the field.
     */
    public void setHasElevatedEarnings(boolean hasElevatedEarnings) {
        this.hasElevatedEarnings = hasElevatedEarnings;
    }
}
