/*
 * Plays sound effects, keeping one AudioClip per SoundEffect in an enum-keyed map. The constructor
 * loads every constant up front, so play normally finds its clip there and only falls back to
 * load, which builds the clip from a class-relative "<filename>.wav" resource and stores it.
 */
package com.cylania.desktop.audio;

import com.cylania.ui.model.SoundEffect;

import java.net.URL;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javafx.scene.media.AudioClip;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A component to manage playing audio files. it handles loading sound files into memory, re-using them when possible.
 */
@Singleton
public class AudioEffectsManager {
    private final Map<SoundEffect, AudioClip> cache = new EnumMap<>(SoundEffect.class);

    @Inject
    public AudioEffectsManager() {
        Arrays.stream(SoundEffect.values()).forEach(this::load);
    }

    public void play(SoundEffect soundEffect) {
        // A null effect is ignored rather than looked up.
        if (null == soundEffect) return;

        AudioClip audioClip = cache.get(soundEffect);
        if (null == audioClip) audioClip = load(soundEffect);

        audioClip.play();
    }

    protected AudioClip load(SoundEffect soundEffect) {
        // Class.getResource returns null when the file is missing, so the next line then throws
        // NullPointerException, which during construction prevents the manager from being created.
        final URL resource = getClass().getResource( soundEffect.getFilename() + ".wav" );
        final AudioClip audioClip = new AudioClip(resource.toString());
        cache.put(soundEffect, audioClip);
        return audioClip;
    }
}
