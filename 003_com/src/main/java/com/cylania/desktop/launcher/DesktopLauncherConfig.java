/*
 * Supplies what the launcher needs to start and update the desktop app: the JavaFX application
 * class and its name, the app home directory, the update base URL and manifest file names, the
 * packaged version, and hooks run before launch and when applying CSS. One shared instance is
 * built in the static block.
 */
package com.cylania.desktop.launcher;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.config.DesktopAppModule;
import com.cylania.desktop.util.NetProxyUtil;

import java.nio.file.Path;
import java.util.Set;

import javafx.application.Application;

import tasty.javafx.launcher.ReleaseChannelLauncherConfig;
import tasty.javafx.launcher.Version;
import tasty.javafx.util.AppUserLibPath;
import tasty.tw.tradedeskadmin.AdminModule;

public class DesktopLauncherConfig implements ReleaseChannelLauncherConfig {
  public static final Path APP_HOME;
  public static final String DOWNLOAD_HTML_URL = "https://www.brokerapp.example/technology.html";
  public static final DesktopLauncherConfig INSTANCE;

  static {
    // APP_HOME is assigned and published as a system property before INSTANCE is created, so the
    // property is set as soon as the class is initialized.
    APP_HOME = AppUserLibPath.get("brokerapp").resolve("desktop");
    System.setProperty("APP_HOME", APP_HOME.toString());
    INSTANCE = new DesktopLauncherConfig();
  }

  @Override
  public Class<? extends Application> getApplicationClass() {
    return DesktopApp.class;
  }

  @Override
  public Path getAppHome() {
    return APP_HOME;
  }

  @Override
  public String getBaseUpdateUrlString() {
    return DesktopVersion.getS3BucketUrl();
  }

  @Override
  public String getManifestFilename() {
    return "brokerapp-desktop-manifest.json";
  }

  @Override
  public String getLatestManifestFilename() {
    return "latest-manifest.json";
  }

  @Override
  public String getApplicationClassName() {
    // Must name the same class that getApplicationClass returns.
    return "com.cylania.desktop.DesktopApp";
  }

  @Override
  public Version getPackagedVersion() {
    return Version.parse(DesktopVersion.getVersion());
  }

  @Override
  public String getDownloadHtmlUrl() {
    return DOWNLOAD_HTML_URL;
  }

  @Override
  public void onPreLaunch(final Set<String> args) {
    DesktopUtil.init();

    // check if autoconfig should work first
    if (
      !args.contains("--skip-automatic-http-proxy-config") &&
      // app-level preferences, not account preferences
      ! DesktopAppModule.desktopPreferences().network.ignoreSystemProxyConfiguration.getValue()
    ) {
      // Runs after DesktopUtil.init; skipped when the command-line flag is given or the app-level
      // preference says to ignore the system proxy.
      NetProxyUtil.setupSystemProxy(getUpdateUrl());
    }
  }

  @Override
  public void onApplyApplicationCss() {
    Application.setUserAgentStylesheet(DesktopApp.APP_CSS);
    // Sets the application name through JavaFX's internal glass toolkit class.
    com.sun.glass.ui.Application.GetApplication().setName("brokerapp");
  }

  @Override
  public boolean doFetchLatestManifestFile(final Application.Parameters parameters) {
    // The latest manifest is fetched only when no admin parameters are among the named launch
    // parameters.
    return !AdminModule.areAdminParamsPresent(parameters.getNamed());
  }
}
