/*
 * Supplies BrokerageAlertManager instances to Dagger through one shared factory object that holds
 * no state.
 */
package tasty.ui.account;

import dagger.internal.Factory;

/**
 * Dagger factory; the manager has no dependencies, and scoping is left to the component.
 */
public final class BrokerageAlertManager_Factory implements Factory<BrokerageAlertManager> {
  @Override
  public BrokerageAlertManager get() {
    // Builds a new manager on every call; nothing is cached here.
    return newInstance();
  }

  public static BrokerageAlertManager_Factory create() {
    // The holder class is initialized on the first call, so the single factory is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static BrokerageAlertManager newInstance() {
    return new BrokerageAlertManager();
  }

  private static final class InstanceHolder {
    private static final BrokerageAlertManager_Factory INSTANCE = new BrokerageAlertManager_Factory();
  }
}
