/*
 * Root node of one namespace's preference tree. It reports Path.ROOT, gives the fields and groups
 * beneath it the shared update state, and keeps those children in a list. Children must be added
 * through addChild before parseInitialState is called. That method then asks each child, in the
 * order it was added, to read its own value from the source.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleObject;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.preference.PreferenceNamespacePlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the preferences stored under one namespace. Its fields and nested groups hang directly
 * below it, and their changes are collected in the namespace's update state.
 */
public class NamespacePreferences extends BouleObject implements NestedField {

    private final PreferenceUpdateState updateState;
    private final PreferenceNamespacePlugin plugin;
    /**
     * Only addChild adds to this list and nothing clears it, so a child added twice is parsed
     * twice.
     */
    private final List<PreferenceChild> children = new ArrayList<>();

    public NamespacePreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        this.updateState = updateState;
        this.plugin = plugin;
    }

    public String getNamespace() {
        return plugin.getNamespace();
    }

    public PreferenceNamespacePlugin getPlugin() {
        return plugin;
    }

    @Override
    public Path getPath() {
        return Path.ROOT;
    }

    @Override
    public PreferenceUpdateState getUpdateState() {
        return updateState;
    }

    @Override
    public void addChild(PreferenceChild child) {
        children.add(child);
    }

    /**
     * Reads the whole stored namespace document; a null source keeps every default.
     */
    public void parseInitialState(OptionalSourceHelper source) {
        for (PreferenceChild child : children) {
            child.parseFrom(source);
        }
    }
}
