/*
 * Stores how many days back the activity view is set to, defaulting to 0, under the name
 * "activity".
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class ActivityPreference extends BaseNestedPreference {

    public ActivityPreference(NestedField parent) {
        super(parent, "activity");
    }

    public enum Property implements Key {
        selectedDaysBack,
    }

    private final IntegerField selectedDaysBack =
        new IntegerField(this, Property.selectedDaysBack, 0);
    public int getSelectedDaysBack() {
        return selectedDaysBack.getValue();
    }
    /**
     * The int is boxed for the field, so a null can never reach it from this setter.
     */
    public void setSelectedDaysBack(int value) {
        selectedDaysBack.setValue(value);
    }

}
