/*
 * Supplies GridTradingCell instances for Dagger. The factory stores one provider for each
 * constructor dependency, and get resolves most of them while handing three providers through
 * unresolved. create wraps a set of providers in a factory, and newInstance calls the cell
 * constructor directly with values the caller already holds.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.GridTradingManager;

public final class GridTradingCell_Factory implements Factory<GridTradingCell> {
  /**
   * No provider held in these fields is asked for a value when the factory is built; each is asked
   * only when get runs or passed on as it is.
   */
  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridTradingChart> chartProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

  /**
   * The constructor only stores the providers, in the same order as the constructor of
   * GridTradingCell.
   */
  public GridTradingCell_Factory(
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider,
      Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    this.gridTradingManagerProvider = gridTradingManagerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quotePillViewProvider = quotePillViewProvider;
    this.chartProvider = chartProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.cryptoWarningOverlayProvider = cryptoWarningOverlayProvider;
  }

  @Override
  public GridTradingCell get() {
    // The manager, search field, pill view, chart, preferences and shared state are fetched from
    // their providers now, once per cell. The account combo box, account selector cell and crypto
    // overlay providers go to the cell unresolved, so the cell decides when and how many of those
    // to make. Each call builds a new cell.
    return newInstance(
        gridTradingManagerProvider.get(),
        symbolSearchFieldProvider.get(),
        quotePillViewProvider.get(),
        chartProvider.get(),
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        localDesktopPreferencesProvider.get(),
        sharedGridTradingStateProvider.get(),
        cryptoWarningOverlayProvider);
  }

  /**
   * This gives callers a static way to build the factory and does the same as the constructor.
   */
  public static GridTradingCell_Factory create(
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider,
      Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    return new GridTradingCell_Factory(
        gridTradingManagerProvider,
        symbolSearchFieldProvider,
        quotePillViewProvider,
        chartProvider,
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        localDesktopPreferencesProvider,
        sharedGridTradingStateProvider,
        cryptoWarningOverlayProvider);
  }

  /**
   * This skips the factory's stored providers. The caller passes resolved dependencies, together
   * with the three providers that the cell itself asks for values later.
   */
  public static GridTradingCell newInstance(
      GridTradingManager gridTradingManager,
      SymbolSearchField.ActiveFutures symbolSearchField,
      QuotePillView quotePillView,
      GridTradingChart gridChart,
      Provider<AccountComboBox> accountSelectorProvider,
      Provider<GridAccountSelectorCell> accountSelectorCellProvider,
      LocalDesktopPreferences localDesktopPreferences,
      SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    return new GridTradingCell(
        gridTradingManager,
        symbolSearchField,
        quotePillView,
        gridChart,
        accountSelectorProvider,
        accountSelectorCellProvider,
        localDesktopPreferences,
        sharedGridTradingState,
        cryptoWarningOverlayProvider);
  }
}
