/*
 * Base for a named group of preferences that can also serve as a Key through name(). It takes its
 * update state from the parent and builds its path by nesting its name under the parent's path.
 */
package com.cylania.model.preference;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

public class BaseNestedPreference extends BouleObject implements NestedField, Key {

    private final PreferenceUpdateState preferenceUpdateState;

    private final Path path;
    private final String name;

    public BaseNestedPreference(NestedField parent, String name) {
        // Children pass this same state object onward through getUpdateState, so one tree records
        // into the state its root provides.
        this.preferenceUpdateState = parent.getUpdateState();
        this.path = new NestedPath(parent.getPath(), name);
        this.name = name;
    }

    @Override public String name() { return name; }

    @Override public Path getPath() {
        return path;
    }
    @Override
    public PreferenceUpdateState getUpdateState() {
        return preferenceUpdateState;
    }

}
