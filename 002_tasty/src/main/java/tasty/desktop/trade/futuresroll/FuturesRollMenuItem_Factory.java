/*
 * Supplies FuturesRollMenuItem instances to a dependency-injection graph. It holds one
 * FuturesRollView provider from construction and hands that same provider to every item it builds,
 * so each item can obtain its view later rather than at creation.
 */
package tasty.desktop.trade.futuresroll;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FuturesRollMenuItem_Factory implements Factory<FuturesRollMenuItem> {
  private final Provider<FuturesRollView> futuresRollViewProvider;

  public FuturesRollMenuItem_Factory(Provider<FuturesRollView> futuresRollViewProvider) {
    this.futuresRollViewProvider = futuresRollViewProvider;
  }

  @Override
  public FuturesRollMenuItem get() {
    // Each call builds a new menu item. Only the provider is passed on, so no view is requested
    // here.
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
