/*
 * Immutable record of one item delivered under a contract, pairing a root symbol and a
 * DeliverableType with a description, amount, symbol and percent. The constructor stores each
 * argument as given, with no checks, and the getters return them.
 */
package com.cylania.trade.model;

public class Deliverable {
    private final String rootSymbol;
    private final DeliverableType deliverableType;
    private final String description;
    private final double amount;
    private final String symbol;
    /**
     * Kept as text rather than parsed into a number.
     */
    private final String percent;

    public Deliverable(String rootSymbol, DeliverableType deliverableType, String description, double amount, String symbol, String percent) {
        this.rootSymbol = rootSymbol;
        this.deliverableType = deliverableType;
        this.description = description;
        this.amount = amount;
        this.symbol = symbol;
        this.percent = percent;
    }

    public String getRootSymbol() {
        return rootSymbol;
    }

    public DeliverableType getDeliverableType() {
        return deliverableType;
    }

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getPercent() {
        return percent;
    }
}
