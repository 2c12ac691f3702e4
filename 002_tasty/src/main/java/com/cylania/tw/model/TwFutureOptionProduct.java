/*
 * Plain holder of one futures option product's root symbol, exchange, description and the root
 * symbol of the futures product it settles into. Every field starts null and changes only through
 * its setter, with no checks and no derived values.
 */
package com.cylania.tw.model;

/**
 * A futures option product: the root symbol its options trade under and the futures product they
 * settle into.
 */
public class TwFutureOptionProduct {
    private String rootSymbol;
    private String exchange;
    private String futureProductRootSymbol;
    private String description;

    public String getRootSymbol() {
        return rootSymbol;
    }

    public void setRootSymbol(String rootSymbol) {
        this.rootSymbol = rootSymbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /**
     * Links to the futures product by root symbol only; no futures object is held here.
     */
    public String getFutureProductRootSymbol() {
        return futureProductRootSymbol;
    }

    public void setFutureProductRootSymbol(String futureProductRootSymbol) {
        this.futureProductRootSymbol = futureProductRootSymbol;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
