/*
 * Dagger factory for WarningCancelOrderService: it holds one provider per constructor argument,
 * and on every get() it pulls a value from each provider and hands the three to newInstance.
 * newInstance calls the constructor in the order order entry service, complex order entry service,
 * warning handler. The factory keeps no instance of its own, so each get() builds a new service,
 * and any sharing comes only from what the providers return. create is the static way to wrap
 * providers, and newInstance builds a service directly from values already in hand.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderEntryService;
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
    "rawtypes"
})
public final class WarningCancelOrderService_Factory implements Factory<WarningCancelOrderService> {
  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  private final Provider<WarningOrderStatusHandler> warningOrderStatusHandlerProvider;

  public WarningCancelOrderService_Factory(Provider<OrderEntryService> orderEntryServiceProvider, Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<WarningOrderStatusHandler> warningOrderStatusHandlerProvider) {
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.warningOrderStatusHandlerProvider = warningOrderStatusHandlerProvider;
  }

  @Override
  public WarningCancelOrderService get() {
    // The providers are queried on every call, in argument order.
    return newInstance(orderEntryServiceProvider.get(), complexOrderEntryServiceProvider.get(), warningOrderStatusHandlerProvider.get());
  }

  public static WarningCancelOrderService_Factory create(Provider<OrderEntryService> orderEntryServiceProvider, Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<WarningOrderStatusHandler> warningOrderStatusHandlerProvider) {
    return new WarningCancelOrderService_Factory(orderEntryServiceProvider, complexOrderEntryServiceProvider, warningOrderStatusHandlerProvider);
  }

  public static WarningCancelOrderService newInstance(OrderEntryService orderEntryService, ComplexOrderEntryService complexOrderEntryService, WarningOrderStatusHandler warningOrderStatusHandler) {
    return new WarningCancelOrderService(orderEntryService, complexOrderEntryService, warningOrderStatusHandler);
  }
}
