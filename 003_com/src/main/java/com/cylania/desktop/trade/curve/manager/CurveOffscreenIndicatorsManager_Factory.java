/*
 * Builds CurveOffscreenIndicatorsManager instances for Dagger from providers of its three
 * dependencies. get() resolves each provider and passes the results to newInstance, which calls
 * the constructor, and create is a static shortcut for this factory's constructor. The manager's
 * constructor registers listeners and schedules work, so every instance built here starts that
 * wiring anew.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.util.BackgroundExecutionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveOffscreenIndicatorsManager_Factory implements Factory<CurveOffscreenIndicatorsManager> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<CurveScrollHelper> scrollHelperProvider;

  private final Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

  public CurveOffscreenIndicatorsManager_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveScrollHelper> scrollHelperProvider,
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.scrollHelperProvider = scrollHelperProvider;
    this.backgroundExecutionServiceProvider = backgroundExecutionServiceProvider;
  }

  /**
   * Each call asks the providers again. Whether callers share an instance depends on how the
   * binding is scoped, not on this method.
   */
  @Override
  public CurveOffscreenIndicatorsManager get() {
    return newInstance(
        orderEntryControllerProvider.get(),
        scrollHelperProvider.get(),
        backgroundExecutionServiceProvider.get());
  }

  public static CurveOffscreenIndicatorsManager_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveScrollHelper> scrollHelperProvider,
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider) {
    return new CurveOffscreenIndicatorsManager_Factory(orderEntryControllerProvider, scrollHelperProvider, backgroundExecutionServiceProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the manager without any providers.
   */
  public static CurveOffscreenIndicatorsManager newInstance(OrderEntryController orderEntryController, CurveScrollHelper scrollHelper, BackgroundExecutionService backgroundExecutionService) {
    return new CurveOffscreenIndicatorsManager(orderEntryController, scrollHelper, backgroundExecutionService);
  }
}
