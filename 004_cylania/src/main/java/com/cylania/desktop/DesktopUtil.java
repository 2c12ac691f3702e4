package com.cylania.desktop;

import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static utility methods that only affect the desktop app and have no 
 * usefulness outside.
 * 
 */
public final class DesktopUtil {

    /**
     * Logs under the DesktopApp logger name, not DesktopUtil.
     */
    private static final Logger logger = LoggerFactory.getLogger(DesktopApp.class);

    private DesktopUtil() { }

    public static void forceTouchStyleScrollbars() {
        // TODO software design problem.
        // * do NOT reflectively hack into javafx
        // * do NOT rely on private code which will change 
        //   without notice and could potentially disappear.  
        //   Using an update to JavaFx may also require updates to this app.
        try {
            // Makes the static final touch flag writable by clearing FINAL from the Field's
            // modifiers, then sets it to true for all skins.
            Field isTouchSupported = BehaviorSkinBase.class.getDeclaredField("IS_TOUCH_SUPPORTED");
            isTouchSupported.setAccessible(true);
            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            modifiersField.setInt(isTouchSupported, isTouchSupported.getModifiers() & ~Modifier.FINAL);
            isTouchSupported.setBoolean(null, true);
        } catch (Throwable e) {
            logger.error("Could not force the usage of touch style scrollbars", e);
        }
    }
}
