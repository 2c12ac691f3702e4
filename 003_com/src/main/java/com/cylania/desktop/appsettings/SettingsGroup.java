package com.cylania.desktop.appsettings;

/**
 * Settings pages, in this declaration order.
 */
public enum SettingsGroup {
    GENERAL,
    ACCOUNTS,
    TRADE,
    /**
     * Columns of the portfolio reports (capital requirements, risk analysis).
     */
    POSITION_REPORTS,
    WATCHLISTS,
    CHART,
    COMMUNICATIONS,
    SOUND
}
