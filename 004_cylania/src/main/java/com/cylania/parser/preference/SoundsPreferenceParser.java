/*
 * Reads the sound effect chosen for market open, market close and order fill, each as a
 * SoundEffect constant, into a SoundsPreference. A null source leaves it unchanged.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.SoundsPreference;
import com.cylania.ui.model.SoundEffect;

public class SoundsPreferenceParser {

    public void parse(SoundsPreference target, OptionalSourceHelper optionalSourceHelper) {

        if(null == optionalSourceHelper) { return; }

        target.setMarketOpen(optionalSourceHelper.getEnum(SoundEffect.class, SoundsPreference.Property.marketOpen));
        target.setMarketClose(optionalSourceHelper.getEnum(SoundEffect.class, SoundsPreference.Property.marketClose));
        target.setOrderFill(optionalSourceHelper.getEnum(SoundEffect.class, SoundsPreference.Property.orderFill));
    }
}
