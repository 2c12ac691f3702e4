/*
 * Dagger-generated factory that creates a SharedGridTradingHeader, resolving the shared grid
 * trading state from its provider on each get() call; newInstance builds one from a state that is
 * already resolved.
 */
package tasty.desktop.trade.grid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedGridTradingHeader_Factory
    implements Factory<SharedGridTradingHeader> {
  private final Provider<SharedGridTradingState> sharedGridStateProvider;

  public SharedGridTradingHeader_Factory(
      Provider<SharedGridTradingState> sharedGridStateProvider) {
    this.sharedGridStateProvider = sharedGridStateProvider;
  }

  /**
   * Each call makes a new header bound to whatever state the provider returns.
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
