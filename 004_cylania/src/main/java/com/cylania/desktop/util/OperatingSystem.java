/*
 * Maps the running platform to a per-user application data folder. get() classifies the os.name
 * system property into one constant. Each constant resolves an app name under the home folder from
 * user.home, using that platform's layout. The two data helpers apply a fixed app name and a
 * desktop subfolder on top of it. Unrecognized platforms use the Linux layout.
 */
package com.cylania.desktop.util;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum OperatingSystem {
    win {
        @Override
        public Path getAppUserLib(final String appName) {
            return getUserHome().resolve("AppData/Local").resolve(appName);
        }
    },
    mac {
        @Override
        public Path getAppUserLib(final String appName) {
            return getUserHome().resolve("Library").resolve("Application Support").resolve(appName);
        }
    },
    linux {
        @Override
        public Path getAppUserLib(final String appName) {
            return getUserHome().resolve("." + appName);
        }
    },
    other {
        @Override
        public Path getAppUserLib(final String appName) {
            return linux.getAppUserLib(appName);
        }
    }
    ;

    public static Path getUserHome() {
        return Paths.get(System.getProperty("user.home"));
    }

    public abstract Path getAppUserLib(String appName);

    public Path getTastyworksData() {
        return getAppUserLib("tastyworks");
    }

    public Path getTastyworksDesktopData() {
        return getTastyworksData().resolve("desktop");
    }

    public static OperatingSystem get() {
        final String os = System.getProperty("os.name", "generic").toLowerCase();
        // Mac is tested first because "darwin" contains "win" and would otherwise be classed as
        // Windows.
        if (os.contains("mac") || os.contains("darwin")) {
            return mac;
        } else if (os.contains("win")) {
            return win;
        } else if (os.contains("nux")) {
            return linux;
        } else {
            return other;
        }
    }
}
