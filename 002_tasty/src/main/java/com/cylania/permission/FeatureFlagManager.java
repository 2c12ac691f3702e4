package com.cylania.permission;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Feature switches of the trading platform. A flag set here wins; otherwise the system property
 * or environment variable of the flag's name decides, and then the flag's default.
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

    private static final Map<String, Boolean> DEFAULTS = Map.of(OPTIONS_TRADING_SESSIONS, true);

    private final Map<String, Boolean> overrides = new HashMap<>();

    @Inject
    public FeatureFlagManager() {
    }

    public boolean isEnabled(String flag) {
        Boolean value = overrides.get(flag);
        if (null != value) {
            return value;
        }
        String configured = System.getProperty(flag, System.getenv(flag));
        if (null != configured) {
            return Boolean.parseBoolean(configured.trim());
        }
        return DEFAULTS.getOrDefault(flag, false);
    }

    public void setEnabled(String flag, boolean enabled) {
        boolean old = isEnabled(flag);
        if (old == enabled && overrides.containsKey(flag)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.flags, old, enabled);
        overrides.put(flag, enabled);
        trigger(event);
    }
}
