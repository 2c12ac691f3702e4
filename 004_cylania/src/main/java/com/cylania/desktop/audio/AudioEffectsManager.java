/*
 * Plays short sound effects, with one AudioClip per SoundEffect cached in an EnumMap. The
 * constructor loads every effect up front. play looks the effect up and reloads it on a cache
 * miss.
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

@Singleton
public class AudioEffectsManager {
    private final Map<SoundEffect, AudioClip> cache;

    @Inject
    public AudioEffectsManager() {
        this.cache = new EnumMap<>(SoundEffect.class);
        Arrays.stream(SoundEffect.values()).forEach(this::load);
    }

    public void play(SoundEffect soundEffect) {
        if (null == soundEffect) {
            return;
        }
        AudioClip audioClip = this.cache.get(soundEffect);
        if (null == audioClip) {
            // Reached only when an entry is absent. load puts the new clip in the cache, so later
            // plays reuse it.
            audioClip = load(soundEffect);
        }
        audioClip.play();
    }

    protected AudioClip load(SoundEffect soundEffect) {
        // The resource is resolved next to this class's package, as the effect's filename plus
        // ".mp3". A missing file makes getResource return null, and toString then throws a
        // NullPointerException.
        URL resource = this.getClass().getResource(soundEffect.getFilename() + ".mp3");
        AudioClip audioClip = new AudioClip(resource.toString());
        this.cache.put(soundEffect, audioClip);
        return audioClip;
    }
}
