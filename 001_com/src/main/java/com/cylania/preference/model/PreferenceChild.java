package com.cylania.preference.model;

import com.cylania.mapping.OptionalSourceHelper;

/**
 * A field or nested group that reads its stored state from the source of its container.
 */
public interface PreferenceChild {

    /**
     * @param containerSource the stored object of the parent container, or null when it holds
     *                        nothing; the child then keeps its defaults.
     */
    void parseFrom(OptionalSourceHelper containerSource);

}
