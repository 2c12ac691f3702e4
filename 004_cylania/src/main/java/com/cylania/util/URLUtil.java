/*
 * Percent-encodes strings for URLs and assembles encoded paths and query strings. encode is the
 * common step: URLEncoder's form encoding in UTF-8, with "+" turned into "%20" so spaces work in
 * both paths and queries. appendPartsToPath joins encoded segments onto a base path with "/".
 * ParamsBuilder collects encoded key=value pairs with a chosen separator.
 */
package com.cylania.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class URLUtil {
    public static final String PATH_DELIMITER;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    static {
        PATH_DELIMITER = "/";
    }

    public static String encode(String value) {
        try {
            // Form encoding writes a space as "+", so "a b" would become "a+b"; the replace gives
            // "a%20b". A literal "+" in the input is already "%2B", so the replace leaves it
            // alone.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public static String encodeComponent(String value) {
        value.replace(PATH_DELIMITER, "%2F").replace("\\", "%5C");
        return encode(value);
    }

    public static String appendPartsToPath(String basePath, String... parts) {
        // With no parts the base comes back unchanged, even if it ends in "/".
        if (parts.length == 0) {
            return basePath;
        }

        StringBuilder sb = new StringBuilder();
        // Only one trailing "/" is dropped, so "api/" plus "a b" gives "api/a%20b" without a
        // double delimiter.
        if (basePath.endsWith(PATH_DELIMITER)) {
            sb.append(basePath.substring(0, basePath.length() - 1));
        } else {
            sb.append(basePath);
        }

        for (String part : parts) {
            // Each part is encoded whole, so a "/" inside a part becomes "%2F" instead of starting
            // a new segment.
            String encoded = encode(part);
            sb.append(PATH_DELIMITER).append(encoded);
        }

        return sb.toString();
    }


    public static class ParamsBuilder {
        private final String separator;
        private final StringBuilder buffer = new StringBuilder();

        public ParamsBuilder() {
            this("&");
        }

        public ParamsBuilder(String separator) {
            this.separator = separator;
        }

        public ParamsBuilder add(String key, double value) {
            return add(key, String.valueOf(value));
        }

        public ParamsBuilder add(String key, int value) {
            return add(key, String.valueOf(value));
        }

        public ParamsBuilder add(String key, String value) {
            // The separator goes only between pairs, e.g. add("q", "a b").add("n", 2) gives
            // "q=a%20b&n=2".
            if (buffer.length() > 0) {
                buffer.append(separator);
            }
            buffer.append(URLUtil.encode(key)).append("=").append(URLUtil.encode(value));
            return this;
        }


        public String toString() {
            return buffer.toString();
        }

    }
}
