/*
 * A nested preference group built under the name "cryptoTrading" within its parent, holding two
 * integer fields that default to 1. The getters unbox each field's current value. Example: with a
 * quantity step of 1 and a multiplier of 5, the order entry steps by 5.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;

/**
 * Step multipliers of the crypto order entry: the quantity step and the limit price tick are
 * multiplied by these.
 */
public class CryptoTradingPreferences extends BaseNestedPreference {

    public enum Property implements Key {
        /**
         * Constant names are the stored field names, looked up through name() when parsing, so
         * renaming one leaves values stored under the old name unread.
         */
        quantityStepMultiplier,
        priceTickMultiplier,
    }

    public CryptoTradingPreferences(NestedField parent) {
        super(parent, "cryptoTrading");
    }

    private final IntegerField quantityStepMultiplier = new IntegerField(this, Property.quantityStepMultiplier, 1);
    private final IntegerField priceTickMultiplier = new IntegerField(this, Property.priceTickMultiplier, 1);

    public IntegerField quantityStepMultiplierField() {
        return quantityStepMultiplier;
    }

    public int getQuantityStepMultiplier() {
        return quantityStepMultiplier.getValue();
    }

    public IntegerField priceTickMultiplierField() {
        return priceTickMultiplier;
    }

    public int getPriceTickMultiplier() {
        return priceTickMultiplier.getValue();
    }
}
