/*
 * Dagger factory that builds OrderChainsSnapshotStage. get resolves the trade session and the
 * window-dimension manager when it is called, but passes the AccountShapeView provider on
 * unresolved so the stage takes its own view. create only stores the three providers, and
 * newInstance is where the constructor is called.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChainsSnapshotStage_Factory implements Factory<OrderChainsSnapshotStage> {
  /**
   * Kept as a provider because the stage calls get on it itself.
   */
  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public OrderChainsSnapshotStage_Factory(
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public OrderChainsSnapshotStage get() {
    // A new stage is built on every call; any reuse comes from the scope the injector applies.
    return newInstance(
        accountShapeViewProvider, tradeSessionProvider.get(), windowDimensionManagerProvider.get());
  }

  public static OrderChainsSnapshotStage_Factory create(
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new OrderChainsSnapshotStage_Factory(
        accountShapeViewProvider, tradeSessionProvider, windowDimensionManagerProvider);
  }

  public static OrderChainsSnapshotStage newInstance(
      Provider<AccountShapeView> accountShapeViewProvider,
      TradeSession tradeSession,
      WindowDimensionManager windowDimensionManager) {
    return new OrderChainsSnapshotStage(
        accountShapeViewProvider, tradeSession, windowDimensionManager);
  }
}
