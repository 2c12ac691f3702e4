/*
 * A Dagger factory that builds GridTradingView from one Provider per constructor parameter. get
 * resolves six providers into instances. It passes the account combo box, account selector cell,
 * crypto overlay and confirmation notes pane providers through unresolved, because the view's
 * constructor takes those as Provider objects and calls them itself. create builds a factory from
 * providers, and newInstance calls the constructor directly with ready arguments.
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

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.GridTradingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridTradingView_Factory implements Factory<GridTradingView> {
  /**
   * Each field holds the Provider for the constructor parameter of the same name; nothing is
   * resolved when the factory is built.
   */
  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridTradingChart> chartProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  /**
   * Only stores the providers; no get call happens until the factory's get runs.
   */
  public GridTradingView_Factory(Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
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
  }

  @Override
  public GridTradingView get() {
    // Each call builds a new view and calls get on the six resolved providers. Whether those
    // return fresh or shared objects depends on how they are bound. The other four are forwarded
    // as providers; the view's constructor calls get on the crypto overlay provider once.
    return newInstance(gridTradingManagerProvider.get(), bracketOrderEntryControllerProvider.get(), symbolSearchFieldProvider.get(), quotePillViewProvider.get(), chartProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider.get(), cryptoTradingOverlayProvider, confirmationNotesPaneProvider);
  }

  /**
   * Static entry point matching the constructor, taking the same ten providers in the same order.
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
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new GridTradingView_Factory(gridTradingManagerProvider, bracketOrderEntryControllerProvider, symbolSearchFieldProvider, quotePillViewProvider, chartProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingStateProvider, cryptoTradingOverlayProvider, confirmationNotesPaneProvider);
  }

  /**
   * Skips the providers for the six instance arguments. Argument order must match
   * GridTradingView's constructor exactly, because several parameters are passed by position.
   */
  public static GridTradingView newInstance(GridTradingManager gridTradingManager,
      BracketOrderEntryController bracketOrderEntryController,
      SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView,
      GridTradingChart chart, Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    // Passes all ten arguments straight through in constructor order.
    return new GridTradingView(gridTradingManager, bracketOrderEntryController, symbolSearchField, quotePillView, chart, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingState, cryptoTradingOverlayProvider, confirmationNotesPaneProvider);
  }
}
