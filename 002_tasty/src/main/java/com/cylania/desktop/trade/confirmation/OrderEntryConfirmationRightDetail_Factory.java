/*
 * Dagger factory for OrderEntryConfirmationRightDetail that holds one provider per constructor
 * argument. On each get it resolves the controller, the NBBO details and the sessions manager, but
 * passes the cost-detail provider through, because the view calls it once for its own breakdown.
 * The static create method wraps the providers in a factory, and newInstance calls the constructor
 * directly with resolved arguments.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.permission.OptionsTradingSessionsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderEntryConfirmationRightDetail_Factory implements Factory<OrderEntryConfirmationRightDetail> {
  private final Provider<OrderConfirmationController> confirmationControllerProvider;

  private final Provider<OrderEntryNbboDetails> nbboDetailsProvider;

  private final Provider<OrderEntryTransactionCostDetail> costDetailProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  public OrderEntryConfirmationRightDetail_Factory(
      Provider<OrderConfirmationController> confirmationControllerProvider,
      Provider<OrderEntryNbboDetails> nbboDetailsProvider,
      Provider<OrderEntryTransactionCostDetail> costDetailProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    this.confirmationControllerProvider = confirmationControllerProvider;
    this.nbboDetailsProvider = nbboDetailsProvider;
    this.costDetailProvider = costDetailProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  @Override
  public OrderEntryConfirmationRightDetail get() {
    // The argument order must match the constructor: controller, NBBO details, cost-detail
    // provider, sessions manager. The NBBO provider is called on every get, so whether views share
    // one NBBO node depends on that provider.
    return newInstance(confirmationControllerProvider.get(), nbboDetailsProvider.get(), costDetailProvider, optionsTradingSessionsManagerProvider.get());
  }

  public static OrderEntryConfirmationRightDetail_Factory create(
      Provider<OrderConfirmationController> confirmationControllerProvider,
      Provider<OrderEntryNbboDetails> nbboDetailsProvider,
      Provider<OrderEntryTransactionCostDetail> costDetailProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    return new OrderEntryConfirmationRightDetail_Factory(confirmationControllerProvider, nbboDetailsProvider, costDetailProvider, optionsTradingSessionsManagerProvider);
  }

  /**
   * Skips every provider except the one for cost detail. Callers must pass the sessions manager
   * that decides whether the trading-session field can appear.
   */
  public static OrderEntryConfirmationRightDetail newInstance(
      OrderConfirmationController confirmationController, OrderEntryNbboDetails nbboDetails,
      Provider<OrderEntryTransactionCostDetail> costDetailProvider,
      OptionsTradingSessionsManager optionsTradingSessionsManager) {
    return new OrderEntryConfirmationRightDetail(confirmationController, nbboDetails, costDetailProvider, optionsTradingSessionsManager);
  }
}
