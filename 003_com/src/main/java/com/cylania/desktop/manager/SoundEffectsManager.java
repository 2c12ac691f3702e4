/*
 * Plays UI sound effects only while the session's sound preferences have sound switched on. Each
 * named play method looks up the effect chosen for that event in those preferences and passes it
 * through play to the shared audio player. Order rejection is the one case that uses the fixed
 * error effect instead of a preference.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.SoundPreferences;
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

	/**
	 * Fetched from the session on every call, never cached, so preference changes apply to the
	 * next sound; being protected, a subclass can supply other preferences.
	 */
	protected SoundPreferences getSoundPreferences() {
		return appSession.getSoundPreferences();
	}

	/**
	 * The enabled flag is checked on each call, so turning sound off silences every play method,
	 * including the fixed error sound.
	 */
	public void play(SoundEffect soundEffect) {
		if (isSoundEnabled()) {
			audioEffectsManager.play(soundEffect);
		}
	}

	private boolean isSoundEnabled() {
		return getSoundPreferences().getSoundEnabled();
	}

	public void playMarketOpen() {
		play(getSoundPreferences().getMarketOpen());
	}

	public void playMarketClose() {
		play(getSoundPreferences().getMarketClose());
	}

	public void playOrderFill() {
		play(getSoundPreferences().getOrderFill());
	}

	public void playQuoteAlertTriggered() {
		play(getSoundPreferences().getQuoteAlertTriggered());
	}

	public void playOrderRejected() {
		play(SoundEffect.error);
	}

	public void playChartAlertTriggered() {
		play(getSoundPreferences().getChartAlertTriggered());
	}
}
