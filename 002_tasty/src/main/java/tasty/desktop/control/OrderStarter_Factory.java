/*
 * Builds OrderStarter objects for Dagger injection. It stores three providers, and each get() call
 * asks each provider for a value, then hands the three values to newInstance in a fixed order.
 * newInstance calls the OrderStarter constructor. create is a static alternative to the
 * constructor that wires the same providers.
 */
package tasty.desktop.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation"
})
public final class OrderStarter_Factory implements Factory<OrderStarter> {
  // Providers are stored instead of resolved values, so each get() call resolves its dependencies
  // only when it runs.
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<StartOrderHelper> startOrderHelperProvider;

  public OrderStarter_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<StartOrderHelper> startOrderHelperProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.startOrderHelperProvider = startOrderHelperProvider;
  }

  @Override
  public OrderStarter get() {
    // The arguments must follow OrderStarter's constructor order: controller, security manager,
    // helper.
    return newInstance(
        orderEntryControllerProvider.get(),
        selectedSecurityManagerProvider.get(),
        startOrderHelperProvider.get());
  }

  public static OrderStarter_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<StartOrderHelper> startOrderHelperProvider) {
    return new OrderStarter_Factory(
        orderEntryControllerProvider, selectedSecurityManagerProvider, startOrderHelperProvider);
  }

  // Lets callers that already hold the three dependencies build an OrderStarter without providers,
  // one new object per call.
  public static OrderStarter newInstance(
      OrderEntryController orderEntryController,
      SelectedSecurityManager selectedSecurityManager,
      StartOrderHelper startOrderHelper) {
    return new OrderStarter(orderEntryController, selectedSecurityManager, startOrderHelper);
  }
}
