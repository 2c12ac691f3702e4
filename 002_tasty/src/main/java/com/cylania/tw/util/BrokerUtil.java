/*
 * Chooses between two brand-specific values by comparing the configured broker name with
 * BROKER_IG.
 */
package com.cylania.tw.util;

import com.cylania.permission.PlatformConfigurationManager;

/**
 * Picks brand-dependent values by the broker the platform configuration names.
 */
public final class BrokerUtil {

    private BrokerUtil() {
    }

    /**
     * A null configuration counts as not IG; the comparison ignores case, and a null broker name
     * does not match.
     */
    public static boolean isIg(PlatformConfigurationManager platformConfigurationManager) {
        return null != platformConfigurationManager
                && PlatformConfigurationManager.BROKER_IG.equalsIgnoreCase(platformConfigurationManager.getBroker());
    }

    /**
     * Returns the IG value under the IG brand and the default value otherwise.
     */
    public static <T> T getUrlByBroker(PlatformConfigurationManager platformConfigurationManager, T defaultValue, T igValue) {
        return isIg(platformConfigurationManager) ? igValue : defaultValue;
    }
}
