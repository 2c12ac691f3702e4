/*
 * Dagger factory for SharedGridTradingHeader: get() resolves the shared state provider on each
 * call and passes the result to the header constructor, while newInstance does the same with a
 * state supplied directly.
 */
package tasty.desktop.trade.grid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedGridTradingHeader_Factory implements Factory<SharedGridTradingHeader> {
  private final Provider<SharedGridTradingState> sharedGridStateProvider;

  public SharedGridTradingHeader_Factory(Provider<SharedGridTradingState> sharedGridStateProvider) {
    this.sharedGridStateProvider = sharedGridStateProvider;
  }

  /**
   * A new header, with its own bindings to the state, is built per call.
   */
  @Override
  public SharedGridTradingHeader get() {
    return newInstance(sharedGridStateProvider.get());
  }

  public static SharedGridTradingHeader_Factory create(
      Provider<SharedGridTradingState> sharedGridStateProvider) {
    return new SharedGridTradingHeader_Factory(sharedGridStateProvider);
  }

  public static SharedGridTradingHeader newInstance(SharedGridTradingState sharedGridState) {
    return new SharedGridTradingHeader(sharedGridState);
  }
}
