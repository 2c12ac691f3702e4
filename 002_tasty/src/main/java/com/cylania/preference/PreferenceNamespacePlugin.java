/*
 * PreferenceManager.start calls createPreferences and then, at once, accept, before the stored
 * document arrives.
 */
package com.cylania.preference;

import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;

/**
 * One namespace of the remote preferences: the PreferenceManager asks it for a fresh preferences
 * root when a session starts, fills that root from the stored document, and hands it back through
 * accept so the plugin can publish it where the app reads it.
 */
public interface PreferenceNamespacePlugin {

    /**
     * The name the namespace is stored under on the server.
     */
    String getNamespace();

    /**
     * The root's getUpdateState must return this same updateState, because start observes the
     * argument while flush and stop reach it through the root.
     */
    NamespacePreferences createPreferences(PreferenceUpdateState updateState);

    void accept(NamespacePreferences preferences);

}
