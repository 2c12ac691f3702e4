/*
 * Node for an order in the chain. Its legs sit in an observable array, while the removal list,
 * fill cost and market snapshot are plain fields that fire no change events. OrderChainParser
 * fills the legs and the snapshot, and once all nodes of a chain exist it adds matching
 * expiration, assignment and exercise transactions to the removal list.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.Cost;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of the chain with its legs, the price it filled at and the market around it when it
 * was sent.
 */
public class OrderNode extends OrderChainNode {
    /**
     * Starts with a capacity of 4; the array is final and filled in place through getLegs, never
     * replaced.
     */
    private final BouleArray<OrderNodeLeg> legs = new ArrayProxy<>(4);
    /**
     * Expirations and assignments that removed options this order opened.
     */
    private final List<TransactionNode> optionRemovalTransactions = new ArrayList<>();
    private Cost fillCostPerQuantity;
    private MarketStateSnapshot marketStateSnapshot;

    public OrderNode(String id) {
        super(id);
    }

    public BouleArray<OrderNodeLeg> getLegs() {
        return legs;
    }

    public List<TransactionNode> getOptionRemovalTransactions() {
        return optionRemovalTransactions;
    }

    /**
     * The fill price per unit with its debit or credit; null while nothing filled.
     */
    public Cost getFillCostPerQuantity() {
        return fillCostPerQuantity;
    }

    /**
     * Unlike the time and description setters of the base node, this fires no change event.
     */
    public void setFillCostPerQuantity(Cost fillCostPerQuantity) {
        this.fillCostPerQuantity = fillCostPerQuantity;
    }

    /**
     * Null when no snapshot was taken for the order.
     */
    public MarketStateSnapshot getMarketStateSnapshot() {
        return marketStateSnapshot;
    }

    public void setMarketStateSnapshot(MarketStateSnapshot marketStateSnapshot) {
        this.marketStateSnapshot = marketStateSnapshot;
    }
}
