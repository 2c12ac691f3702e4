package com.cylania.model.preference;

/**
 * Chain of named steps from the root to a preference, used as lookup key.
 */
public interface Path {

    /**
     * Shared zero-length array; ROOT returns it, so it must never be filled.
     */
    Path[] EMPTY_PATH = new Path[0];

    /**
     * The unnamed root path, the common parent of all paths to preferences.
     * It has no name, no parent and an empty full path.
     */
    Path ROOT = new Path() {

        @Override
        public String name() { return null; }

        @Override
        public Path getParent() { return null; }

        @Override
        public String getFullyQualifiedName() { return null; }

        @Override
        public Path[] getFullPath() { return EMPTY_PATH; }
    };

    String name();

    Path getParent();

    /**
     * Steps from the first level below ROOT down to this path, ROOT excluded.
     */
    Path[] getFullPath();

    String getFullyQualifiedName();

}
