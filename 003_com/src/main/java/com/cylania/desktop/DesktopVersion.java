/*
 * Reads build metadata from a gradle.properties class-path resource, loads it once and caches it
 * for later calls. From it, the class derives the displayed version string and the release channel
 * address. A load failure logs a warning and caches an empty Properties, so later lookups return
 * null instead of throwing.
 */
package com.cylania.desktop;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.runtime.util.StreamUtil;
import com.cylania.util.StringUtil;

public final class DesktopVersion {
    private static final Logger logger = LoggerFactory.getLogger(DesktopVersion.class);
    private static Properties properties;

    private DesktopVersion() {}

    /**
     * Synchronized so that concurrent first calls load the file only once. Every later call
     * returns the cached object, even when it is the empty fallback.
     */
    public static synchronized Properties getProperties() {
        if (null != properties) {
            return properties;
        }

        properties = new Properties();
        try (InputStream classPathResource = StreamUtil.getClassPathResource("gradle.properties")) {
            properties.load(classPathResource);
        } catch (Exception e) {
            logger.warn("Failed to parse properties file", e);
            // Swaps in a fresh object so a failed read never leaves only some of the keys loaded.
            properties = new Properties();
        }
        return properties;
    }

    public static String getDisplayVersion() {
        String rawVersion = getVersion();
        // For example, version 1.2.3 gives "v1.2.3", or "v1.2.3 <stamp>" when the
        // snapshotVersionTimestamp system property is set. A missing version gives "vnot found".
        if (!StringUtil.isPresent(rawVersion)) {
            // Shouldn't happen, but don't NPE
            rawVersion = "not found";
        }
        String snapshotVersionTimestamp = System.getProperty("snapshotVersionTimestamp");
        if (snapshotVersionTimestamp != null) {
            String timestamp = snapshotVersionTimestamp;
            // Leave the v in lower case
            return "v" + rawVersion + " " + timestamp;
        }
        return "v" + rawVersion;
    }

    public static String getVersion() {
        return getProperties().getProperty("version");
    }

    /**
     * The release channel address: the s3BucketUrl system property when set, else the one in
     * gradle.properties; null when neither is set.
     */
    public static String getS3BucketUrl() {
        return System.getProperty("s3BucketUrl", getProperties().getProperty("s3BucketUrl"));
    }

}
