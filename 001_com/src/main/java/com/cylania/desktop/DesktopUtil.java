package com.cylania.desktop;

import com.sun.javafx.scene.control.Properties;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DesktopUtil {

    // Minimum window size for the trading view
    public static final double TRADING_MIN_WIDTH = 1270;
    public static final double TRADING_MIN_HEIGHT = 740;

    // Minimum width of the right hand side bar
    public static final double RIGHT_SIDEBAR_MIN_WIDTH = 410;

    // If the window is resized to be less than this width
    // then the right sidebar should be collapsed
    public static final double RIGHT_SIDEBAR_COLLAPSE_THRESHOLD = 1655;

    /**
     * The logger is named after DesktopApp, so these warnings show up under that class.
     */
    private static final Logger logger = LoggerFactory.getLogger(DesktopApp.class);

    static {
        // Ensures the property is also set when DesktopUtil is loaded before DesktopApp.
        init();
    }

    public static void init() {
        // Tell JavaFX to treat the platform as touch enabled
        System.setProperty("com.sun.javafx.touch", "true");
    }

    private DesktopUtil() {
    }

    /**
     * Forces touch style scrollbars by overriding Properties.IS_TOUCH_SUPPORTED via reflection
     */
    public static void forceTouchStyleScrollbars() {
        try {
            // The override happens only when touch support is off; it is already true if JavaFX
            // saw the touch property.
            if (!Properties.IS_TOUCH_SUPPORTED) {
                Field isTouchSupported = Properties.class.getDeclaredField("IS_TOUCH_SUPPORTED");
                isTouchSupported.setAccessible(true);

                // Relies on Field's internal modifiers field. Any failure is caught and logged,
                // and the scrollbars stay as they are.
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(isTouchSupported, isTouchSupported.getModifiers() & ~Modifier.FINAL); // STRIP THE FINAL

                isTouchSupported.setBoolean(null, true);
            }
        } catch(Throwable e) {
            logger.warn("Could not force the usage of touch style scrollbars", e);
        }
    }

    public static Map<String, String> extractJvmDetails() {
        final HashMap<String, String> map = new HashMap<>();

        // OS and JVM details from system properties
        map.put("os", System.getProperty("os.name"));
        map.put("osVersion", System.getProperty("os.version"));
        map.put("arch", System.getProperty("os.arch"));
        map.put("javaVersion", System.getProperty("java.version"));
        map.put("javaName", System.getProperty("java.vm.name"));
        map.put("javaVendor", System.getProperty("java.vendor"));
        map.put("javaFxVersion", System.getProperty("javafx.version"));
        // This also creates and saves the device UUID on the first call.
        map.put("deviceUUID", DesktopPlatformDetails.getUUID());

        return map;
    }
}
