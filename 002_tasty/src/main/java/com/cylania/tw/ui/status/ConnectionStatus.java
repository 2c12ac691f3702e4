/*
 * Connection states for the status header, ordered from healthy to fully offline.
 */
package com.cylania.tw.ui.status;

/**
 * The health of the session's data connections, as the status header shows it.
 */
public enum ConnectionStatus {
    CONNECTED,
    /**
     * Shown for a short while after the connections came back.
     */
    RECONNECTED,
    DELAYED_QUOTES,
    ACCOUNT_DATA_UNAVAILABLE,
    MARKET_DATA_UNAVAILABLE,
    ACCOUNT_AND_MARKET_DATA_UNAVAILABLE,
    OFFLINE;

    /**
     * Only missing data counts; CONNECTED, RECONNECTED and DELAYED_QUOTES do not, so only recovery
     * from these four is shown as RECONNECTED.
     */
    public boolean isUnavailable() {
        return this == ACCOUNT_DATA_UNAVAILABLE || this == MARKET_DATA_UNAVAILABLE
                || this == ACCOUNT_AND_MARKET_DATA_UNAVAILABLE || this == OFFLINE;
    }
}
