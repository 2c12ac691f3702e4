package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.net.DoughStreamer;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteAlertService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new QuoteAlertsManager from four providers on each get(); singleton scoping is left to
 * the component.
 */
public final class QuoteAlertsManager_Factory implements Factory<QuoteAlertsManager> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<QuoteAlertService> quoteAlertServiceProvider;

  private final Provider<DoughStreamer> doughStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public QuoteAlertsManager_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<QuoteAlertService> quoteAlertServiceProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    // Asserts only run with -ea, so a null provider otherwise fails later at get().
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert quoteAlertServiceProvider != null;
    this.quoteAlertServiceProvider = quoteAlertServiceProvider;
    assert doughStreamerProvider != null;
    this.doughStreamerProvider = doughStreamerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public QuoteAlertsManager get() {
    return new QuoteAlertsManager(
        appSessionProvider.get(),
        quoteAlertServiceProvider.get(),
        doughStreamerProvider.get(),
        runLoopProvider.get());
  }

  /**
   * Static entry point matching the constructor's argument order.
   */
  public static Factory<QuoteAlertsManager> create(
      Provider<AppSession> appSessionProvider,
      Provider<QuoteAlertService> quoteAlertServiceProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new QuoteAlertsManager_Factory(
        appSessionProvider,
        quoteAlertServiceProvider,
        doughStreamerProvider,
        runLoopProvider);
  }
}
