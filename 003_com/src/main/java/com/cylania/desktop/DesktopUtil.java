/*
 * Groups static desktop helpers: layout size constants, a switch that sets the JavaFX touch system
 * property, a reflective override that turns on touch-style scrollbars, a map of platform details,
 * and a window-title lookup. The static initializer calls init when the class loads, so
 * referencing any constant also sets the touch property. forceTouchStyleScrollbars acts only when
 * the JavaFX touch flag is still false. Any failure in that override is logged as a warning and
 * does not stop the app.
 */
package com.cylania.desktop;

import com.sun.javafx.scene.control.Properties;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.util.BrokerUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DesktopUtil {
    public static final double TRADING_MIN_WIDTH = 1270;
    public static final double TRADING_MIN_HEIGHT = 740;

    public static final double RIGHT_SIDEBAR_MIN_WIDTH = 410;
    public static final double RIGHT_SIDEBAR_COLLAPSE_THRESHOLD = 1655;
    private static final Logger logger = LoggerFactory.getLogger(DesktopApp.class);
    static {
        init();
    }

    /**
     * Load early in startup
     */
    public static void init() {
        System.setProperty("com.sun.javafx.touch", "true");
    }

    private DesktopUtil() {}

    public static void forceTouchStyleScrollbars() {
        try {
            // Clearing the FINAL bit in the field's modifiers is what lets setBoolean write a
            // static final field. Any failure, including a missing field, is caught as Throwable
            // and only logged, so the app carries on with normal scrollbars.
            if (!Properties.IS_TOUCH_SUPPORTED) {
                // use reflection to force touch scrollbar styling
                Field isTouchSupported = Properties.class.getDeclaredField("IS_TOUCH_SUPPORTED");
                isTouchSupported.setAccessible(true);

                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(isTouchSupported, isTouchSupported.getModifiers() & ~Modifier.FINAL);

                isTouchSupported.setBoolean(null, true);
            }
        } catch (Throwable t) {
            // Swallow the exception here
            logger.warn("Could not force the usage of touch style scrollbars", t);
        }
    }

    /**
     * Each value comes from a system property, so a key maps to null when that property is unset
     * (for example javafx.version outside a JavaFX runtime). HashMap accepts those nulls.
     */
    public static Map<String, String> extractJvmDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("os", System.getProperty("os.name"));
        map.put("osVersion", System.getProperty("os.version"));
        map.put("arch", System.getProperty("os.arch"));
        map.put("javaVersion", System.getProperty("java.version"));
        map.put("javaName", System.getProperty("java.vm.name"));
        map.put("javaFxVersion", System.getProperty("javafx.version"));
        map.put("deviceUUID", DesktopPlatformDetails.getUUID());
        return map;
    }

    /**
     * The brand name shown in window titles.
     */
    public static String getBrokerageName(PlatformConfigurationManager platformConfigurationManager) {
        // Delegates to BrokerUtil.getUrlByBroker with a fixed broker constant and a fallback
        // label. The returned value depends on that helper and on the configuration manager.
        return BrokerUtil.getUrlByBroker(platformConfigurationManager, DesktopApp.TASTYTRADE, "IG US Options and Futures");
    }
}
