/*
 * Implements the overlay factory interface by forwarding each create call, with its expiration and
 * quote, to the provider-backed delegate factory. The static create wraps one instance in a
 * Provider, so the injector hands out that same object every time.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Implements ProTableExpirationOverlayFactory by handing each create call to the delegate factory.
 */
public final class ProTableExpirationOverlayFactory_Impl implements ProTableExpirationOverlayFactory {
  private final ProTableExpirationOverlay_Factory delegateFactory;

  ProTableExpirationOverlayFactory_Impl(ProTableExpirationOverlay_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProTableExpirationOverlay create(OptionExpiration optionExpiration, UnderlyingQuote underlyingQuote) {
    return delegateFactory.get(optionExpiration, underlyingQuote);
  }

  public static Provider<ProTableExpirationOverlayFactory> create(ProTableExpirationOverlay_Factory delegateFactory) {
    return InstanceFactory.create(new ProTableExpirationOverlayFactory_Impl(delegateFactory));
  }
}
