/*
 * Creates PairsTradingView instances for Dagger. The factory stores ten providers. get() resolves
 * only the controller and passes the other nine providers straight to the view's constructor,
 * which calls them itself to build its children. The view calls the symbol side entry and quote
 * details providers twice each. create and the constructor are equivalent ways to build the
 * factory, and newInstance is the single construction path that get() uses.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.grid.CryptoWarningOverlay;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "PMD.UnusedPrivateField",
    "deprecation"
})
public final class PairsTradingView_Factory implements Factory<PairsTradingView> {
  // The only provider resolved in get(); the view wires every child it builds to the controller
  // obtained here.
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<PairsHeader> pairsHeaderProvider;

  // Passed on unresolved. The view calls it once for the left and once for the right symbol entry,
  // and adds both results to one children list, so each call needs to yield a distinct node.
  private final Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider;

  // Also called twice by the view, once for the left and once for the right quote details, with
  // the same need for distinct nodes.
  private final Provider<PairsQuoteDetails> pairsQuoteDetailsProvider;

  private final Provider<PairsTriggerEntry> pairsTriggerEntryProvider;

  private final Provider<PairsChart> pairsChartProvider;

  // The review from this provider is held by the view and attached only while the visual state is
  // CONFIRMATION.
  private final Provider<PairsReview> pairsReviewProvider;

  private final Provider<PairsEquationTableUser> pairsEquationTableProvider;

  private final Provider<PairsActionButtons> pairsActionButtonsProvider;

  // The overlay from this provider is placed over the lower part of the view and made visible only
  // when the entry state asks for the crypto warning.
  private final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

  public PairsTradingView_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsHeader> pairsHeaderProvider,
      Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
      Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
      Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
      Provider<PairsChart> pairsChartProvider, Provider<PairsReview> pairsReviewProvider,
      Provider<PairsEquationTableUser> pairsEquationTableProvider,
      Provider<PairsActionButtons> pairsActionButtonsProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.pairsHeaderProvider = pairsHeaderProvider;
    this.pairsSymbolSideEntryProvider = pairsSymbolSideEntryProvider;
    this.pairsQuoteDetailsProvider = pairsQuoteDetailsProvider;
    this.pairsTriggerEntryProvider = pairsTriggerEntryProvider;
    this.pairsChartProvider = pairsChartProvider;
    this.pairsReviewProvider = pairsReviewProvider;
    this.pairsEquationTableProvider = pairsEquationTableProvider;
    this.pairsActionButtonsProvider = pairsActionButtonsProvider;
    this.cryptoWarningOverlayProvider = cryptoWarningOverlayProvider;
  }

  @Override
  public PairsTradingView get() {
    // A new view on every call. Resolving the controller once here ties the view, and every child
    // its constructor builds from the remaining providers, to that one controller instance.
    return newInstance(pairsTradingControllerProvider.get(), pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider);
  }

  public static PairsTradingView_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsHeader> pairsHeaderProvider,
      Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
      Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
      Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
      Provider<PairsChart> pairsChartProvider, Provider<PairsReview> pairsReviewProvider,
      Provider<PairsEquationTableUser> pairsEquationTableProvider,
      Provider<PairsActionButtons> pairsActionButtonsProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    return new PairsTradingView_Factory(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider);
  }

  // Accepts a concrete controller plus providers, so a view can also be built with hand-made
  // providers.
  public static PairsTradingView newInstance(PairsTradingController pairsTradingController,
      Provider<PairsHeader> pairsHeaderProvider,
      Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
      Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
      Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
      Provider<PairsChart> pairsChartProvider, Provider<PairsReview> pairsReviewProvider,
      Provider<PairsEquationTableUser> pairsEquationTableProvider,
      Provider<PairsActionButtons> pairsActionButtonsProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    return new PairsTradingView(pairsTradingController, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider);
  }
}
