/*
 * Holds one TwConfig, created from the app config on first request; clear drops it so the next
 * getConfig builds a fresh one.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.tw.config.TwConfig;

public final class TwTrading {

    private static TwConfig config;

    private TwTrading() {
    }

    public static TwConfig getConfig() {
        if (null == config) {
            config = DesktopApp.CONFIG.createTwConfig();
        }
        return config;
    }

    public static void clear() {
        config = null;
    }
}
