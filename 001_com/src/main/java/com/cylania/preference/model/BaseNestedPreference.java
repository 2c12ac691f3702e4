/*
 * Interior node of a preference tree. On construction it takes its parent's update state, extends
 * the parent's path with its own name and registers with the parent. When the parent parses,
 * parseFrom picks the child object stored under this node's name and hands it to every child
 * registered here, in registration order.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.NestedPath;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.PreferenceUpdateState;

import java.util.ArrayList;
import java.util.List;

/**
 * Interior preference node stored under its name beneath its parent. It shares its parent's update
 * state and is itself a Key named by its node name.
 */
public class BaseNestedPreference extends BouleObject implements NestedField, Key, PreferenceChild {

    private final PreferenceUpdateState preferenceUpdateState;
    private final Path path;
    private final String name;
    private final List<PreferenceChild> children = new ArrayList<>();

    public BaseNestedPreference(NestedField parent, String name) {
        this.preferenceUpdateState = parent.getUpdateState();
        this.path = new NestedPath(parent.getPath(), name);
        this.name = name;
        // The parent registers this node before subclass fields exist. Those fields, built with
        // this node as parent, then register themselves through addChild in declaration order.
        parent.addChild(this);
    }

    @Override public String name() { return name; }

    @Override public Path getPath() {
        return path;
    }

    @Override
    public PreferenceUpdateState getUpdateState() {
        return preferenceUpdateState;
    }

    @Override
    public void addChild(PreferenceChild child) {
        children.add(child);
    }

    @Override
    public void parseFrom(OptionalSourceHelper containerSource) {
        // A null container source passes null down, so every descendant keeps its defaults.
        parseInitialState(null == containerSource ? null : containerSource.getChild(name));
    }

    /**
     * Reads every field and nested group from this node's stored object. A null source leaves all
     * of them at their defaults; subclasses that override this still get called.
     */
    public void parseInitialState(OptionalSourceHelper source) {
        for (PreferenceChild child : children) {
            child.parseFrom(source);
        }
    }

}
