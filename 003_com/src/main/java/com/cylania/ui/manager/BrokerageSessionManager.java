/*
 * Declares how the trading session is opened after sign-in and closed on logout.
 */
package com.cylania.ui.manager;

import com.cylania.util.RequestState;

/**
 * The trading session of a signed-in brokerage user, each operation reporting through a returned
 * RequestState.
 */
public interface BrokerageSessionManager {

    /**
     * Loads what the trading screens need (accounts, positions, orders, streamers).
     */
    RequestState initTradeSession();

    RequestState logout();
}
