/*
 * Reads the selected days-back integer into an ActivityPreference and does nothing when the source
 * is null.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.ActivityPreference;

public class ActivityPreferenceParser {

    public void parse(ActivityPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }
        target.setSelectedDaysBack(opt.getInteger(ActivityPreference.Property.selectedDaysBack));
    }
}
