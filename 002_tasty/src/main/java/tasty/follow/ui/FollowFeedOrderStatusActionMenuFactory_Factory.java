/*
 * Supplies FollowFeedOrderStatusActionMenuFactory objects from providers of the base order status
 * menu factory and the publish helper. get() reads both and calls newInstance, which calls the
 * constructor. create wraps the two providers in a new factory.
 */
package tasty.follow.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

/**
 * Reusable lets the component cache and reuse an instance, but it does not promise a single one
 * the way the singleton-scoped factories here do.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FollowFeedOrderStatusActionMenuFactory_Factory implements Factory<FollowFeedOrderStatusActionMenuFactory> {
  private final Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;
  private final Provider<FollowFeedTradePublishHelper> tradePublishHelperProvider;

  public FollowFeedOrderStatusActionMenuFactory_Factory(Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider,
      Provider<FollowFeedTradePublishHelper> tradePublishHelperProvider) {
    this.manageOrderStatusActionMenuFactoryProvider = manageOrderStatusActionMenuFactoryProvider;
    this.tradePublishHelperProvider = tradePublishHelperProvider;
  }

  @Override
  public FollowFeedOrderStatusActionMenuFactory get() {
    // Reads the base menu factory before the publish helper, matching the constructor's parameter
    // order. Each read may build a new object unless that binding is scoped.
    return newInstance(manageOrderStatusActionMenuFactoryProvider.get(), tradePublishHelperProvider.get());
  }

  public static FollowFeedOrderStatusActionMenuFactory_Factory create(Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider,
      Provider<FollowFeedTradePublishHelper> tradePublishHelperProvider) {
    return new FollowFeedOrderStatusActionMenuFactory_Factory(manageOrderStatusActionMenuFactoryProvider, tradePublishHelperProvider);
  }

  /**
   * For callers that already hold both objects and need no providers.
   */
  public static FollowFeedOrderStatusActionMenuFactory newInstance(ManageOrderStatusActionMenuFactory manageOrderStatusActionMenuFactory, FollowFeedTradePublishHelper tradePublishHelper) {
    return new FollowFeedOrderStatusActionMenuFactory(manageOrderStatusActionMenuFactory, tradePublishHelper);
  }
}
