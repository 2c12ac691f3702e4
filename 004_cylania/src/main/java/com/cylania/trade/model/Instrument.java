package com.cylania.trade.model;

import java.util.Date;

/**
 * A tradable instrument. The option fields, such as expiration, call or put, and strike, apply
 * only to derivatives.
 */
public interface Instrument {
    /**
     * Symbol of the security.
     */
    String getSymbol();

    /**
     * Type of asset this security is.
     */
    AssetType getAssetType();

    /**
     * The instrument this one is based on.
     */
    Instrument getUnderlying();

    String getDescription();

    Date getExpirationDate();

    OptionType getCallOrPut();

    double getStrikePrice();
}
