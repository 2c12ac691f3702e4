/*
 * Holds two on/off settings of the active trader window as boolean fields of its namespace. Each
 * field registers with this object when its initializer runs after the superclass constructor.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

/**
 * Settings of the active trader window.
 */
public class ActiveTraderPreferences extends NamespacePreferences {

    /**
     * Each constant is the Key of the field with the same name. Its name() is the constant's name,
     * so renaming a constant renames that key.
     */
    public enum Property implements Key {
        acceptedSafetyOffWarning,
        linkToGlobalSymbol,
    }

    public ActiveTraderPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    /**
     * Defaults to false, so the warning counts as not accepted until the field is set.
     * acceptedSafetyOffWarningProperty exposes the field itself for that.
     */
    private final BooleanField acceptedSafetyOffWarning = new BooleanField(this, Property.acceptedSafetyOffWarning, false);
    /**
     * When set, the window follows the symbol selected elsewhere in the app.
     */
    private final BooleanField linkToGlobalSymbol = new BooleanField(this, Property.linkToGlobalSymbol, true);

    public BooleanField acceptedSafetyOffWarningProperty() {
        return acceptedSafetyOffWarning;
    }

    public boolean hasAcceptedSafetyOffWarning() {
        return acceptedSafetyOffWarning.getValue();
    }

    public boolean isLinkToGlobalSymbol() {
        return linkToGlobalSymbol.getValue();
    }

    public void setLinkToGlobalSymbol(Boolean flag) {
        linkToGlobalSymbol.setValue(flag);
    }
}
