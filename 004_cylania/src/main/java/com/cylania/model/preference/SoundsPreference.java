/*
 * Holds sound choices under the container named sounds: three SoundEffect enum fields for market
 * open, market close and order fill, each with a getter and a setter that forward to the field.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.ui.model.SoundEffect;

public class SoundsPreference extends BaseNestedPreference {

    public SoundsPreference(NestedField parent) {
        super(parent, "sounds");
    }

    public enum Property implements Key {
        marketOpen,
        marketClose,
        orderFill;
    }

    /**
     * Market open and market close both default to doughBell, and order fill defaults to chime;
     * the string forms of these constants are the ones listed in PreferenceEnumMapping.
     */
    private final EnumField<SoundEffect> marketOpen =
            new EnumField<>(this, Property.marketOpen, SoundEffect.doughBell);
    private final EnumField<SoundEffect> marketClose =
            new EnumField<>(this, Property.marketClose, SoundEffect.doughBell);
    private final EnumField<SoundEffect> orderFill =
            new EnumField<>(this, Property.orderFill, SoundEffect.chime);

    public SoundEffect getMarketOpen() {
        return this.marketOpen.getValue();
    }

    public void setMarketOpen(SoundEffect value) {
        this.marketOpen.setValue(value);
    }

    public SoundEffect getMarketClose() {
        return this.marketClose.getValue();
    }

    public void setMarketClose(SoundEffect value) {
        this.marketClose.setValue(value);
    }

    public SoundEffect getOrderFill() {
        return this.orderFill.getValue();
    }

    public void setOrderFill(SoundEffect value) {
        this.orderFill.setValue(value);
    }

}
