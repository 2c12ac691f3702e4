/*
 * Mutable holder of an order's fee figures, filled through setters. Every Cost field starts at
 * Cost.ZERO and the breakdown starts as an empty list, so a fresh instance reads as no fees.
 * Totals are not derived from the parts: totalFees is stored as set, while getTransactionFees
 * combines three parts each time it is called.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;

import java.util.Collections;
import java.util.List;

/**
 * What an order costs beyond its price: commission, clearing, proprietary index option,
 * regulatory and exchange fees (itemized), their total, and any rebates.
 */
public class FeeCalculation {
    private Cost commission = Cost.ZERO;
    private Cost clearingFees = Cost.ZERO;
    private Cost proprietaryIndexOptionFees = Cost.ZERO;
    private Cost regulatoryFees = Cost.ZERO;
    /**
     * The default is the shared immutable empty list.
     */
    private List<FeeBreakdown> regulatoryFeesBreakdown = Collections.emptyList();
    /**
     * Stored on its own; setting the parts does not update it.
     */
    private Cost totalFees = Cost.ZERO;
    private Cost rebates = Cost.ZERO;

    public Cost getCommission() {
        return commission;
    }

    public void setCommission(Cost commission) {
        this.commission = commission;
    }

    public Cost getClearingFees() {
        return clearingFees;
    }

    public void setClearingFees(Cost clearingFees) {
        this.clearingFees = clearingFees;
    }

    public Cost getProprietaryIndexOptionFees() {
        return proprietaryIndexOptionFees;
    }

    public void setProprietaryIndexOptionFees(Cost proprietaryIndexOptionFees) {
        this.proprietaryIndexOptionFees = proprietaryIndexOptionFees;
    }

    public Cost getRegulatoryFees() {
        return regulatoryFees;
    }

    public void setRegulatoryFees(Cost regulatoryFees) {
        this.regulatoryFees = regulatoryFees;
    }

    public List<FeeBreakdown> getRegulatoryFeesBreakdown() {
        return regulatoryFeesBreakdown;
    }

    public void setRegulatoryFeesBreakdown(List<FeeBreakdown> regulatoryFeesBreakdown) {
        // Null is replaced with the immutable empty list, so getRegulatoryFeesBreakdown can be
        // iterated without a null check.
        this.regulatoryFeesBreakdown = null == regulatoryFeesBreakdown ? Collections.emptyList() : regulatoryFeesBreakdown;
    }

    /**
     * The fees besides commission: clearing, proprietary index option and regulatory fees.
     */
    public Cost getTransactionFees() {
        // Starts from clearingFees and folds in the index option fees and then the regulatory fees
        // with Cost.adjust; commission, rebates and totalFees do not enter.
        return clearingFees.adjust(proprietaryIndexOptionFees).adjust(regulatoryFees);
    }

    public Cost getTotalFees() {
        return totalFees;
    }

    public void setTotalFees(Cost totalFees) {
        this.totalFees = totalFees;
    }

    public Cost getRebates() {
        return rebates;
    }

    public void setRebates(Cost rebates) {
        this.rebates = rebates;
    }
}
