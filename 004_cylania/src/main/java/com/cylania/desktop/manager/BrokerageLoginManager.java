/*
 * Contract for brokerage sign-in: detecting a past session, logging in with optional session
 * remembering, validating the session and clearing, with progress reported through RequestState.
 */
package com.cylania.desktop.manager;

import com.cylania.util.RequestState;

public interface BrokerageLoginManager {

    boolean isPastSessionPresent();

    RequestState login(String username, String password, boolean rememberSession);

    RequestState validateSession();

    void clear();
}
