/*
 * Dagger-generated factory that builds a GridTradingView from one Provider per constructor
 * argument. Seven dependencies are resolved with get() on every call. Four of them, the account
 * combo box, selector cell, crypto overlay and notes pane, are handed to the view as Provider
 * objects rather than being resolved here. create and the constructor only store the providers;
 * newInstance takes already-resolved values in the view constructor's argument order.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.GridTradingManager;

/**
 * Empty ScopeMetadata and QualifierMetadata record that this binding has no scope and its
 * dependencies carry no qualifiers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridTradingView_Factory implements Factory<GridTradingView> {
  /**
   * Each field holds the provider for one view constructor argument; the providers are kept as
   * given and queried only in get().
   */
  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridTradingChart> chartProvider;

  /**
   * Passed to the view unresolved, unlike the fields resolved in get().
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GridTradingView_Factory(Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.gridTradingManagerProvider = gridTradingManagerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quotePillViewProvider = quotePillViewProvider;
    this.chartProvider = chartProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.cryptoTradingOverlayProvider = cryptoTradingOverlayProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Builds a new view on every call; any failure from a provider's get() propagates to the caller.
   */
  @Override
  public GridTradingView get() {
    return newInstance(
        gridTradingManagerProvider.get(),
        bracketOrderEntryControllerProvider.get(),
        symbolSearchFieldProvider.get(),
        quotePillViewProvider.get(),
        chartProvider.get(),
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        sharedGridTradingStateProvider.get(),
        cryptoTradingOverlayProvider,
        confirmationNotesPaneProvider,
        analyticsManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the argument order must match the constructor's.
   */
  public static GridTradingView_Factory create(
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GridTradingView_Factory(
        gridTradingManagerProvider,
        bracketOrderEntryControllerProvider,
        symbolSearchFieldProvider,
        quotePillViewProvider,
        chartProvider,
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        sharedGridTradingStateProvider,
        cryptoTradingOverlayProvider,
        confirmationNotesPaneProvider,
        analyticsManagerProvider);
  }

  /**
   * Builds the view directly with resolved dependencies. The four Provider parameters stay
   * providers, and the order mirrors the GridTradingView constructor.
   */
  public static GridTradingView newInstance(GridTradingManager gridTradingManager,
      BracketOrderEntryController bracketOrderEntryController,
      SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView,
      GridTradingChart chart, Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      AnalyticsManager analyticsManager) {
    return new GridTradingView(
        gridTradingManager,
        bracketOrderEntryController,
        symbolSearchField,
        quotePillView,
        chart,
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        sharedGridTradingState,
        cryptoTradingOverlayProvider,
        confirmationNotesPaneProvider,
        analyticsManager);
  }
}
