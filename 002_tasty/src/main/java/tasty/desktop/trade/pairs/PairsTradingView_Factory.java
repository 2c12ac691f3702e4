/*
 * Builds PairsTradingView objects for Dagger injection. The component hands eleven providers to
 * create or the constructor. Each get() resolves only the controller and forwards the other ten
 * providers unresolved to newInstance, which calls the view's constructor in the same argument
 * order. The scope metadata is empty, so nothing here caches the result and every get() yields a
 * new view.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.grid.CryptoWarningOverlay;
import tasty.desktop.trade.liquidity.LiquidityWarningOverlay;

/**
 * Empty ScopeMetadata and QualifierMetadata record that the view is unscoped and that no qualifier
 * tells its bindings apart; the suppressed warnings cover raw and unchecked generic use.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PairsTradingView_Factory implements Factory<PairsTradingView> {
  // The only provider that get() invokes; its instance goes into the view directly.
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<PairsHeader> pairsHeaderProvider;

  private final Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider;

  private final Provider<PairsQuoteDetails> pairsQuoteDetailsProvider;

  private final Provider<PairsTriggerEntry> pairsTriggerEntryProvider;

  private final Provider<PairsChart> pairsChartProvider;

  private final Provider<PairsReview> pairsReviewProvider;

  // Named for the equation table, but it holds a provider of PairsEquationTableUser, the type the
  // view's constructor takes in this position.
  private final Provider<PairsEquationTableUser> pairsEquationTableProvider;

  private final Provider<PairsActionButtons> pairsActionButtonsProvider;

  // The two overlay providers come from the grid and liquidity packages and are passed through the
  // same way as the pairs panels.
  private final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

  private final Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider;

  // Stores the providers without calling them, so building the factory creates no view parts;
  // nulls are not checked here.
  public PairsTradingView_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsHeader> pairsHeaderProvider,
      Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
      Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
      Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
      Provider<PairsChart> pairsChartProvider, Provider<PairsReview> pairsReviewProvider,
      Provider<PairsEquationTableUser> pairsEquationTableProvider,
      Provider<PairsActionButtons> pairsActionButtonsProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider) {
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
    this.liquidityWarningOverlayProvider = liquidityWarningOverlayProvider;
  }

  @Override
  public PairsTradingView get() {
    // The panel and overlay providers are handed over as providers, so PairsTradingView decides
    // when and how often to obtain each part. Generic invariance makes swapping any two provider
    // arguments a compile error, because all eleven types differ.
    return newInstance(pairsTradingControllerProvider.get(), pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider, liquidityWarningOverlayProvider);
  }

  // Static entry point for the generated component; it is equivalent to calling the constructor.
  public static PairsTradingView_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsHeader> pairsHeaderProvider,
      Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
      Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
      Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
      Provider<PairsChart> pairsChartProvider, Provider<PairsReview> pairsReviewProvider,
      Provider<PairsEquationTableUser> pairsEquationTableProvider,
      Provider<PairsActionButtons> pairsActionButtonsProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider) {
    return new PairsTradingView_Factory(pairsTradingControllerProvider, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider, liquidityWarningOverlayProvider);
  }

  // Builds the view from a ready controller without a provider for it; the argument order must
  // match PairsTradingView's constructor.
  public static PairsTradingView newInstance(PairsTradingController pairsTradingController,
      Provider<PairsHeader> pairsHeaderProvider,
      Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
      Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
      Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
      Provider<PairsChart> pairsChartProvider, Provider<PairsReview> pairsReviewProvider,
      Provider<PairsEquationTableUser> pairsEquationTableProvider,
      Provider<PairsActionButtons> pairsActionButtonsProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<LiquidityWarningOverlay> liquidityWarningOverlayProvider) {
    return new PairsTradingView(pairsTradingController, pairsHeaderProvider, pairsSymbolSideEntryProvider, pairsQuoteDetailsProvider, pairsTriggerEntryProvider, pairsChartProvider, pairsReviewProvider, pairsEquationTableProvider, pairsActionButtonsProvider, cryptoWarningOverlayProvider, liquidityWarningOverlayProvider);
  }
}
