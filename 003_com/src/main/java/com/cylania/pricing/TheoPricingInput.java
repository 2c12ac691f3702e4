/*
 * Holds the editable volatility and the time to expiration of one pricing input, and reports their
 * changes as BouleObject change events keyed by Property, so views can follow edits. Time is first
 * measured from the evaluation date given at construction and is measured again by setEvaluateAt.
 * getTime converts the stored days into years for the pricing model.
 */
package com.cylania.pricing;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.Percent;

import java.util.Date;

/**
 * The pricing inputs of one option contract or one expiration: its implied volatility, which the
 * user may change, and its time to expiration from the evaluation date.
 */
public class TheoPricingInput extends BouleObject {

    /**
     * Keys of the change events: impliedVolatility comes from setImpliedVolatility and time from
     * setEvaluateAt.
     */
    public enum Property implements Key {
        impliedVolatility,
        time
    }

    /**
     * Identifies this input within TheoPricingInputs: either a contract symbol or an expiration
     * key.
     */
    private final String lookupKey;
    private final Date expirationDate;
    private Percent impliedVolatility;
    /**
     * Fractional days from the evaluation date, clamped to zero once expiration has passed.
     */
    private double daysToExpiration;

    public TheoPricingInput(String lookupKey, Date expirationDate, Percent impliedVolatility, Date evaluateAt) {
        this.lookupKey = lookupKey;
        this.expirationDate = expirationDate;
        this.impliedVolatility = impliedVolatility;
        this.daysToExpiration = daysToExpiration(evaluateAt, expirationDate);
    }

    private static double daysToExpiration(Date evaluateAt, Date expirationDate) {
        if (null == expirationDate || null == evaluateAt) {
            // With either date missing no time remains, so the input is treated as expired.
            return 0;
        }
        return Math.max(0, OptionUtil.daysToExpirationFraction(evaluateAt, expirationDate));
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Percent getImpliedVolatility() {
        return impliedVolatility;
    }

    public void setImpliedVolatility(Percent impliedVolatility) {
        // The event is built before the field changes so that it carries the old value.
        ChangeEvent event = willTrigger(Property.impliedVolatility, this.impliedVolatility, impliedVolatility);
        this.impliedVolatility = impliedVolatility;
        trigger(event);
    }

    public double getDaysToExpiration() {
        return daysToExpiration;
    }

    /**
     * Time to expiration in years, never zero.
     */
    public double getTime() {
        return OptionUtil.daysInFractionOfYear(daysToExpiration);
    }

    /**
     * Measures the time to expiration from another evaluation date.
     */
    public void setEvaluateAt(Date evaluateAt) {
        double days = daysToExpiration(evaluateAt, expirationDate);
        // An unchanged day count fires no time event.
        if (days == daysToExpiration) {
            return;
        }
        ChangeEvent event = willTrigger(Property.time, daysToExpiration, days);
        this.daysToExpiration = days;
        trigger(event);
    }

    @Override
    public String toString() {
        return "TheoPricingInput{" + lookupKey + ", iv=" + impliedVolatility + ", days=" + daysToExpiration + "}";
    }
}
