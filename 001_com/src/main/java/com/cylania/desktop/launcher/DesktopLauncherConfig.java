/*
 * Gives the launcher the desktop application's class, home directory, update manifest names,
 * version and download page, and runs hooks before launch. The static block resolves the home
 * directory, publishes it as the APP_HOME system property, and only then creates the singleton
 * INSTANCE. onPreLaunch initialises desktop utilities and then decides whether to set up system
 * proxy support. onApplyApplicationCss installs the application stylesheet and sets the platform
 * application name.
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

    public final static Path APP_HOME;
    public final static String DOWNLOAD_HTML_URL = "https://www.app-vendor.example/technology.html";
    public final static DesktopLauncherConfig INSTANCE;
    static {
        APP_HOME = AppUserLibPath.get("tastytrade").resolve("desktop");
        System.setProperty("APP_HOME",
                APP_HOME.toString());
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
        return "tastytrade-desktop-manifest.json";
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
        return DOWNLOAD_HTML_URL;
    }

    @Override
    public void onPreLaunch(Set<String> args) {
        // Runs before the preference lookup below, which reads the desktop preferences.
        DesktopUtil.init();

        // Either the command-line flag or the stored network preference turns off system proxy
        // detection. The proxy is set up only when both are absent, and the update URL is passed
        // to it.
        final boolean hardCodedProxyConfigSkip = args.contains("--skip-automatic-http-proxy-config");
        final boolean userPrefSkip = DesktopAppModule.desktopPreferences()
                .network.ignoreSystemProxyConfiguration.getValue();
        if(hardCodedProxyConfigSkip || userPrefSkip) {
            // skip enabling automatic http proxy config support
        } else {
            NetProxyUtil.setupSystemProxy(getUpdateUrl());
        }
    }

    @Override
    public void onApplyApplicationCss() {
        Application.setUserAgentStylesheet(DesktopApp.APP_CSS);
        // Sets the name on JavaFX's internal glass Application, which is a separate step from
        // installing the stylesheet.
        com.sun.glass.ui.Application.GetApplication().setName("tastytrade");
    }

    @Override
    public boolean doFetchLatestManifestFile(Application.Parameters parameters) {
        // The latest manifest is fetched only when none of the admin parameters are among the
        // named launch parameters.
        return !AdminModule.areAdminParamsPresent(parameters.getNamed());
    }
}
