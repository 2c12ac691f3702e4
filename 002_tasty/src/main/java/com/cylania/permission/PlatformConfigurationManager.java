/*
 * Contract for region-based platform configuration. setRegulatoryDomain returns the request state
 * of its load, and changes are announced under Property.configuration, so observers recompute on
 * that key rather than polling.
 */
package com.cylania.permission;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.util.RequestState;

/**
 * The platform configuration of the signed-in customer's region: which broker brand the platform
 * runs under, which platform behaviors are on, and which kinds of trading are permitted.
 */
public interface PlatformConfigurationManager extends Bouleable {

    /**
     * Broker name of the default brand.
     */
    String BROKER_TASTYTRADE = "tastytrade";
    /**
     * Broker name of the IG brand.
     */
    String BROKER_IG = "IG";

    enum Property implements Key {
        configuration
    }

    /**
     * Loads the configuration of the customer's regulatory domain; observers of
     * Property.configuration are told when it changes.
     */
    RequestState setRegulatoryDomain(String regulatoryDomain);

    String getRegulatoryDomain();

    String getBroker();

    /**
     * Platform behaviors and kinds of trading are kept apart: this takes a
     * PlatformConfigurationFlag, while getTradePermission takes a TradeFlag.
     */
    boolean isEnabled(PlatformConfigurationFlag flag);

    TradePermission getTradePermission(TradeFlag flag);
}
