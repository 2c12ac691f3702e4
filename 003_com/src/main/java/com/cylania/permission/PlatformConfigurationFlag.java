package com.cylania.permission;

/**
 * Platform behaviors that the customer's region switches on or off. The server names each flag by
 * its constant name.
 */
public enum PlatformConfigurationFlag {
    /**
     * Orders placed from a chart may be sent without the confirmation dialog.
     */
    ALLOW_SKIP_TRADE_CONFIRMATION,
}
