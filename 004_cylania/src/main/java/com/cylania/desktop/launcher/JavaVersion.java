/*
 * Parses version strings shaped major.minor.patch_build with an optional dash-led tag into
 * comparable values. Both factories return null on no match; compareTo orders by the four numbers
 * then the tag, while equality and hashing use only the raw string.
 */
package com.cylania.desktop.launcher;

import java.util.Comparator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JavaVersion implements Comparable<JavaVersion> {

    /**
     * "1.8.0_292-b10" yields 1, 8, 0, 292 and tag "b10"; a string without an underscore build
     * part, such as "17.0.1", does not match.
     */
    private static final Pattern PATTERN = Pattern.compile("(\\d+).(\\d+).(\\d+)_(\\d+)-?(.+)?");

    private final String raw;

    private final int major;
    private final int minor;
    private final int patch;

    private final int build;

    private final String tag;

    public JavaVersion(String raw, int major, int minor, int patch, int build, String tag) {
        this.raw = raw;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.tag = tag;
    }

    /**
     * A digit run too large for int makes parseInt throw NumberFormatException.
     */
    public static JavaVersion parse(String raw) {
        Matcher matcher = PATTERN.matcher(raw);
        if(!matcher.matches()) {
            return null;
        }

        int major = Integer.parseInt(matcher.group(1), 10);
        int minor = Integer.parseInt(matcher.group(2), 10);
        int patch = Integer.parseInt(matcher.group(3), 10);
        int build = Integer.parseInt(matcher.group(4), 10);
        String tag = matcher.group(5);

        return new JavaVersion(raw, major, minor, patch, build, tag);
    }

    /**
     * Null when the running JVM's java.version lacks the underscore build form.
     */
    public static JavaVersion getCurrent() {
        return parse(System.getProperty("java.version"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JavaVersion that = (JavaVersion) o;
        // Only the raw text counts here, not the parsed fields.
        return Objects.equals(raw, that.raw);
    }

    @Override
    public int hashCode() {
        return Objects.hash(raw);
    }

    @Override
    public int compareTo(JavaVersion o) {
        // A null argument ranks below every instance.
        if(null == o) {
            return 1;
        }

        int majorDiff = Integer.compare(this.major, o.major);
        if(0 != majorDiff) {
            return majorDiff;
        }

        int minorDiff = Integer.compare(this.minor, o.minor);
        if(0 != minorDiff) {
            return minorDiff;
        }

        int patchDiff = Integer.compare(this.patch, o.patch);
        if(0 != patchDiff) {
            return patchDiff;
        }

        int buildDiff = Integer.compare(this.build, o.build);
        if(0 != buildDiff) {
            return buildDiff;
        }

        // Negating the null-first order ranks an untagged version above a tagged one with equal
        // numbers, so "1.8.0_292" beats "1.8.0_292-ea"; two tags compare in reverse string order.
        int tagDiff = Objects.compare(this.tag, o.tag, Comparator.nullsFirst(String::compareTo)) * -1;
        return tagDiff;
    }

    public String getRaw() {
        return raw;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public int getBuild() {
        return build;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // Gives back the text passed to parse.
        return raw;
    }
}
