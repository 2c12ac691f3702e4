/*
 * Contract for an open brokerage session: logout, session validation and trade-session setup, each
 * reported through a RequestState.
 */
package com.cylania.desktop.manager;

import com.cylania.util.RequestState;

public interface BrokerageSessionManager {

    RequestState logout();

    RequestState validateSession();

    RequestState initTradeSession();
}
