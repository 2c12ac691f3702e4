/*
 * Starts the desktop application, preferring a downloaded launcher or app version over the one
 * packaged with it. main sets the logging context and proxy settings, then either runs the
 * packaged app directly or goes through doNormalLaunch, which loads a downloaded copy of this
 * launcher when a local manifest exists. start shows a small progress window, fetches the remote
 * manifest asynchronously and, on the JavaFX thread, picks one of four update states. The
 * resulting manifest decides which Application is instantiated, initialised off the JavaFX thread
 * and started on the hidden primary stage.
 */
package com.cylania.desktop.launcher;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.desktop.control.util.ExceptionAlert;
import com.cylania.desktop.launcher.util.ClassLoaderUtil;
import com.cylania.desktop.launcher.util.LocalManifestUtil;
import com.cylania.desktop.launcher.util.RemoteManifestUtil;
import com.cylania.desktop.launcher.util.VersionManagementUtil;
import com.cylania.desktop.util.NetProxyUtil;
import com.cylania.desktop.util.OperatingSystem;
import com.cylania.javafx.util.DraggingUtil;
import com.sun.javafx.application.ParametersImpl;
import com.sun.javafx.application.PlatformImpl;

import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class DesktopLauncher extends Application {
    /**
     * Not initialised here, because a field initializer would run before the static block and
     * create the logger before APP_HOME is set.
     */
    private static final Logger logger;

    static {
        // APP_HOME is set before the logger is created
        System.setProperty("APP_HOME", OperatingSystem.get().getTastyworksDesktopData().toString());
        logger = LoggerFactory.getLogger(DesktopLauncher.class);
    }

    /**
     * Shown in the full-install alert and opened in the browser when Download Now is chosen.
     */
    public static final String DOWNLOAD_HTML_URL = "https://www.doughdesk.example/technology.html";

    /**
     * Kept from start and hidden until launchDesktopApp hands it to the chosen application's
     * start.
     */
    private Stage primaryStage;
    private Stage launcherStage;
    private LauncherProgressView launcherProgressView;

    /**
     * Runs each continuation through Platform.runLater, so the update decision can touch the
     * progress view and show modal alerts on the JavaFX thread.
     */
    private final Executor javafxExecutor = task -> javafx.application.Platform.runLater(task);

    public static void main(final String... rawArgs) {
        // Adds platform details to this thread's logging context for later log lines.
        MDC.put("os", System.getProperty("os.name"));
        MDC.put("osVersion", System.getProperty("os.version"));
        MDC.put("arch", System.getProperty("os.arch"));
        MDC.put("javaVersion", System.getProperty("java.version"));
        MDC.put("javaName", System.getProperty("java.vm.name"));

        final Set<String> arguments = new HashSet<>(Arrays.asList(rawArgs));

        if (!arguments.contains("--skip-automatic-http-proxy-config")) {
            NetProxyUtil.setupSystemProxy(DesktopVersion.getS3BucketUrl());
        }

        // With this flag the updater is skipped entirely and DesktopApp runs from the current
        // class path.
        if (arguments.contains("--tastyworks-packaged-only")) {
            logger.info("Param passed to only use packaged app");
            Application.launch(DesktopApp.class, rawArgs);
        } else {
            // try to launch a downloaded version
            DesktopLauncher.doNormalLaunch(rawArgs);
        }
    }

    public static void doNormalLaunch(final String[] args) {
        if (null != System.getProperty("tastyworks-packaged-launcher")) {
            // the packaged launcher property is set, so launch this class directly
            Application.launch(DesktopLauncher.class, args);
            return;
        }

        final OperatingSystem operatingSystem = OperatingSystem.get();

        try {
            // Reading the manifest may throw; the catch below then falls back to this packaged
            // launcher.
            final DesktopManifest localManifest = LocalManifestUtil.get(operatingSystem).orElse(null);
            if (null == localManifest) {
                logger.info("Failed to find downloaded, use packaged launcher");
                Application.launch(DesktopLauncher.class, args);
            } else {
                // reflectively launch the downloaded launcher through its own class loader
                logger.info("Using downloaded launcher {}", localManifest.getAppVersion());
                final ClassLoader launcherLoader = ClassLoaderUtil.createLauncherLoaderFrom(operatingSystem, localManifest);
                // Looked up by name through the loader built from the local manifest instead of
                // using DesktopLauncher.class.
                final Class launcherClass = launcherLoader.loadClass("com.cylania.desktop.launcher.DesktopLauncher");
                Application.launch(launcherClass, args);
            }
        } catch (final Throwable e) {
            logger.warn("Failed to use latest launcher, failing back to package", e);
            Application.launch(DesktopLauncher.class, args);
        }
    }

    @Override
    public void start(final Stage primaryStage) throws Exception {
        // Make sure we use the appropriate css, same as the desktop app
        Application.setUserAgentStylesheet(DesktopApp.APP_CSS);

        // Reference the OS independent name, for example the "Application Menu" name on Mac OSX.
        com.sun.glass.ui.Application.GetApplication().setName("doughdesk");

        this.primaryStage = primaryStage;

        launcherStage = new Stage(StageStyle.UNDECORATED);
        launcherStage.setAlwaysOnTop(true);
        launcherStage.setResizable(false);
        launcherProgressView = new LauncherProgressView();
        DraggingUtil.setupStageDragging(launcherStage, launcherProgressView);
        launcherStage.setScene(new Scene(launcherProgressView));
        launcherStage.show();
        primaryStage.hide();

        // check the remote manifest
        setProgress(0.1, "Checking for new version");
        final URI baseUriRaw = DesktopVersion.getS3BucketUrl();
        final CompletableFuture<DesktopManifest> fetchRemoteManifest = RemoteManifestUtil.fetch(baseUriRaw);

        final OperatingSystem operatingSystem = OperatingSystem.get();
        // Read on the JavaFX thread while the remote fetch runs; an IOException here propagates
        // out of start.
        final Optional<DesktopManifest> localManifest = LocalManifestUtil.get(operatingSystem);

        final DesktopManifest packagedManifest = LocalManifestUtil.getPackagedManifest();

        // This handler only reports. updateResult is built from fetchRemoteManifest itself, so it
        // fails too, and whenComplete skips that case, leaving this alert and System.exit as the
        // sole handling.
        fetchRemoteManifest.exceptionally(ex -> {
            Platform.runLater(() -> {
                launcherStage.hide();

                Alert alert = new ExceptionAlert(ex);

                if (ex instanceof SocketException || ex instanceof UnknownHostException) {
                    alert.setHeaderText("Where's the Internet?");
                    alert.setContentText("Please make sure you're connected to the Internet and you have told your firewall or operation system to allow this app access to it");
                }

                alert.showAndWait();

                System.exit(-1);
            });

            return null;
        });

        final CompletableFuture<DesktopManifest> updateResult =
            fetchRemoteManifest.thenComposeAsync(remoteManifest -> {
                logger.info("Remote version: {}, local: {}, packaged: {}", remoteManifest.getAppVersion(), localManifest.map(DesktopManifest::getAppVersion), packagedManifest.getAppVersion());
                // Compares the remote version with the local and packaged manifests; the switch
                // turns the state into the manifest to run, or null to quit.
                final UpdateVersionState state = RemoteManifestUtil.checkForUpdate(remoteManifest, localManifest, packagedManifest);
                logger.info("Updater Decision: Do {}", state);

                // The installed version to fall back on: the downloaded one if a local manifest
                // exists, otherwise the packaged one.
                final DesktopManifest currentManifest = localManifest.orElse(packagedManifest);
                switch (state) {
                    case Local:
                        launcherProgressView.setTitle("Launching version " + currentManifest.getAppVersion());
                        setProgress(1, "Running latest version");
                        return CompletableFuture.completedFuture(currentManifest);
                    case Packaged:
                        launcherProgressView.setTitle("Launching version " + packagedManifest.getAppVersion());
                        setProgress(1, "Running packaged version");
                        return CompletableFuture.completedFuture(packagedManifest);
                    case Update: {
                        launcherProgressView.setTitle("Downloading version " + remoteManifest.getAppVersion());

                        // Computed from the current context class loader and the remote manifest,
                        // then passed to downloadJars along with both manifests.
                        final Set<JarEntry> classPathEntries = ClassLoaderUtil.extractJarEntries(Thread.currentThread().getContextClassLoader(), remoteManifest);
                        return RemoteManifestUtil.downloadJars(operatingSystem.getTastyworksDesktopData(),
                            baseUriRaw,
                            currentManifest,
                            remoteManifest,
                            classPathEntries,
                            (progress, action, filename) -> setProgress(progress, action + " " + filename)).thenCompose(unused -> {

                            // This stage is not Async, so it runs on whichever thread completed
                            // the download; that is why the title change below goes through
                            // runLater while setProgress handles the thread itself.
                            LocalManifestUtil.setAsLatestVersion(operatingSystem, remoteManifest);

                            setProgress(0.9, "Removing older versions");
                            VersionManagementUtil.removeOtherVersions(operatingSystem, remoteManifest, currentManifest);

                            setProgress(-1, "Upgrade Success");
                            javafx.application.Platform.runLater(() -> launcherProgressView.setTitle("Launching version " + remoteManifest.getAppVersion()));

                            try {
                                // Reload the manifest after the update
                                final DesktopManifest latestDownloadedManifest = LocalManifestUtil.get(operatingSystem).orElse(currentManifest);
                                return CompletableFuture.completedFuture(latestDownloadedManifest);
                            } catch (IOException e) {
                                // If rereading fails, the previously installed version is launched
                                // instead of the download.
                                return CompletableFuture.completedFuture(currentManifest);
                            }

                        });
                    }
                    case FullInstall: {
                        launcherProgressView.setTitle("Full download required");
                        // The always-on-top launcher window is hidden while the alert waits and
                        // reappears only if the user continues.
                        launcherStage.hide();

                        final Alert alert = AlertUtil.create(Alert.AlertType.WARNING,"A full download is required to get the latest version, please visit " + DOWNLOAD_HTML_URL
                                + " or continue with installed version: " + currentManifest.getAppVersion());

                        final ButtonType downloadType = new ButtonType("Download Now", ButtonBar.ButtonData.NO);
                        alert.getButtonTypes().setAll(downloadType, new ButtonType("Continue", ButtonBar.ButtonData.YES));

                        // Blocks this continuation on the JavaFX thread until the dialog closes;
                        // closing it without a button gives an empty Optional, which counts as
                        // Continue.
                        final Optional<ButtonType> buttonType = alert.showAndWait();
                        final ButtonType buttonTypeValue = buttonType.orElse(null);

                        if (buttonTypeValue == downloadType) {
                            getHostServices().showDocument(DOWNLOAD_HTML_URL);
                            // A null manifest makes whenComplete call Platform.exit after the page
                            // opens.
                            return CompletableFuture.completedFuture(null);
                        }

                        launcherStage.show();
                        return CompletableFuture.completedFuture(currentManifest);
                    }
                }

                // Reached only for a state without a case; the exception fails updateResult, which
                // then shows an alert and launches the packaged version.
                throw new IllegalStateException("Unknown value: " + state);
            }, javafxExecutor);

        // null quits, a version string equal to the packaged one runs the bundled app with the
        // current class loader, and any other version loads the downloaded jars.
        updateResult.whenComplete((desktopManifest, throwable) -> {
            if (null == throwable) {
                if (null == desktopManifest) {
                    Platform.runLater(() -> Platform.exit());
                } else if (desktopManifest.getAppVersion().equals(packagedManifest.getAppVersion())) {
                    launchPackagedVersion();
                } else {
                    launchVersion(operatingSystem, desktopManifest);
                }
            } else if (!fetchRemoteManifest.isCompletedExceptionally()) {
                // Socket failures still get an alert but are not logged as errors.
                if (false == throwable instanceof SocketException) {
                    logger.error("Update launcher failed", throwable);
                }

                AlertUtil.exception(throwable);
                launchPackagedVersion();
            }
        });
    }

    /**
     * Builds a class loader for the downloaded version and makes it the FXML default and the
     * context loader of both this thread and the JavaFX thread, so lookups through those loaders
     * see the downloaded classes.
     */
    private void launchVersion(final OperatingSystem operatingSystem, final DesktopManifest desktopManifest) {
        logger.info("Launch Local Version {}", desktopManifest.getAppVersion());
        try {
            logger.debug("Create classloader");
            final ClassLoader classLoader = ClassLoaderUtil.createDesktopAppFrom(operatingSystem, desktopManifest);
            logger.debug("Setup threads");
            FXMLLoader.setDefaultClassLoader(classLoader);
            // Set before launchDesktopApp creates its thread, which inherits this context class
            // loader.
            Thread.currentThread().setContextClassLoader(classLoader);
            Platform.runLater(() -> Thread.currentThread().setContextClassLoader(classLoader));

            logger.debug("Create application instance");
            final Application app = ClassLoaderUtil.newDesktopAppClass(classLoader);
            launchDesktopApp(app);
        } catch (final Throwable e) {
            AlertUtil.exception(e);
            // Any failure while building the loader or the application instance ends with an alert
            // and a platform exit, not a fallback.
            Platform.exit();
        }
    }

    private void launchPackagedVersion() {
        logger.info("Launch Packaged Version {}", DesktopVersion.getVersion());
        // Reuses the running context class loader, so no new loader is created.
        final Application app = ClassLoaderUtil.newDesktopAppClass(Thread.currentThread().getContextClassLoader());
        launchDesktopApp(app);
    }

    /**
     * Repeats the JavaFX launch sequence by hand. Parameters are registered so app.getParameters
     * returns this launcher's arguments, init runs on a separate thread, and start runs on the
     * JavaFX thread with the primary stage.
     */
    private void launchDesktopApp(final Application app) {
        final Thread thread = new Thread(() -> {
            logger.debug("Launching Application");
            ParametersImpl.registerParameters(app, getParameters());
            try {
                // A failing init ends this thread with a RuntimeException, so start is never
                // called and the launcher window stays open.
                app.init();
            } catch (final Throwable e) {
                throw new RuntimeException(e);
            }

            PlatformImpl.runAndWait(() -> {
                // Shown before the launcher window closes, so at no point are all windows closed,
                // which under JavaFX's default implicit exit would end the runtime.
                primaryStage.show();

                launcherStage.close();
                try {
                    app.start(primaryStage);
                } catch (final Throwable e) {
                    logger.error("Failed to launch app", e);
                    AlertUtil.exception(e);
                    Platform.exit();
                }
            });
        }, "launch-application");

        thread.start();
    }

    /**
     * Callable from any thread: off the JavaFX thread it reposts itself with runLater, so the view
     * is only touched and logged on the JavaFX thread.
     */
    public void setProgress(final double value, final String text) {
        if (Platform.isFxApplicationThread()) {
            logger.info("Progress {}: {}", value, text);
            launcherProgressView.setProgress(value);
            launcherProgressView.setText(text);
        } else {
            Platform.runLater(() -> setProgress(value, text));
        }
    }
}
