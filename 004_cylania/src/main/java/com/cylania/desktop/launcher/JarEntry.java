/*
 * Immutable value describing one library jar of a desktop manifest. Equality and hashing use the
 * filename, checksum and size but leave out the URL, so local and remote entries for the same file
 * compare equal in sets and maps.
 */
package com.cylania.desktop.launcher;

import java.net.URL;
import java.util.Objects;

/**
 * One library jar of a desktop manifest: where it can be read from, its path relative to the lib
 * folder, its checksum and its size in bytes.
 * <p>
 * Two entries are equal when filename, checksum and size match, whatever their URL, so a jar
 * already on the class path equals the manifest's remote entry for the same file.
 */
public final class JarEntry {
    /**
     * Used only for reading the jar; it plays no part in equality.
     */
    private final URL url;
    private final String filename;
    private final String checksum;
    private final long size;

    public JarEntry(URL url, String filename, String checksum, long size) {
        this.url = url;
        this.filename = filename;
        this.checksum = checksum;
        this.size = size;
    }

    public URL getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JarEntry)) {
            return false;
        }
        final JarEntry other = (JarEntry) o;
        // The size comparison comes first because it is cheap; the string comparisons are
        // null-safe, so two entries with null checksums compare equal.
        return size == other.size
                && Objects.equals(filename, other.filename)
                && Objects.equals(checksum, other.checksum);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries land in the same
        // bucket regardless of URL.
        return Objects.hash(filename, checksum, size);
    }

    @Override
    public String toString() {
        // Leaves out the URL, so two equal entries print the same.
        return filename + " (" + size + " bytes, " + checksum + ")";
    }
}
