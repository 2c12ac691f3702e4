/*
 * Preference tree for the activity namespace. It has a single integer field for the selected
 * number of days back, which is read and written through a plain int getter and setter.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

/**
 * Settings of the activity (history) views.
 */
public class ActivityPreferences extends NamespacePreferences {

    public enum Property implements Key {
        selectedDaysBack,
    }

    public ActivityPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    /**
     * Starts at 0. It is built after the NamespacePreferences constructor, so this already holds
     * its update state when the field receives it.
     */
    private final IntegerField selectedDaysBack = new IntegerField(this, Property.selectedDaysBack, 0);

    public int getSelectedDaysBack() {
        return selectedDaysBack.getValue();
    }

    public void setSelectedDaysBack(int value) {
        selectedDaysBack.setValue(value);
    }
}
