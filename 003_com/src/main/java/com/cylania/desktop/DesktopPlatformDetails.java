/*
 * Reports the desktop client's identity for the shared PlatformDetails contract: a per-user
 * install id kept in Java Preferences, a fixed platform name, a user-agent name chosen by feature
 * flag, and a build version with fallbacks. The id, user-agent values and version are handed once
 * to a Highwind instance, which then issues Castle request tokens on demand.
 */
package com.cylania.desktop;

import androidx.annotation.NonNull;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;

import io.castle.highwind.jvm.Highwind;

import java.util.UUID;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.util.FeatureFlag;

@Singleton
public class DesktopPlatformDetails implements PlatformDetails {

    private static final Logger logger = LoggerFactory.getLogger(DesktopPlatformDetails.class);

    static final String UUID_KEY = "uuid";

    /**
     * Built during field initialization, before the constructor body runs, so it captures the id,
     * user-agent and version strings as they are at that moment.
     */
    private final Highwind highwind = new Highwind("1.0.0", getUUID(), toUserAgentIdentifier(), getUserAgentName(), getVersion());

    /**
     * Reads the id under the uuid key of the user-scope /tastyworks/desktop node; on first call it
     * stores a random one instead. A failed flush is only logged, so the new id is still returned
     * but may not survive a restart.
     */
    static String getUUID() {
        final var userRoot = Preferences.userRoot();
        final var preferences = userRoot.node("/tastyworks/desktop");
        final var uuidOrNull = preferences.get(UUID_KEY, null);
        if(null != uuidOrNull) {
            return uuidOrNull;
        }

        final var newUUID = UUID.randomUUID().toString();
        preferences.put(UUID_KEY, newUUID);
        try {
            preferences.flush();
        } catch (BackingStoreException e) {
            logger.warn("Failed to save uuid", e);
        }
        return newUUID;
    }

    private final TwEnvironment twEnvironment;

    @Inject
    public DesktopPlatformDetails(TwEnvironment twEnvironment) {
        this.twEnvironment = twEnvironment;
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
        return FeatureFlag.TASTY_AT_IG.isEnabled() ? "IG-US-Options-and-Futures-Desktop" : "TastytradeDesktop";
    }

    @Override
    public String getVersion() {
        // A packaged version wins; otherwise staging or development builds report LOCAL-DEV and
        // all others UNKNOWN.
        final var version = DesktopVersion.getVersion();
        if(null != version) {
            return version;
        }
        if(DesktopApp.isStaging() || DesktopApp.isDevelopment()) {
            return "LOCAL-DEV";
        }
        return "UNKNOWN";
    }

    @Override
    public String generateCastleIoRequestToken() {
        return this.highwind.token();
    }
}
