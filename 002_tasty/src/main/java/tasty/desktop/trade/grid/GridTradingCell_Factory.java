/*
 * Dagger factory that assembles a GridTradingCell from twelve dependencies. The constructor and
 * create() only store providers. get() resolves eight of them to objects on each call and passes
 * the other four unresolved: the account combo box, account selector cell, crypto overlay and
 * notes pane. newInstance forwards all twelve in the order of the cell's constructor parameters.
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

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.GridTradingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridTradingCell_Factory implements Factory<GridTradingCell> {
  /**
   * Resolved on every get(), so each cell receives the object the binding returns for that call.
   */
  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  /**
   * Provides the active-futures variant of the symbol search field, which is the type the cell's
   * constructor requires.
   */
  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  /**
   * Called once per cell in get(). Cells share a chart only if the binding returns the same object
   * each time.
   */
  private final Provider<GridTradingChart> chartProvider;

  /**
   * This provider, the account selector cell provider, the crypto overlay provider and the notes
   * pane provider reach the cell unresolved. Whether and when those nodes are created is therefore
   * up to the cell.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  /**
   * Not called by this factory. The cell gets the provider itself, matching its Provider-typed
   * constructor parameter.
   */
  private final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the twelve providers. None is called here, so building the factory creates no
   * dependency objects.
   */
  public GridTradingCell_Factory(Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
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
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GridTradingCell get() {
    // Resolves the eight eager providers in argument order on each call. If any of them throws, no
    // cell is built, and the four providers passed through are not called here.
    return newInstance(gridTradingManagerProvider.get(), bracketOrderEntryControllerProvider.get(), symbolSearchFieldProvider.get(), quotePillViewProvider.get(), chartProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, localDesktopPreferencesProvider.get(), sharedGridTradingStateProvider.get(), cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider.get());
  }

  /**
   * Static entry point for wiring code that does the same as the constructor.
   */
  public static GridTradingCell_Factory create(
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GridTradingCell_Factory(gridTradingManagerProvider, bracketOrderEntryControllerProvider, symbolSearchFieldProvider, quotePillViewProvider, chartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, localDesktopPreferencesProvider, sharedGridTradingStateProvider, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManagerProvider);
  }

  /**
   * Takes resolved objects for eight dependencies and providers for four, and passes all twelve
   * straight to the cell constructor in the same order.
   */
  public static GridTradingCell newInstance(GridTradingManager gridTradingManager,
      BracketOrderEntryController bracketOrderEntryController,
      SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView, GridTradingChart chart,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      LocalDesktopPreferences localDesktopPreferences, SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      AnalyticsManager analyticsManager) {
    return new GridTradingCell(gridTradingManager, bracketOrderEntryController, symbolSearchField, quotePillView, chart, accountComboBoxProvider, gridAccountSelectorCellProvider, localDesktopPreferences, sharedGridTradingState, cryptoWarningOverlayProvider, confirmationNotesPaneProvider, analyticsManager);
  }
}
