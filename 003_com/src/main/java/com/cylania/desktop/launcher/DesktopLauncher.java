package com.cylania.desktop.launcher;

import tasty.javafx.launcher.LauncherMain;

/**
 * Launcher for the desktop app; responsible for managing app updates and launching the JavaFx app.
 */
public class DesktopLauncher {
  public static void main(final String... rawArgs) {
    // All update checking and startup steps are driven by the shared launcher through this config.
    LauncherMain.launch(DesktopLauncherConfig.INSTANCE, rawArgs);
  }
}
