/*
 * Contract for a preference container that has a Path, is Bouleable, and exposes the
 * PreferenceUpdateState collecting pending changes.
 */
package com.cylania.model.preference;

import com.cylania.boule.Bouleable;

public interface NestedField extends Pathable, Bouleable {

    PreferenceUpdateState getUpdateState();

}
