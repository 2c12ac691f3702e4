/*
 * Reads the array of hidden trader ids and the public order type filter into a FollowPreference.
 */
package com.cylania.parser.preference;

import com.cylania.follow.model.PublicOrderType;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.FollowPreference;
import com.cylania.model.preference.PreferenceEnumMapping;

public class FollowPreferenceParser {

    public void parse(FollowPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setHiddenTraderIds(opt.getIntegerArray(FollowPreference.Property.hiddenTraderIds));
        // The filter is read as a plain string and converted through PreferenceEnumMapping.toEnum,
        // not through the helper's getEnum.
        target.setTypeFilter(PreferenceEnumMapping.toEnum(PublicOrderType.class, opt.getString(FollowPreference.Property.typeFilter)));
    }
}
