/*
 * Holds one process-wide AdminConfig. setupConfig builds it from the module only while none exists
 * and returns the cached one after that. clear resets it to null so the next setup builds a new
 * one.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopApp;

public final class AdminMode {
    private static AdminConfig config;

    private AdminMode() {
    }

    public static AdminConfig getConfig() {
        return config;
    }

    public static AdminConfig setupConfig(AdminModule adminModule) {
        if (null == config) {
            config = DesktopApp.CONFIG.createAdminConfig(adminModule);
        }
        return config;
    }

    public static void clear() {
        config = null;
    }
}
