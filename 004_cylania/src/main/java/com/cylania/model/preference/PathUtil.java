package com.cylania.model.preference;

import com.cylania.boule.Key;

/**
 * Helpers that build dotted names and full-path arrays for Path implementations.
 */
public final class PathUtil {

    public static final String DELIMITER = ".";

    private PathUtil() {}

    /**
     * A null parent marks the root, so the child name is used alone: append(null, "a") gives "a",
     * append("a", "b") gives "a.b".
     */
    public static String append(String parent, String propertyName) {
        if (null == parent) {
            return propertyName;
        }

        return parent + DELIMITER + propertyName;
    }

    /**
     * Returns a new array one longer than the parent's, leaving the parent's array unchanged.
     */
    public static Path[] append(Path[] parentFullPath, Path child) {
        Path[] fullPath = new Path[parentFullPath.length + 1];

        System.arraycopy(parentFullPath, 0, fullPath, 0, parentFullPath.length);
        fullPath[fullPath.length - 1] = child;

        return fullPath;
    }

    /**
     * Creates a Path that navigates from the root to the property specified by
     * <code>property</code>, nested within the containers named by <code>pathParts</code>.
     *
     * Specify zero pathParts to build a path for a root-level property.
     */
    public static Path toPath(Key property, String ... pathParts) {
        // Builds the container chain first, then attaches the property as the last step: toPath(k,
        // "a", "b") gives a.b.k.
        Path basePath = PathUtil.toPath(Path.ROOT, 0, pathParts);

        return new PropertyPath(basePath, property);
    }

    /**
     * Recursively nests one container per part starting at index; stops when index reaches the
     * length and returns the accumulated parent.
     */
    public static Path toPath(Path parent, int index, String ... pathParts) {
        if (pathParts.length == index) {
            return parent;
        }

        Path next = new NestedPath(parent, pathParts[index]);

        return toPath(next, ++index, pathParts);
    }
}
