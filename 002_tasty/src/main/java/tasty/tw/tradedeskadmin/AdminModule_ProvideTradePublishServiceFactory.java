/*
 * Supplies the javax.inject.Named TradePublishService by calling the static
 * AdminModule.provideTradePublishService() on every get(), throwing NullPointerException if it
 * returns null. The factory keeps no state, so create() hands out one shared instance.
 */
package tasty.tw.tradedeskadmin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tasty.follow.service.TradePublishService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AdminModule_ProvideTradePublishServiceFactory implements Factory<TradePublishService> {
  @Override
  public TradePublishService get() {
    return provideTradePublishService();
  }

  public static AdminModule_ProvideTradePublishServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TradePublishService provideTradePublishService() {
    return Preconditions.checkNotNullFromProvides(AdminModule.provideTradePublishService());
  }

  /**
   * The holder class defers building the single instance until create() first touches it, and JVM
   * class-initialization rules build it only once.
   */
  private static final class InstanceHolder {
    private static final AdminModule_ProvideTradePublishServiceFactory INSTANCE = new AdminModule_ProvideTradePublishServiceFactory();
  }
}
