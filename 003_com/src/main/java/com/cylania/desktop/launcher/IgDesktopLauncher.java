/*
 * Entry point that starts the launcher with the desktop launcher configuration chosen by
 * getConfig.
 */
package com.cylania.desktop.launcher;

import tasty.javafx.launcher.LauncherMain;

public class IgDesktopLauncher {
  public static void main(String[] args) {
    LauncherMain.launch(IgDesktopLauncherConfig.getConfig(), args);
  }
}
