package com.cylania.ui.model;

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

    private final String filename;

    SoundEffect(String filename) {
        this.filename = filename;
    }

    /**
     * Returns the bare name with no extension or directory.
     */
    public String getFilename() {
        return filename;
    }

}
