/*
 * Stores the main chart's settings in the remote desktop preferences and forces one last save when
 * the user is about to be logged out or the JVM shuts down. The constructor registers both
 * triggers, and each one calls saveBeforeShutdown. That method returns early when there is no auth
 * token or a final save has already run. Otherwise it saves, asks the preference manager to flush,
 * and waits up to one second for the flush's completion listener to wake it. save(byte[]) writes
 * the settings bytes into the preferences object fetched at construction.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwSessionManager;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class MainPreferenceAutoSaveSettingsManager extends BaseAutoSaveSettingsManager {
    private static final Logger logger = LoggerFactory.getLogger(MainPreferenceAutoSaveSettingsManager.class);

    private final RemoteDesktopPreferences desktopPreference;
    private final PreferenceManager preferenceManager;
    private final TwSession twSession;
    /**
     * Set on the first final save that passes the token check, so whichever trigger fires later
     * returns early.
     */
    private boolean alreadyFinalSaved = false;

    @AssistedInject
    public MainPreferenceAutoSaveSettingsManager(@Assisted ChartController target,
                                                 Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
                                                 PreferenceManager preferenceManager,
                                                 DesktopEventBus desktopEventBus,
                                                 TwSessionManager twSessionManager, TwSession twSession) {
        super(target, desktopEventBus);
        // The supplier is read only once, so every later save writes to this same preferences
        // object.
        desktopPreference = remoteDesktopPreferences.get();
        this.preferenceManager = preferenceManager;
        this.twSession = twSession;
        twSessionManager.addObserver(TwSessionManager.Property.sessionWillBeLoggedOut,
                event -> saveBeforeShutdown());
        // A shutdown hook runs on its own thread during JVM exit, so the bounded wait in
        // saveBeforeShutdown limits how long exit is delayed.
        Runtime.getRuntime().addShutdownHook(new Thread(this::saveBeforeShutdown,
                "MainPrefAutoSaveShutdownOneLastSave"));
    }

    private void saveBeforeShutdown() {
        // Without an auth token the method returns before setting the flag, so a later trigger can
        // still perform the final save.
        if (twSession.getAuthToken() == null) {
            return;
        }
        if (alreadyFinalSaved) {
            return;
        }
        alreadyFinalSaved = true;
        this.save();
        var flushRs = preferenceManager.flush();
        // The manager itself is the monitor shared by the listener's notifyAll and the wait below.
        final var lock = this;
        flushRs.addCompleteListener(rs -> {
            logger.debug("Notify final auto save done");
            synchronized (lock) {
                lock.notifyAll();
            }
        });
        // The wait ends on the listener's notifyAll or after 1000 ms, whichever comes first. An
        // interruption is logged and not rethrown, so the caller carries on either way.
        if (!flushRs.isCompleted()) {
            // wait at most a second for the flush to complete
            synchronized (lock) {
                try {
                    logger.debug("Waiting for final auto save to flush");
                    lock.wait(1000);
                } catch (InterruptedException e) {
                    logger.warn("Failed to autosave before shutdown", e);
                }
            }
        }
    }

    @Override
    protected void save(byte[] bytes) {
        logger.debug("Saving main chart settings");
        desktopPreference.setMainChartSettingsBlob(bytes);
    }

    @AssistedFactory
    interface Factory {
        MainPreferenceAutoSaveSettingsManager create(ChartController target);
    }
}
