/*
 * A Dagger factory for FuturesRollMenuItem. get builds a new item on every call from the stored
 * view provider, and the static create and newInstance let callers obtain a factory or an item
 * without going through an instance.
 */
package tasty.desktop.trade.futuresroll;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesRollMenuItem_Factory implements Factory<FuturesRollMenuItem> {
  private final Provider<FuturesRollView> futuresRollViewProvider;

  public FuturesRollMenuItem_Factory(Provider<FuturesRollView> futuresRollViewProvider) {
    this.futuresRollViewProvider = futuresRollViewProvider;
  }

  @Override
  public FuturesRollMenuItem get() {
    // Each call constructs a new item, so no instance is shared between callers.
    return newInstance(futuresRollViewProvider);
  }

  public static FuturesRollMenuItem_Factory create(
      Provider<FuturesRollView> futuresRollViewProvider) {
    return new FuturesRollMenuItem_Factory(futuresRollViewProvider);
  }

  public static FuturesRollMenuItem newInstance(Provider<FuturesRollView> futuresRollViewProvider) {
    return new FuturesRollMenuItem(futuresRollViewProvider);
  }
}
