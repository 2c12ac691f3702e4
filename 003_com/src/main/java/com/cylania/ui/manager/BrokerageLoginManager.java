/*
 * Declares the sign-in steps against a brokerage: logging in with credentials and optionally
 * remembering the session, then later restoring, checking or clearing it.
 */
package com.cylania.ui.manager;

import com.cylania.util.RequestState;

/**
 * Signs the user in to a brokerage and keeps, restores or clears the remembered session. Each call
 * that does work returns a RequestState that reports its progress and result.
 */
public interface BrokerageLoginManager {

    /**
     * rememberSession decides whether isPastSessionPresent and reloadSession can later bring this
     * session back.
     */
    RequestState login(String username, String password, boolean rememberSession);

    /**
     * Whether a remembered session is stored that {@link #reloadSession()} can restore.
     */
    boolean isPastSessionPresent();

    /**
     * Restores the remembered session.
     */
    RequestState reloadSession();

    RequestState validateSession();

    /**
     * Forgets the current and the remembered session.
     */
    void clearSession();
}
