package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.preference.PreferenceManager;
import com.cylania.util.RequestState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class MainPreferenceAutoSaveSettingsManager extends BaseAutoSaveSettingsManager {

  private static final Logger logger = LoggerFactory.getLogger(MainPreferenceAutoSaveSettingsManager.class);
  private final RemoteDesktopPreferences desktopPreference;
  private final PreferenceManager preferenceManager;

  public MainPreferenceAutoSaveSettingsManager(
      ChartController target,
      RemoteDesktopPreferences desktopPreference,
      PreferenceManager preferenceManager,
      DesktopEventBus desktopEventBus
  ) {
    super(target, desktopEventBus);

    this.desktopPreference = desktopPreference;
    this.preferenceManager = preferenceManager;

    // A shutdown hook is registered per instance and is never removed, so every manager built
    // keeps itself reachable and saves once more when the JVM exits.
    Runtime.getRuntime().addShutdownHook(new Thread(this::saveBeforeShutdown
        , "MainPrefAutoSaveShutdownOneLastSave"));
  }

  private void saveBeforeShutdown() {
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
    logger.debug("Saving main chart settings");
    desktopPreference.setMainChartSettingsBlob(bytes);
  }

}
