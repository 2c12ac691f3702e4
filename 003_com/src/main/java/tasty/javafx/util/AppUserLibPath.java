/*
 * Thin static entry points: one passes the app name to the current platform's helper for the
 * per-user app folder, and the other returns the user home from the same helper.
 */
package tasty.javafx.util;

import com.cylania.desktop.util.OperatingSystem;

import java.nio.file.Path;

/**
 * Where an app keeps its files for the current user on this platform, for example
 * ~/Library/Application Support/&lt;app&gt; on macOS or ~/.&lt;app&gt; on Linux.
 */
public final class AppUserLibPath {
    private AppUserLibPath() {}

    public static Path get(String appName) {
        return OperatingSystem.get().getAppUserLib(appName);
    }

    public static Path getUserHome() {
        return OperatingSystem.getUserHome();
    }
}
