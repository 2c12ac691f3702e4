/*
 * Holds one equity's instrument fields, set one by one by whatever reads the equities response,
 * and carries that call's request state through its TwRequestState parent. The options-session
 * list is final and has no setter, so it is filled in place through its getter. hasOptionsSession
 * is worked out from that list each time and is not stored.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.TimeInForce;

import java.util.ArrayList;
import java.util.List;

/**
 * Instrument data of one equity (stock or ETF), as the equities endpoint returns it; also the
 * request state of that call.
 */
public class TwEquity extends TwRequestState {
    private String symbol;
    private String description;
    private boolean etf;
    private boolean overnightTradingPermitted;
    /**
     * Routed times in force accepted for options on this equity during the extended options
     * session; empty when its options do not trade in that session.
     */
    private final List<TimeInForce> optionsSessionTimeInForces = new ArrayList<>();

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEtf() {
        return etf;
    }

    public void setEtf(boolean etf) {
        this.etf = etf;
    }

    public boolean isOvernightTradingPermitted() {
        return overnightTradingPermitted;
    }

    public void setOvernightTradingPermitted(boolean overnightTradingPermitted) {
        this.overnightTradingPermitted = overnightTradingPermitted;
    }

    /**
     * Returns the list itself, not a copy. Adding to it is how the times in force get filled, and
     * it changes what hasOptionsSession reports.
     */
    public List<TimeInForce> getOptionsSessionTimeInForces() {
        return optionsSessionTimeInForces;
    }

    /**
     * True as soon as the list holds a single entry.
     */
    public boolean hasOptionsSession() {
        return !optionsSessionTimeInForces.isEmpty();
    }
}
