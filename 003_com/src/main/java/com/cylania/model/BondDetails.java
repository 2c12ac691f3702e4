/*
 * Observable reference data for a bond. Each setter reads the old and new values before assigning
 * and fires the change event after, so observers keyed by Property see the updated field.
 */
package com.cylania.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Date;

/**
 * Reference details of a bond, loaded separately from its position.
 */
public class BondDetails extends BouleObject {

    /**
     * Each key names the field whose change it reports.
     */
    public enum Property implements Key {
        symbol,
        maturityDate,
    }

    private String symbol;
    /**
     * Null until loaded.
     */
    private Date maturityDate;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(final String symbol) {
        final ChangeEvent event = willTrigger(Property.symbol, this.symbol, symbol);
        this.symbol = symbol;
        trigger(event);
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(final Date maturityDate) {
        final ChangeEvent event = willTrigger(Property.maturityDate, this.maturityDate, maturityDate);
        this.maturityDate = maturityDate;
        trigger(event);
    }
}
