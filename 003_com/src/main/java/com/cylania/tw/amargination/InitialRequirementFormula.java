/*
 * Holds the terms of a SPAN initial requirement for one underlying and derives the requirement
 * from them. getInitialRequirement computes the result, getInitialRequirementFormatted formats it,
 * and explain writes every term plus the result as text. All terms are fixed at construction, so
 * every call gives the same result.
 */
package com.cylania.tw.amargination;

/**
 * How SPAN arrives at the initial requirement of one underlying: the scan risk plus the
 * intra-commodity spread and delivery charges, less the inter-commodity spread credit, but never
 * less than the short option minimum.
 */
public class InitialRequirementFormula {

    private final double scanRisk;
    private final double intraCommoditySpreadCharge;
    private final double deliveryCharge;
    private final double interCommoditySpreadCredit;
    private final double shortOptionMinimum;

    public InitialRequirementFormula(double scanRisk, double intraCommoditySpreadCharge, double deliveryCharge,
                                     double interCommoditySpreadCredit, double shortOptionMinimum) {
        this.scanRisk = scanRisk;
        this.intraCommoditySpreadCharge = intraCommoditySpreadCharge;
        this.deliveryCharge = deliveryCharge;
        this.interCommoditySpreadCredit = interCommoditySpreadCredit;
        this.shortOptionMinimum = shortOptionMinimum;
    }

    public double getInitialRequirement() {
        // The credit is the only term that lowers the risk; the three charges add to the scan
        // risk.
        double risk = scanRisk + intraCommoditySpreadCharge + deliveryCharge - interCommoditySpreadCredit;
        // Example: scan risk 1000, intra-commodity charge 200, delivery charge 50 and credit 300
        // give 950. A short option minimum of 1200 lifts the result to 1200.
        return Math.max(risk, shortOptionMinimum);
    }

    public String getInitialRequirementFormatted() {
        return format(getInitialRequirement());
    }

    /**
     * The terms of the formula, one per line.
     */
    public String explain() {
        // With the example above this ends with "= 1,200.00", one term per line and the result
        // last.
        return "Scan risk: " + format(scanRisk)
                + "\n+ Intra-commodity spread charge: " + format(intraCommoditySpreadCharge)
                + "\n+ Delivery charge: " + format(deliveryCharge)
                + "\n- Inter-commodity spread credit: " + format(interCommoditySpreadCredit)
                + "\nat least the short option minimum: " + format(shortOptionMinimum)
                + "\n= " + getInitialRequirementFormatted();
    }

    private static String format(double value) {
        // Uses grouping separators and two decimals in the default locale, so 1200 becomes
        // "1,200.00".
        return String.format("%,.2f", value);
    }

    public double getScanRisk() {
        return scanRisk;
    }

    public double getIntraCommoditySpreadCharge() {
        return intraCommoditySpreadCharge;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getInterCommoditySpreadCredit() {
        return interCommoditySpreadCredit;
    }

    public double getShortOptionMinimum() {
        return shortOptionMinimum;
    }
}
