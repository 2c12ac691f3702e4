/*
 * Represents one order chain as a BouleObject, so screens can listen for changes. The id, account
 * and underlying are fixed at construction. The nodes array is filled by callers. The brokerage's
 * figures arrive as a whole ComputedData through setComputedData, and the live value of open legs
 * arrives separately through setCurrentValue. The statistics getters read ComputedData, or return
 * zero before it arrives. Total gain mixes both sources, so each setter fires totalGain.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.util.Date;

/**
 * The orders and transactions on one underlying of one account that built, adjusted and closed a
 * position, in the order they happened. The brokerage computes the realized figures (ComputedData,
 * whose changes the chain fires under ComputedData.Property keys); the current value of the open
 * legs is set from live quotes.
 */
public class OrderChain extends BouleObject implements OrderChainStatistics, HasDescription {

    /**
     * Keys for the chain's own fields; figures fire under ComputedData.Property and derived
     * statistics under OrderChainStatistics.Property.
     */
    public enum Property implements Key {
        description,
        updatedAt,
        nodes
    }

    /**
     * Identity fields are final; toString shows only these.
     */
    private final String id;
    private final String accountNumber;
    private final Security underlyingSecurity;
    /**
     * Made with the chain and never replaced; callers add and remove nodes in it.
     */
    private final BouleArray<OrderChainNode> nodes = new ArrayProxy<>();
    private String description;
    private Date updatedAt;
    private ComputedData computedData;
    /**
     * Both current values start at ZERO, and their setters turn null into ZERO, so the fields are
     * never null.
     */
    private Cost currentValue = Cost.ZERO;
    private Cost currentValuePerUnit = Cost.ZERO;

    public OrderChain(String id, String accountNumber, Security underlyingSecurity) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.underlyingSecurity = underlyingSecurity;
    }

    public String getId() {
        return id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public BouleArray<OrderChainNode> getNodes() {
        return nodes;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        ChangeEvent event = willTrigger(Property.description, this.description, description);
        this.description = description;
        trigger(event);
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        ChangeEvent event = willTrigger(Property.updatedAt, this.updatedAt, updatedAt);
        this.updatedAt = updatedAt;
        trigger(event);
    }

    /**
     * Null until the brokerage's figures arrive.
     */
    public ComputedData getComputedData() {
        return computedData;
    }

    /**
     * Stores the new figures, then fires a change for each computed value that differs, and for
     * the statistics that follow from them.
     */
    public void setComputedData(ComputedData computedData) {
        // The old data is kept so each property can be compared and reported with its old value.
        final ComputedData old = this.computedData;
        this.computedData = computedData;
        // Only properties whose values actually differ are fired.
        for (ComputedData.Property property : ComputedData.Property.values()) {
            if (ComputedData.differ(old, computedData, property)) {
                trigger(property, null == old ? null : old.get(property), null == computedData ? null : computedData.get(property));
            }
        }
        // The statistics are triggered on every call with null as the old value, even when
        // unchanged, so listeners re-read them.
        trigger(OrderChainStatistics.Property.totalFees, null, getTotalFees());
        trigger(OrderChainStatistics.Property.totalCommissions, null, getTotalCommissions());
        trigger(OrderChainStatistics.Property.realizedGain, null, getRealizedGain());
        trigger(OrderChainStatistics.Property.realizedGainWithFees, null, getRealizedGainWithFees());
        trigger(OrderChainStatistics.Property.totalCost, null, getTotalCost());
        trigger(OrderChainStatistics.Property.totalCostPerUnit, null, getTotalCostPerUnit());
        trigger(OrderChainStatistics.Property.totalGain, null, getTotalGain());
        // Duration is triggered with its value at this moment; for an open chain it keeps growing
        // without further events.
        trigger(OrderChainStatistics.Property.duration, null, getDuration());
    }

    public boolean isOpen() {
        return null != computedData && computedData.isOpen();
    }

    @Override
    public Cost getTotalFees() {
        return null == computedData ? Cost.ZERO : computedData.getTotalFees();
    }

    @Override
    public Cost getTotalCommissions() {
        return null == computedData ? Cost.ZERO : computedData.getTotalCommissions();
    }

    @Override
    public Cost getRealizedGain() {
        return null == computedData ? Cost.ZERO : computedData.getRealizedGain();
    }

    @Override
    public Cost getRealizedGainWithFees() {
        return null == computedData ? Cost.ZERO : computedData.getRealizedGainWithFees();
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }

    /**
     * Set from live quotes of the open legs; zero for a closed chain.
     */
    public void setCurrentValue(Cost currentValue) {
        // Null becomes ZERO, so getTotalGain never adjusts by null.
        final Cost value = null == currentValue ? Cost.ZERO : currentValue;
        // Read before the field changes, because getTotalGain uses currentValue; e.g. with
        // realized gain with fees 100 and current value 50 this is 150, and setting 80 fires
        // totalGain from 150 to 180.
        final Cost oldTotalGain = getTotalGain();
        ChangeEvent event = willTrigger(OrderChainStatistics.Property.currentValue, this.currentValue, value);
        this.currentValue = value;
        trigger(event);
        trigger(OrderChainStatistics.Property.totalGain, oldTotalGain, getTotalGain());
    }

    @Override
    public Cost getCurrentValuePerUnit() {
        return currentValuePerUnit;
    }

    public void setCurrentValuePerUnit(Cost currentValuePerUnit) {
        // Per-unit value does not feed total gain, so only its own change is fired.
        final Cost value = null == currentValuePerUnit ? Cost.ZERO : currentValuePerUnit;
        ChangeEvent event = willTrigger(OrderChainStatistics.Property.currentValuePerUnit, this.currentValuePerUnit, value);
        this.currentValuePerUnit = value;
        trigger(event);
    }

    /**
     * Realized gain with fees plus what the open legs are worth now.
     */
    @Override
    public Cost getTotalGain() {
        // Before computed data arrives this is ZERO adjusted by the current value.
        return getRealizedGainWithFees().adjust(currentValue);
    }

    @Override
    public Cost getTotalCost() {
        return null == computedData ? Cost.ZERO : computedData.getTotalCost();
    }

    @Override
    public Cost getTotalCostPerUnit() {
        return null == computedData ? Cost.ZERO : computedData.getTotalCostPerUnit();
    }

    /**
     * For an open chain the time since it opened; for a closed one the brokerage's duration.
     */
    @Override
    public long getDuration() {
        // No figures yet means zero duration.
        if (null == computedData) {
            return 0;
        }
        // Measured from the clock on each call, e.g. opened 60000 ms ago gives 60000. An open
        // chain with no openedAt falls back to the brokerage's value.
        if (computedData.isOpen() && null != computedData.getOpenedAt()) {
            return System.currentTimeMillis() - computedData.getOpenedAt().getTime();
        }
        return computedData.getDuration();
    }

    @Override
    public String toString() {
        // Leaves out description and figures, so the output stays the same as the data changes.
        return "OrderChain{" + id + ", " + accountNumber + ", " + underlyingSecurity + '}';
    }
}
