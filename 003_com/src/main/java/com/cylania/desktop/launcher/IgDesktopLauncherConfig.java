/*
 * Supplies the launcher with the desktop app's class, packaged version, home directory and update
 * locations, and a staging subclass switches the home and update sources. getConfig picks the
 * variant once from a system property and publishes that variant's home path. The launcher then
 * calls the pre-launch, stylesheet and manifest hooks on the returned object.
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

public class IgDesktopLauncherConfig implements ReleaseChannelLauncherConfig {
  public static IgDesktopLauncherConfig getConfig() {
    // Any value of the staging property, even an empty one, selects the staging variant. APP_HOME
    // is then set from the chosen object, so under staging the published path ends in
    // desktop/staging rather than desktop.
    final IgDesktopLauncherConfig config = IS_STAGING ? new IgStagingConfig() : new IgDesktopLauncherConfig();
    System.setProperty("APP_HOME", config.getAppHome().toString());
    return config;
  }

  private static final Path APP_HOME = AppUserLibPath.get("partner-us-options-and-futures").resolve("desktop");
  private static final boolean IS_STAGING = System.getProperty("staging") != null;

  /**
   * Overrides only the home, update base and manifest name, and inherits every other hook, so
   * staging runs the same application class, version and launch hooks.
   */
  public static class IgStagingConfig extends IgDesktopLauncherConfig {
    @Override
    public Path getAppHome() {
      // Nested under the normal home directory so staging files stay apart from production ones.
      return APP_HOME.resolve("staging");
    }

    @Override
    public String getBaseUpdateUrlString() {
      return "https://s3.amazonaws.com/alpha.software.sampledesk.example/desktop-sampledesk-partner";
    }

    @Override
    public String getManifestFilename() {
      return "staging-partner-us-options-and-futures-desktop-manifest.json";
    }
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
    return "https://download.sampledesk.example/desktop-sampledesk-partner";
  }

  @Override
  public String getManifestFilename() {
    return "partner-us-options-and-futures-desktop-manifest.json";
  }

  @Override
  public String getLatestManifestFilename() {
    return "latest-manifest.json";
  }

  @Override
  public String getApplicationClassName() {
    return "com.cylania.desktop.DesktopApp";
  }

  @Override
  public Version getPackagedVersion() {
    return Version.parse(DesktopVersion.getVersion());
  }

  @Override
  public String getDownloadHtmlUrl() {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public void onPreLaunch(final Set<String> args) {
    DesktopUtil.init();
    // Proxy setup is skipped if either the command-line flag is present or the user preference
    // says to ignore the system proxy. Only when both checks pass is the system proxy configured
    // for the update URL.
    if (!args.contains("--skip-automatic-http-proxy-config") &&
      !DesktopAppModule.desktopPreferences().network.ignoreSystemProxyConfiguration.getValue()) {
      NetProxyUtil.setupSystemProxy(getUpdateUrl());
    }
  }

  @Override
  public void onApplyApplicationCss() {
    Application.setUserAgentStylesheet(DesktopApp.APP_CSS);
    com.sun.glass.ui.Application.GetApplication().setName("partner-us-options-and-futures");
  }

  @Override
  public boolean doFetchLatestManifestFile(final Application.Parameters parameters) {
    // Returns false when the named launch parameters carry admin settings, so those launches do
    // not fetch the latest manifest. With no admin parameters it returns true.
    return !AdminModule.areAdminParamsPresent(parameters.getNamed());
  }
}
