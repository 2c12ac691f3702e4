package com.cylania.desktop.appsettings;

/**
 * Settings pages, in this declaration order.
 */
public enum SettingsGroup {
    GENERAL,
    ACCOUNTS,
    TRADE,
    WATCHLISTS,
    CHART,
    COMMUNICATIONS,
    SOUND,
    IEX
}
