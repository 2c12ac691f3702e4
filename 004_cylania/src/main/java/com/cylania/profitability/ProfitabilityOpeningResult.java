/*
 * Builds the opening side of a profitability result: the constructor merges the given zones, then
 * scans the merged list once to keep the largest credit extreme cost as max gain and the largest
 * debit extreme cost as max loss. Both start at Cost.ZERO, so an order with no credit zone reports
 * zero gain, and likewise for loss.
 */
package com.cylania.profitability;

import com.cylania.trade.model.Cost;

import java.util.List;

/**
 * The opening result.
 */
public class ProfitabilityOpeningResult {
    private final List<ProfitabilityZone> zones;
    private Cost maxGain = Cost.ZERO;
    private Cost maxLoss = Cost.ZERO;

    ProfitabilityOpeningResult(List<ProfitabilityZone> zones) {
        // Merging has to come first because the scan below reads getZones(), which returns only
        // the merged list.
        this.zones = ProfitabilityZone.asMerged(zones);
        calculateOpeningMaxGainLossFromZones();
    }

    /**
     * The merged price zones for the calculation
     */
    public List<ProfitabilityZone> getZones() {
        return zones;
    }

    public Cost getMaxGain() {
        return maxGain;
    }

    private void setMaxGain(Cost maxGain) {
        if (maxGain.isLoss()) {
            throw new IllegalArgumentException("maxGain cannot be a loss");
        }
        this.maxGain = maxGain;
    }

    public Cost getMaxLoss() {
        return maxLoss;
    }

    private void setOpeningMaxLoss(Cost maxLoss) {
        if (maxLoss.isGain()) {
            throw new IllegalArgumentException("openingMaxLoss cannot be a gain");
        }
        this.maxLoss = maxLoss;
    }

    /**
     * Determine the opening max gain and max loss from the extreme costs of the zones
     */
    public void calculateOpeningMaxGainLossFromZones() {

        Cost cost;
        for (ProfitabilityZone zone : getZones()) {
            cost = zone.getExtremeCost();
            // A zone with a null extreme cost adds nothing to either total.
            if (null == cost) {
                continue;
            }
            // Values are compared with getValue() against the current holder; a cost that is
            // neither credit nor debit leaves both totals unchanged.
            if (cost.isCredit()) {
                if (cost.getValue() > getMaxGain().getValue()) {
                    setMaxGain(cost);
                }
            } else if (cost.isDebit()) {
                if (cost.getValue() > getMaxLoss().getValue()) {
                    setOpeningMaxLoss(cost);
                }
            }
        }
    }
}
