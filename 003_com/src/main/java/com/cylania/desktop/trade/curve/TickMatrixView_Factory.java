/*
 * Builds TickMatrixView instances for the dagger injection graph. The create method wraps six
 * providers in a factory, and each get() call resolves five of them to instances and hands those,
 * plus the TickColumnCell provider itself, to newInstance, which calls the TickMatrixView
 * constructor in the same argument order. Beyond the final provider fields no state is kept, so
 * every get() constructs a new view and asks the five providers again.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.control.TickColumnCell;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

public final class TickMatrixView_Factory implements Factory<TickMatrixView> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  /**
   * Held as a Provider and never resolved in this class; the view receives the provider itself, so
   * how many cells it obtains is up to the view.
   */
  private final Provider<TickColumnCell> tickColumnCellProvider;

  private final Provider<TickMatrixViewSkin.Factory> tickMatrixViewSkinFactoryProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  public TickMatrixView_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<TickColumnCell> tickColumnCellProvider,
      Provider<TickMatrixViewSkin.Factory> tickMatrixViewSkinFactoryProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.tickColumnCellProvider = tickColumnCellProvider;
    this.tickMatrixViewSkinFactoryProvider = tickMatrixViewSkinFactoryProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  @Override
  public TickMatrixView get() {
    // Arguments must stay in the constructor's order, and the TickColumnCell provider is passed
    // through without calling get().
    return newInstance(
        orderEntryControllerProvider.get(),
        orderEntryFocusManagerProvider.get(),
        tickColumnCellProvider,
        tickMatrixViewSkinFactoryProvider.get(),
        curveTicksStateProvider.get(),
        curveVisibleStateProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it only stores the providers, and none is resolved
   * until get() is called.
   */
  public static TickMatrixView_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<TickColumnCell> tickColumnCellProvider,
      Provider<TickMatrixViewSkin.Factory> tickMatrixViewSkinFactoryProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new TickMatrixView_Factory(
        orderEntryControllerProvider,
        orderEntryFocusManagerProvider,
        tickColumnCellProvider,
        tickMatrixViewSkinFactoryProvider,
        curveTicksStateProvider,
        curveVisibleStateProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view without going through
   * providers; every argument is forwarded unchanged, with no checks.
   */
  public static TickMatrixView newInstance(
      OrderEntryController orderEntryController,
      OrderEntryFocusManager orderEntryFocusManager,
      Provider<TickColumnCell> tickColumnCellProvider,
      TickMatrixViewSkin.Factory tickMatrixViewSkinFactory,
      CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState) {
    return new TickMatrixView(
        orderEntryController,
        orderEntryFocusManager,
        tickColumnCellProvider,
        tickMatrixViewSkinFactory,
        curveTicksState,
        curveVisibleState);
  }
}
