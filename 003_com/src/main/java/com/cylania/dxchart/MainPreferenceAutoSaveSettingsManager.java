package com.cylania.dxchart;

import com.cylania.boule.Observer;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwSessionEvent;
import com.cylania.tw.ui.manager.TwSessionManager;
import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;
import java.util.function.Supplier;
import tasty.desktop.util.ShutdownHooks;
import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.preference.PreferenceManager;
import com.cylania.util.RequestState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

/**
 * Saves the main chart's settings into the remote desktop preferences as they change; before the
 * application exits it saves once more and waits (up to a second) for the preferences to reach
 * the server. Nothing is saved while no session is logged in (the preferences belong to one), and
 * after the session manager logs out.
 */
public class MainPreferenceAutoSaveSettingsManager extends BaseAutoSaveSettingsManager {

  private static final Logger logger = LoggerFactory.getLogger(MainPreferenceAutoSaveSettingsManager.class);

  private final Supplier<RemoteDesktopPreferences> desktopPreference;
  private final PreferenceManager preferenceManager;
  private final TwSession twSession;
  private final TwSessionManager twSessionManager;
  private final Observer<TwSessionEvent> loggedOutObserver;
  private volatile boolean loggedOut;

  @AssistedInject
  public MainPreferenceAutoSaveSettingsManager(
      @Assisted ChartController target,
      Supplier<RemoteDesktopPreferences> desktopPreference,
      PreferenceManager preferenceManager,
      DesktopEventBus desktopEventBus,
      TwSessionManager twSessionManager,
      TwSession twSession,
      ShutdownHooks shutdownHooks
  ) {
    super(target, desktopEventBus);
    this.desktopPreference = desktopPreference;
    this.preferenceManager = preferenceManager;
    this.twSession = twSession;
    this.twSessionManager = twSessionManager;
    shutdownHooks.add(this::saveBeforeShutdown);
    // A logout ends the session the settings are saved under; later changes are not saved.
    this.loggedOutObserver = event -> loggedOut = true;
    twSessionManager.addObserver(TwSessionManager.Property.sessionLoggedOut, loggedOutObserver);
  }

  /**
   * Builds the manager for one chart.
   */
  @AssistedFactory
  public interface Factory {
    MainPreferenceAutoSaveSettingsManager create(ChartController target);
  }

  private boolean isLoggedIn() {
    return !loggedOut && null != twSession.getAuthToken();
  }

  @Override
  public void tearDown(boolean doSave) {
    super.tearDown(doSave);
    twSessionManager.removeObserver(TwSessionManager.Property.sessionLoggedOut, loggedOutObserver);
  }

  private void saveBeforeShutdown() {
    if (!isLoggedIn()) {
      return;
    }
    save();
    // The flush is asynchronous; the steps below block the shutdown thread until it completes or
    // one second passes.
    RequestState flushRs = preferenceManager.flush();
    Object lock = this;
    // The listener is attached before the completion check, so a flush that finishes between the
    // two still wakes any waiter or is seen as completed.
    flushRs.addCompleteListener((obj) -> {
      logger.debug("Notify final auto save done");
      //noinspection SynchronizationOnLocalVariableOrMethodParameter
      synchronized (lock) {
        lock.notifyAll();
      }
    });
    if (!flushRs.isCompleted()) {
      //noinspection SynchronizationOnLocalVariableOrMethodParameter
      synchronized (lock) {
        try {
          logger.debug("Waiting for final auto save to flush");
          // Wait is capped at one second so a stalled flush cannot hold up JVM exit; on timeout
          // the save may be lost.
          lock.wait(1000);
        } catch (InterruptedException e) {
          logger.warn("Failed to autosave before shutdown", e);
        }
      }
    }
  }

  @Override
  protected void save(byte[] bytes) {
    if (!isLoggedIn()) {
      return;
    }
    logger.debug("Saving main chart settings");
    desktopPreference.get().setMainChartSettingsBlob(bytes);
  }
}
