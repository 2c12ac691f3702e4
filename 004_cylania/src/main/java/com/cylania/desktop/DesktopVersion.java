/*
 * Reads version data from a classpath properties file, loaded once on first access and cached.
 * getDisplayVersion and getS3BucketUrl derive their values from that cached Properties. A failed
 * load leaves an empty set, so the getters then see missing keys.
 */
package com.cylania.desktop;

import com.cylania.runtime.util.StreamUtil;
import com.cylania.util.StringUtil;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desktop app version info (version pulled from a properties file which is bundled in a jar)
 */
public final class DesktopVersion {

    private static final Logger logger = LoggerFactory.getLogger(DesktopVersion.class);

    private static Properties properties;

    private DesktopVersion() { }

    /**
     * Synchronized so that concurrent first callers load the file only once.
     */
    public static synchronized Properties getProperties() {
        if(null != properties) {
            return properties;
        }
        properties = new Properties();
        try (InputStream in = StreamUtil.getClassPathResource("gradle.properties")) {
            properties.load(in);
        } catch (Exception e) {
            logger.error("Failed to parse properties file", e);
            properties = new Properties();
        }
        return properties;
    }

    /**
     * Formatted version string useful for displays in the UI
     */
    public static String getDisplayVersion() {

        String rawVersion = getVersion();

        // A missing version shows "not found" rather than a bare "v".
        if(!StringUtil.isPresent(rawVersion)) {
            return "not found";
        }

        // The timestamp is appended only when both staging and stagingVersionTimestamp are set:
        // version 1.2.3 with timestamp T gives "v1.2.3 T", otherwise "v1.2.3".
        if(System.getProperty("staging") != null && System.getProperty("stagingVersionTimestamp") != null) {
            String timestamp = System.getProperty("stagingVersionTimestamp");
            return "v"+rawVersion+" "+timestamp;
        } else {
            return "v"+rawVersion;
        }

    }

    public static String getVersion() {
        return getProperties().getProperty("version");
    }

    public static URI getS3BucketUrl() {
        // A missing s3BucketUrl property makes url null, so endsWith throws.
        String url = getProperties().getProperty("s3BucketUrl");
        // The trailing slash makes URI.resolve append relative paths under the bucket instead of
        // replacing its last path segment.
        if (!url.endsWith("/")) {
            url += "/";
        }
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            // A malformed URL is rethrown unchecked, so callers need no checked-exception
            // handling.
            throw new RuntimeException(e);
        }
    }
}
