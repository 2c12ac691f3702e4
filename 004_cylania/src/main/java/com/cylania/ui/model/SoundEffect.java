package com.cylania.ui.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each constant carries the base name of its sound file, so renaming a constant leaves the file
 * name unchanged.
 */
public enum SoundEffect {
    doughBell("dough_bell"),
    baseballOrgan("baseball_organ"),
    basketballBuzzer("basketball_buzzer"),
    bugleCharge("bugle_charge"),
    videogameOver("videogame_over"),
    videogameStart("videogame_start"),
    cashRegister("cash_register"),
    gameshow("gameshow"),
    typewriterDing("typewriter_ding"),
    videogameScore("videogame_score"),
    chime("chime"),
    error("error");

    /**
     * The effects offered for market events (open, close): every effect but the error sound.
     */
    public static final List<SoundEffect> GENERAL_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            doughBell, baseballOrgan, basketballBuzzer, bugleCharge, videogameOver, videogameStart,
            cashRegister, gameshow, typewriterDing, videogameScore, chime));

    /**
     * The short effects offered for notifications (order fill, quote and chart alerts).
     */
    public static final List<SoundEffect> NOTIFICATION_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            chime, typewriterDing, videogameScore, cashRegister, doughBell));

    private final String filename;

    SoundEffect(String filename) {
        this.filename = filename;
    }

    /**
     * The name shown to the user, the constant's words capitalised: "Dough Bell" for doughBell.
     */
    public String getDisplayName() {
        final String words = name().replaceAll("([a-z])([A-Z])", "$1 $2");
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /**
     * The effect with that display name (case ignored), or null.
     */
    public static SoundEffect parseDisplayName(String displayName) {
        if (null == displayName) {
            return null;
        }
        for (SoundEffect effect : values()) {
            if (effect.getDisplayName().equalsIgnoreCase(displayName.trim())) {
                return effect;
            }
        }
        return null;
    }

    /**
     * Returns the bare name with no extension or directory.
     */
    public String getFilename() {
        return filename;
    }

}
