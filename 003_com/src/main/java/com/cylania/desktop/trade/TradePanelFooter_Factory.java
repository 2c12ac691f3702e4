/*
 * Builds TradePanelFooter instances for Dagger's object graph from five providers held in final
 * fields. Each get call resolves only the order entry controller to an instance. The analyze,
 * controls, mutators and confirmation panel providers are handed to the footer unresolved, so this
 * factory never creates those panels itself and the footer decides when to call get on them. The
 * static create method wires providers into a factory, and newInstance is the construction path
 * that get also goes through.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TradePanelFooter_Factory implements Factory<TradePanelFooter> {
  /**
   * The only dependency that get resolves. A new get call on this provider happens for every
   * footer built, so the scope of OrderEntryController decides whether footers share one
   * controller.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  /**
   * This and the three panel providers below are passed through as Provider objects, not
   * instances, all the way into the TradePanelFooter constructor.
   */
  private final Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider;

  private final Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider;

  private final Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider;

  private final Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider;

  public TradePanelFooter_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider,
      Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider,
      Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider,
      Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryAnalyzePanelProvider = orderEntryAnalyzePanelProvider;
    this.orderEntryControlsPanelProvider = orderEntryControlsPanelProvider;
    this.orderEntryMutatorsPanelProvider = orderEntryMutatorsPanelProvider;
    this.orderEntryConfirmationPanelProvider = orderEntryConfirmationPanelProvider;
  }

  @Override
  public TradePanelFooter get() {
    // Resolves the controller here and passes the four panel providers on as they are, so building
    // a footer triggers no panel construction.
    return newInstance(orderEntryControllerProvider.get(), orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
  }

  public static TradePanelFooter_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider,
      Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider,
      Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider,
      Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider) {
    return new TradePanelFooter_Factory(orderEntryControllerProvider, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
  }

  /**
   * Takes the controller already resolved but the panels still as providers, matching the footer
   * constructor's parameter order exactly; any change to that constructor must be mirrored here
   * and in get.
   */
  public static TradePanelFooter newInstance(OrderEntryController orderEntryController,
      Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider,
      Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider,
      Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider,
      Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider) {
    return new TradePanelFooter(orderEntryController, orderEntryAnalyzePanelProvider, orderEntryControlsPanelProvider, orderEntryMutatorsPanelProvider, orderEntryConfirmationPanelProvider);
  }
}
