/*
 * Describes the desktop client to shared services: platform type, names, version and a request
 * token from a Highwind instance. The device identifier is a random UUID kept in user preferences
 * so it stays the same across runs, and DesktopUtil also reads it for crash report tags.
 */
package com.cylania.desktop;

import androidx.annotation.NonNull;

import com.cylania.service.PlatformDetails;

import io.castle.highwind.jvm.Highwind;

import java.util.UUID;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class DesktopPlatformDetails implements PlatformDetails {

    private static final Logger logger = LoggerFactory.getLogger(DesktopPlatformDetails.class);

    static final String UUID_KEY = "uuid";
    private final Highwind highwind;

    /**
     * Returns the device UUID, generating and storing it in the user preferences on first use
     */
    static String getUUID() {
        // Package-private and static so DesktopUtil can read it without an instance; each call
        // re-reads the preference, so once the value is stored every caller sees the same one.
        Preferences node = Preferences.userRoot()
                                      .node("/tastyworks/desktop");
        String stored = node.get(UUID_KEY, null);

        if (null != stored) {
            return stored;
        }

        String computed = UUID.randomUUID()
                              .toString();
        node.put(UUID_KEY, computed);

        // If flushing fails, the value is still returned for this run but may not survive a
        // restart, in which case the next run generates a new UUID.
        try {
            node.flush();
        } catch (BackingStoreException e) {
            logger.warn("Failed to save uuid", e);
        }

        return computed;
    }

    @Inject
    public DesktopPlatformDetails() {
        // Built once per singleton, so the UUID and version captured here stay fixed for the life
        // of the process.
        highwind = new Highwind("1.0.0", getUUID(), toUserAgentIdentifier(), getUserAgentName(), getVersion());
    }

    @NonNull
    @Override
    public Type getType() {
        return Type.DESKTOP;
    }

    @Override
    public String getName() {
        return "desktop-javafx";
    }

    @Override
    public String getUserAgentName() {
        return "SampledeskDesktop";
    }

    @Override
    public String getVersion() {

        // Example: with no DesktopVersion value and the development property set, this returns
        // LOCAL-DEV; with neither property set, it returns UNKNOWN.
        String versionFromProps = DesktopVersion.getVersion();
        if (null != versionFromProps) {
            return versionFromProps;
        }

        // No version available, fall back to a placeholder
        if (DesktopApp.isStaging() || DesktopApp.isDevelopment()) {
            return "LOCAL-DEV";
        }

        return "UNKNOWN";
    }

    @Override
    public String generateCastleIoRequestToken() {
        return highwind.token();
    }
}
