/*
 * Reads three disclaimer acceptance flags into a TastyworksPreference as booleans, one for each
 * disclaimer property. A null source sets nothing and leaves the prior values in place.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.TastyworksPreference;

public class TastyworksPreferenceParser {

    public void parse(TastyworksPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }
        target.setAcceptedFollowDisclaimer(opt.getBoolean(TastyworksPreference.Property.acceptedFollowDisclaimer));
        target.setAcceptedDuplicateFollowTradeDisclaimer(opt.getBoolean(TastyworksPreference.Property.acceptedDuplicateFollowTradeDisclaimer));
        target.setAcceptedTastytradeDisclaimer(opt.getBoolean(TastyworksPreference.Property.acceptedTastytradeDisclaimer));
    }
}
