/*
 * Plays sound effects for market and order events through the audio effects manager. The market
 * open, market close and order fill sounds are read from the logged-in user's sound preferences at
 * each call, so a preference change applies on the next event. An order rejection always plays the
 * fixed error effect.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.model.preference.SoundsPreference;
import com.cylania.net.AppSession;
import com.cylania.ui.model.SoundEffect;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SoundEffectsManager {
    private final AudioEffectsManager audioEffectsManager;
    private final AppSession appSession;

    @Inject
    public SoundEffectsManager(AudioEffectsManager audioEffectsManager, AppSession appSession) {
        this.appSession = appSession;
        this.audioEffectsManager = audioEffectsManager;
    }

    protected SoundsPreference getSoundsPreference()
    {
        // Requires the session to have a user with preferences loaded at call time.
        return appSession.getUser().getPreference().getSounds();
    }

    protected void play(SoundEffect soundEffect)
    {
        audioEffectsManager.play(soundEffect);
    }

    public void playMarketOpen()
    {
        play(getSoundsPreference().getMarketOpen());
    }

    public void playMarketClose()
    {
        play(getSoundsPreference().getMarketClose());
    }

    public void playOrderFill()
    {
        play(getSoundsPreference().getOrderFill());
    }

    public void playOrderRejected()
    {
        play(SoundEffect.error);
    }
}
