/*
 * Reads, builds and promotes the manifest that marks which desktop version is current on this
 * machine. That choice is held in latest-manifest.json in the data directory, and promoting a
 * version copies that version's own manifest file over it.
 */
package com.cylania.desktop.launcher.util;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.launcher.DesktopManifest;
import com.cylania.desktop.util.OperatingSystem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Optional;

public final class LocalManifestUtil {

    private LocalManifestUtil() {
    }

    /**
     * The normalized result must stay under base, or an IllegalArgumentException is thrown.
     */
    private static Path resolveInside(Path base, String other) {
        Path normalizedBase = base.toAbsolutePath().normalize();
        Path resolved = normalizedBase.resolve(other).normalize();
        if (!resolved.startsWith(normalizedBase)) {
            throw new IllegalArgumentException("Path is outside of " + normalizedBase + ": " + other);
        }
        return resolved;
    }

    public static Optional<DesktopManifest> get(OperatingSystem operatingSystem) throws IOException {
        Path tastyworksDesktopLib = OperatingSystem.get().getTastyworksDesktopData();

        // A missing file means no version has been promoted yet and gives an empty Optional. The
        // data directory URI serves as the base, so jar URLs resolve into its version subfolders.
        Path latestPath = tastyworksDesktopLib.resolve("latest-manifest.json");
        if (!Files.exists(latestPath)) {
            return Optional.empty();
        }

        return Optional.of(ManifestUtil.load(latestPath, tastyworksDesktopLib.toUri()));
    }

    /**
     * Describes the running build: its version and the runtime Java version, with no lib jars and
     * no app jar set.
     */
    public static DesktopManifest getPackagedManifest() {
        DesktopManifest packaged = new DesktopManifest();
        packaged.setAppVersion(DesktopVersion.getVersion());
        packaged.setJavaVersion(ManifestUtil.getJavaVersion());
        packaged.setLibJars(Collections.emptyList());
        return packaged;
    }

    public static void setAsLatestVersion(OperatingSystem operatingSystem, DesktopManifest desktopManifest) {
        Path tastyworksDesktopLib = OperatingSystem.get().getTastyworksDesktopData();

        Path latestPath = tastyworksDesktopLib.resolve("latest-manifest.json");
        // The source is the manifest inside the version folder; if it is absent, the copy's
        // IOException is rethrown unchecked.
        Path versionPath = resolveInside(tastyworksDesktopLib, desktopManifest.getAppVersion())
                .resolve(ManifestUtil.DEFAULT_FILENAME);

        try {
            Files.copy(versionPath, latestPath, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
