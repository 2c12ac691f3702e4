/*
 * Builds ResearchView.OrderStarter instances for dependency injection. get() takes an
 * OrderEntryController and a SelectedSecurityManager from the two providers on each call and
 * passes them to the OrderStarter constructor through newInstance. create() wraps a pair of
 * providers in a new factory, while newInstance lets callers build an OrderStarter straight from
 * values they already hold.
 */
package tasty.desktop;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResearchView_OrderStarter_Factory implements Factory<ResearchView.OrderStarter> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public ResearchView_OrderStarter_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public ResearchView.OrderStarter get() {
    // Resolves the controller provider before the security-manager provider, then builds one new
    // OrderStarter from both.
    return newInstance(orderEntryControllerProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static ResearchView_OrderStarter_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new ResearchView_OrderStarter_Factory(orderEntryControllerProvider,
        selectedSecurityManagerProvider);
  }

  public static ResearchView.OrderStarter newInstance(OrderEntryController orderEntryController,
      SelectedSecurityManager selectedSecurityManager) {
    return new ResearchView.OrderStarter(orderEntryController, selectedSecurityManager);
  }
}
