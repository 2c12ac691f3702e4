/*
 * Adapter behind the assisted factory interface: each create call forwards its expiration to
 * OptionExpirationDetailData_Factory.get, so every call yields a new detail object.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Implements OptionExpirationDetailDataFactory by handing each create call to the delegate factory.
 */
public final class OptionExpirationDetailDataFactory_Impl implements OptionExpirationDetailDataFactory {
  private final OptionExpirationDetailData_Factory delegateFactory;

  OptionExpirationDetailDataFactory_Impl(OptionExpirationDetailData_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OptionExpirationDetailData create(OptionExpiration optionExpiration) {
    return delegateFactory.get(optionExpiration);
  }

  /**
   * Wraps one adapter in a provider that always returns that same adapter instance.
   */
  public static Provider<OptionExpirationDetailDataFactory> create(OptionExpirationDetailData_Factory delegateFactory) {
    return InstanceFactory.create(new OptionExpirationDetailDataFactory_Impl(delegateFactory));
  }
}
