/*
 * Runs a launch in two halves. launch stores the config in a static field, prepares the app home
 * and arguments, and starts the toolkit, which creates LauncherApplication by reflection and so
 * can reach the config only through that field. On the JavaFX thread, start either launches the
 * configured application at once or first fetches the latest manifest on a background thread,
 * compares its version with the packaged one and may offer a download instead. Starting the real
 * application repeats the toolkit's own init-then-start order, and stop is forwarded to it.
 */
package tasty.javafx.launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.javafx.application.ParametersImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts an app described by a {@link ReleaseChannelLauncherConfig}: prepares its settings, checks
 * the release channel for a newer version where the config asks for it, then starts the
 * configured JavaFX application on the launcher's primary stage.
 */
public final class LauncherMain {
    private static final Logger logger = LoggerFactory.getLogger(LauncherMain.class);

    /**
     * Volatile because it is written on the caller's thread and read on the JavaFX thread in
     * start.
     */
    private static volatile ReleaseChannelLauncherConfig config;

    private LauncherMain() {}

    /**
     * Blocks until the JavaFX application exits, like {@link Application#launch}.
     */
    public static void launch(ReleaseChannelLauncherConfig launcherConfig, String... rawArgs) {
        config = launcherConfig;

        logger.info("Launching {} version {}", launcherConfig.getApplicationClassName(), launcherConfig.getPackagedVersion());
        try {
            // A failure is only logged, and the launch goes on without the folder.
            Files.createDirectories(launcherConfig.getAppHome());
        } catch (IOException e) {
            logger.warn("Failed to create app home {}", launcherConfig.getAppHome(), e);
        }

        // The set drops duplicate arguments but keeps their order for onPreLaunch; the toolkit is
        // still launched with rawArgs as given.
        final Set<String> args = new LinkedHashSet<>(Arrays.asList(rawArgs));
        launcherConfig.onPreLaunch(args);

        Application.launch(LauncherApplication.class, rawArgs);
    }

    /**
     * Reads the appVersion of the manifest at the given address.
     */
    static Version fetchVersion(URI manifestUri) throws IOException {
        final URLConnection connection = manifestUri.toURL().openConnection();
        // Together with the timestamp query that start adds to the address, this keeps a cached
        // copy of the manifest from hiding a newer release.
        connection.setUseCaches(false);
        try (InputStream inputStream = connection.getInputStream();
             Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            // A body that is not a JSON object, or an appVersion that Version cannot parse, ends
            // in an unchecked exception rather than an IOException; on the update path both reach
            // the same error branch.
            final JsonObject manifest = JsonParser.parseReader(reader).getAsJsonObject();
            final JsonElement appVersion = manifest.get("appVersion");
            if (null == appVersion) {
                throw new IOException("No appVersion in " + manifestUri);
            }
            return Version.parse(appVersion.getAsString());
        }
    }

    /**
     * The JavaFX application the toolkit starts; it hands its stage, parameters and lifecycle on to
     * the configured application.
     */
    public static class LauncherApplication extends Application {
        private Application app;

