/*
 * A namespace holding a single boolean field that is off by default. The Field accessor hands out
 * the field itself so callers can change or observe it, while the getter unboxes the current
 * value.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

/**
 * Settings shared by the history and order status apps.
 */
public class CommonAppsPreferences extends NamespacePreferences {

    public enum Property implements Key {
        /**
         * The constant name is the stored field name, read through name() when parsing.
         */
        dateTimeFilterInNewYorkTimeZone,
    }

    public CommonAppsPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    /**
     * When set, date filters are read as New York dates instead of local dates.
     */
    private final BooleanField dateTimeFilterInNewYorkTimeZone =
            new BooleanField(this, Property.dateTimeFilterInNewYorkTimeZone, false);

    /**
     * There is no setter in this class; writes go through the returned field's setValue.
     */
    public BooleanField dateTimeFilterInNewYorkTimeZoneField() {
        return dateTimeFilterInNewYorkTimeZone;
    }

    public boolean isDateTimeFilterInNewYorkTimeZone() {
        return dateTimeFilterInNewYorkTimeZone.getValue();
    }
}
