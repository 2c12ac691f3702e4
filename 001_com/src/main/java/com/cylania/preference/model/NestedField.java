package com.cylania.preference.model;

import com.cylania.boule.Bouleable;
import com.cylania.model.preference.Pathable;
import com.cylania.model.preference.PreferenceUpdateState;

/**
 * A preference container with its own path. Its fields report their changes through the shared
 * update state, and register with it so a stored document can be read back into them.
 */
public interface NestedField extends Pathable, Bouleable {

    /**
     * Shared change tracker that child fields record their updates into.
     */
    PreferenceUpdateState getUpdateState();

    /**
     * Called by each field and nested group built with this container as its parent.
     */
    void addChild(PreferenceChild child);

}
