/*
 * Each implementation describes one app to LauncherMain. LauncherMain calls onPreLaunch before the
 * toolkit starts, then onApplyApplicationCss and doFetchLatestManifestFile on the JavaFX thread,
 * and creates getApplicationClass through its no-argument constructor. Only getUpdateUrl has a
 * body, and it derives the update base from getBaseUpdateUrlString.
 */
package tasty.javafx.launcher;

import java.net.URI;
import java.nio.file.Path;
import java.util.Set;

import javafx.application.Application;

/**
 * What {@link LauncherMain} needs to know about one app of a release channel: the application to
 * start, where its files live, where its releases are published and how it is prepared before the
 * JavaFX toolkit starts.
 */
public interface ReleaseChannelLauncherConfig {
    Class<? extends Application> getApplicationClass();

    /**
     * The fully qualified name of {@link #getApplicationClass()}.
     */
    String getApplicationClassName();

    /**
     * The folder that holds the app's files for the current user.
     */
    Path getAppHome();

    /**
     * The address releases are published under; null or blank when none is configured, in which
     * case no update check is made.
     */
    String getBaseUpdateUrlString();

    /**
     * The manifest that describes one published version.
     */
    String getManifestFilename();

    /**
     * The manifest, under the base update address, that describes the newest published version.
     */
    String getLatestManifestFilename();

    /**
     * The version this process was packaged with.
     */
    Version getPackagedVersion();

    /**
     * The page where a full install of the newest version can be downloaded.
     */
    String getDownloadHtmlUrl();

    /**
     * Called with the command line arguments before the JavaFX toolkit starts.
     */
    void onPreLaunch(Set<String> args);

    /**
     * Called on the JavaFX thread before any window is shown.
     */
    void onApplyApplicationCss();

    /**
     * Whether the newest published version is looked up for this launch.
     */
    boolean doFetchLatestManifestFile(Application.Parameters parameters);

    /**
     * The base update address as a URI ending in '/', so file names resolve below it; null when no
     * address is configured.
     */
    default URI getUpdateUrl() {
        final String base = getBaseUpdateUrlString();
        if (null == base || base.trim().isEmpty()) {
            return null;
        }
        final String trimmed = base.trim();
        // The trailing '/' matters for URI resolution: with a base ending in releases and no
        // slash, resolving a file name would replace releases instead of going below it.
        // Surrounding whitespace is dropped first, and URI.create throws IllegalArgumentException
        // for a string that is not a valid URI.
        return URI.create(trimmed.endsWith("/") ? trimmed : trimmed + "/");
    }
}
