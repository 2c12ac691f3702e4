/*
 * Answers a named feature switch by reading the JVM's system properties and environment on every
 * call, with nothing cached, so a changed property takes effect on the next query. Callers
 * subscribe to the flags key to learn when they should recompute.
 */
package com.cylania.permission;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Feature switches of the trading platform. The system property or environment variable of the
 * flag's name decides, and then the flag's default.
 */
@Singleton
public class FeatureFlagManager extends BouleObject {

    /**
     * Trading options in the extended options session. On unless switched off.
     */
    public static final String OPTIONS_TRADING_SESSIONS = "OPTIONS_TRADING_SESSIONS";

    public enum Property implements Key {
        flags
    }

    /**
     * Immutable map; flags not listed here default to off.
     */
    private static final Map<String, Boolean> DEFAULTS = Map.of(OPTIONS_TRADING_SESSIONS, true);

    @Inject
    public FeatureFlagManager() {
    }

    public boolean isEnabled(String flag) {
        // The system property wins, and the environment variable is only getProperty's fallback,
        // so the environment is read only when the property is unset.
        String configured = System.getProperty(flag, System.getenv(flag));
        if (null != configured) {
            // parseBoolean is true only for "true" in any letter case, so any other set value,
            // such as "yes" or "1", turns the flag off even when its default is on.
            return Boolean.parseBoolean(configured.trim());
        }
        return DEFAULTS.getOrDefault(flag, false);
    }
}
