/*
 * A namespace with one on/off switch and five event sounds, each sound an enum field stored
 * through SOUND_EFFECT. The map is built once from every SoundEffect constant, so each constant
 * gets a stored form without being listed here. Market open and close default to doughBell, fills
 * and alerts default to chime, and sound starts enabled.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.ui.model.SoundEffect;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.util.BiMap;

/**
 * Whether sounds play, and which effect plays for each event.
 */
public class SoundPreferences extends NamespacePreferences {

    /**
     * Effects are stored under their sound file names.
     */
    public static final BiMap<SoundEffect, String> SOUND_EFFECT = soundEffects();

    /**
     * Iterating values() means a constant added to SoundEffect is mapped with no change here; its
     * stored string is whatever getFilename returns.
     */
    private static BiMap<SoundEffect, String> soundEffects() {
        BiMap.EnumBuilder<SoundEffect> builder = BiMap.enums(SoundEffect.class);
        for (SoundEffect effect : SoundEffect.values()) {
            builder.map(effect, effect.getFilename());
        }
        return builder.done();
    }

    /**
     * These constant names are the keys under which the values are stored and parsed.
     */
    public enum Property implements Key {
        soundEnabled,
        marketOpen,
        marketClose,
        orderFill,
        quoteAlertTriggered,
        chartAlertTriggered,
    }

    public SoundPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    private final BooleanField soundEnabled = new BooleanField(this, Property.soundEnabled, true);
    /**
     * SOUND_EFFECT is set during class initialization, before any instance field like this one is
     * built, so the map passed here is never null.
     */
    private final EnumField<SoundEffect> marketOpen = new EnumField<>(this, Property.marketOpen, SoundEffect.doughBell, SOUND_EFFECT);
    private final EnumField<SoundEffect> marketClose = new EnumField<>(this, Property.marketClose, SoundEffect.doughBell, SOUND_EFFECT);
    private final EnumField<SoundEffect> orderFill = new EnumField<>(this, Property.orderFill, SoundEffect.chime, SOUND_EFFECT);
    private final EnumField<SoundEffect> quoteAlertTriggered = new EnumField<>(this, Property.quoteAlertTriggered, SoundEffect.chime, SOUND_EFFECT);
    private final EnumField<SoundEffect> chartAlertTriggered = new EnumField<>(this, Property.chartAlertTriggered, SoundEffect.chime, SOUND_EFFECT);

    /**
     * Each Property accessor returns the field itself; this class has no setters, so changes go
     * through the returned fields.
     */
    public BooleanField soundEnabledProperty() {
        return soundEnabled;
    }

    public boolean getSoundEnabled() {
        return soundEnabled.getValue();
    }

    public EnumField<SoundEffect> marketOpenProperty() {
        return marketOpen;
    }

    public SoundEffect getMarketOpen() {
        return marketOpen.getValue();
    }

    public EnumField<SoundEffect> marketCloseProperty() {
        return marketClose;
    }

    public SoundEffect getMarketClose() {
        return marketClose.getValue();
    }

    public EnumField<SoundEffect> orderFillProperty() {
        return orderFill;
    }

    public SoundEffect getOrderFill() {
        return orderFill.getValue();
    }

    /**
     * The accessor name is shorter than the stored key, which stays quoteAlertTriggered.
     */
    public EnumField<SoundEffect> quoteAlertProperty() {
        return quoteAlertTriggered;
    }

    public SoundEffect getQuoteAlertTriggered() {
        return quoteAlertTriggered.getValue();
    }

    /**
     * Likewise, the stored key here is chartAlertTriggered.
     */
    public EnumField<SoundEffect> chartAlertProperty() {
        return chartAlertTriggered;
    }

    public SoundEffect getChartAlertTriggered() {
        return chartAlertTriggered.getValue();
    }
}
