/*
 * Event that carries the brokerage mode chosen at sign-in to its observers.
 */
package com.cylania.desktop.eventbus;

import com.cylania.desktop.trade.BrokerageMode;

import java.util.Objects;

public class BrokerageSignInEvent {
    private final BrokerageMode brokerageMode;

    public BrokerageSignInEvent( BrokerageMode brokerageMode ) {
        // A null mode fails here with a NullPointerException, so getBrokerageMode never returns
        // null.
        this.brokerageMode = Objects.requireNonNull(brokerageMode);
    }

    public BrokerageMode getBrokerageMode( ) {
        return brokerageMode;
    }
}