        @Override
        public void start(Stage primaryStage) {
            final ReleaseChannelLauncherConfig launcherConfig = config;
            launcherConfig.onApplyApplicationCss();
            // No window shows until the application starts; closing the update dialog must not
            // end the toolkit in between.
            Platform.setImplicitExit(false);

            final URI updateUrl = launcherConfig.getUpdateUrl();
            if (null == updateUrl) {
                logger.info("No update address configured, skipping update check");
                launchApp(launcherConfig, primaryStage);
            } else if (!launcherConfig.doFetchLatestManifestFile(getParameters())) {
                logger.info("Update check not wanted for this launch");
                launchApp(launcherConfig, primaryStage);
            } else {
                // The base ends in '/', so the file name resolves below it. The query with the
                // current time gives every launch a distinct address that no cache matches.
                final URI manifestUri = updateUrl.resolve(launcherConfig.getLatestManifestFilename() + "?_=" + System.currentTimeMillis());
                // The fetch runs on the common pool, so the network never blocks the JavaFX
                // thread. The callback hops back with runLater because the alert and the stage may
                // only be touched there. A failure from any step, checked or not, arrives as
                // error, and the packaged version is started.
                CompletableFuture.supplyAsync(() -> {
                    try {
                        return fetchVersion(manifestUri);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }).whenComplete((remoteVersion, error) -> Platform.runLater(() -> {
                    if (null != error) {
                        logger.warn("Update check failed, launching packaged version", error);
                        launchApp(launcherConfig, primaryStage);
                        return;
                    }
                    final Version packagedVersion = launcherConfig.getPackagedVersion();
                    logger.info("Remote version: {}, packaged: {}", remoteVersion, packagedVersion);
                    // offerDownload is called only when the remote version is strictly newer; an
                    // equal or older remote version starts the packaged one without a dialog.
                    if (remoteVersion.isNewerThan(packagedVersion) && offerDownload(launcherConfig, remoteVersion, packagedVersion)) {
                        // The user went to the download page instead of starting this version.
                        Platform.exit();
                    } else {
                        launchApp(launcherConfig, primaryStage);
                    }
                }));
            }
        }

        /**
         * Tells the user a newer version is published; returns true when the user chose to download
         * it.
         */
        private boolean offerDownload(ReleaseChannelLauncherConfig launcherConfig, Version remoteVersion, Version packagedVersion) {
            final String downloadUrl = launcherConfig.getDownloadHtmlUrl();
            final Alert alert = new Alert(Alert.AlertType.WARNING,
                    "Version " + remoteVersion + " is available, please visit " + downloadUrl
                            + " or continue with installed version: " + packagedVersion);
            alert.setHeaderText("A new version is available");
            final ButtonType downloadType = new ButtonType("Download Now", ButtonBar.ButtonData.NO);
            alert.getButtonTypes().setAll(downloadType, new ButtonType("Continue", ButtonBar.ButtonData.YES));

            // showAndWait returns only after the dialog closes. Anything other than the download
            // button, including an empty result, counts as continue.
            final Optional<ButtonType> choice = alert.showAndWait();
            if (choice.isPresent() && choice.get() == downloadType) {
                getHostServices().showDocument(downloadUrl);
                return true;
            }
            return false;
        }

        /**
         * Creates the configured application and runs its init off the JavaFX thread and its start
         * on it, as the toolkit does for a launched application.
         */
        private void launchApp(ReleaseChannelLauncherConfig launcherConfig, Stage primaryStage) {
            final Application application;
            try {
                // The class needs a reachable no-argument constructor; any reflective failure is
                // reported and ends the platform.
                application = launcherConfig.getApplicationClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                fail("Failed to create " + launcherConfig.getApplicationClassName(), e);
                return;
            }
            // Registering the launcher's parameters makes the created application's getParameters
            // return the arguments the toolkit received.
            ParametersImpl.registerParameters(application, getParameters());
            // Stored before init so that stop, which Platform.exit in fail also triggers, reaches
            // the application even when its init or start failed.
            app = application;

            final Thread thread = new Thread(() -> {
                try {
                    application.init();
                } catch (Throwable e) {
                    Platform.runLater(() -> fail("Failed to initialize " + launcherConfig.getApplicationClassName(), e));
                    return;
                }
                Platform.runLater(() -> {
                    try {
                        application.start(primaryStage);
                        // Closing the last window ends the app again only after start succeeds,
                        // reversing the setting made in start.
                        Platform.setImplicitExit(true);
                    } catch (Throwable e) {
                        fail("Failed to launch " + launcherConfig.getApplicationClassName(), e);
                    }
                });
            }, "launch-application");
            thread.start();
        }

        /**
         * Always called on the JavaFX thread, where the alert can block until read before the
         * platform exits.
         */
        private void fail(String message, Throwable e) {
            logger.error(message, e);
            final Alert alert = new Alert(Alert.AlertType.ERROR, message + ": " + e);
            alert.showAndWait();
            Platform.exit();
        }

        @Override
        public void stop() throws Exception {
            // app stays null when no application was created, for example after the user chose to
            // download or when construction failed.
            if (null != app) {
                app.stop();
            }
        }
    }
}
