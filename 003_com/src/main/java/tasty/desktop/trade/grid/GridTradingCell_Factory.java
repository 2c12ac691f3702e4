/*
 * Builds GridTradingCell instances for Dagger from eleven providers held in final fields. Each
 * get() call resolves seven dependencies: the trading manager, bracket order entry controller,
 * symbol search field, quote pill, chart, local preferences and shared grid state. It passes the
 * account combo box, grid account selector cell, crypto warning overlay and confirmation notes
 * pane providers through unresolved, so the cell can obtain those itself. create() is the static
 * way to obtain the factory, and newInstance() is the single place that calls the cell
 * constructor; get() uses it, and so can callers that already hold resolved values.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.GridTradingManager;

/**
 * Each get() call constructs a new cell, and because the cell constructor registers a listener on
 * the search field it receives, whether cells share one field depends on how that field's provider
 * is scoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridTradingCell_Factory implements Factory<GridTradingCell> {
  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  /**
   * Typed to the ActiveFutures variant of the search field, which is the type the cell constructor
   * requires.
   */
  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridTradingChart> chartProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  /**
   * Resolved on each get() call; the cell reads its gridTrading security list in updateItem and
   * writes to it from its search field listener.
   */
  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  /**
   * The shared state that receives the expanded chart security when any cell's expand button is
   * pressed.
   */
  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  /**
   * Passed to the cell as a provider, never resolved here, so no overlay is built unless the cell
   * asks for one.
   */
  private final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  /**
   * Stores the providers only; no dependency is built until get() runs.
   */
  public GridTradingCell_Factory(Provider<GridTradingManager> gridTradingManagerProvider, Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider, Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider, Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider, Provider<AccountComboBox> accountComboBoxProvider, Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, Provider<LocalDesktopPreferences> localDesktopPreferencesProvider, Provider<SharedGridTradingState> sharedGridTradingStateProvider, Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    this.gridTradingManagerProvider = gridTradingManagerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quotePillViewProvider = quotePillViewProvider;
    this.chartProvider = chartProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.cryptoWarningOverlayProvider = cryptoWarningOverlayProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
  }

  @Override
  public GridTradingCell get() {
    // Argument positions 6, 7, 10 and 11 receive the provider objects rather than their values,
    // and the other seven are resolved here in argument order.
    return newInstance(gridTradingManagerProvider.get(), bracketOrderEntryControllerProvider.get(), symbolSearchFieldProvider.get(), quotePillViewProvider.get(), chartProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, localDesktopPreferencesProvider.get(), sharedGridTradingStateProvider.get(), cryptoWarningOverlayProvider, confirmationNotesPaneProvider);
  }

  /**
   * Static wrapper around the constructor that takes the parameters in the same order.
   */
  public static GridTradingCell_Factory create(Provider<GridTradingManager> gridTradingManagerProvider, Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider, Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider, Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider, Provider<AccountComboBox> accountComboBoxProvider, Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, Provider<LocalDesktopPreferences> localDesktopPreferencesProvider, Provider<SharedGridTradingState> sharedGridTradingStateProvider, Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new GridTradingCell_Factory(gridTradingManagerProvider, bracketOrderEntryControllerProvider, symbolSearchFieldProvider, quotePillViewProvider, chartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, localDesktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider);
  }

  /**
   * Forwards its arguments to the cell constructor in the same order; the grid account selector
   * cell provider goes by the name accountSelectorCellProvider here, as it does in the cell.
   */
  public static GridTradingCell newInstance(GridTradingManager tradingManager,
      BracketOrderEntryController bracketOrderEntryController,
      SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePill,
      GridTradingChart chart, Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> accountSelectorCellProvider,
      LocalDesktopPreferences localDesktopPreferences,
      SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new GridTradingCell(tradingManager, bracketOrderEntryController, symbolSearchField, quotePill, chart, accountComboBoxProvider, accountSelectorCellProvider, localDesktopPreferences, sharedGridTradingState, cryptoWarningOverlayProvider, confirmationNotesPaneProvider);
  }
}
