/*
 * Grid cell for trading that adds a square expand button to the inherited grid trading view. It
 * also links the cell's symbol search field both ways to a per-slot security list in local desktop
 * preferences. updateItem() stores the cell index in the trading manager's entry state and loads
 * the saved security for that slot, and the search field listener writes each later selection back
 * to the slot at that same index. Pressing the expand button publishes the cell's security to the
 * shared grid state as the expanded chart security.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.Security;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingCell extends GridTradingView {

  public static final String CSS_CLASS = "grid-trading-cell";
  /**
   * Width and height, in pixels, of the square expand button placed by layoutChildren.
   */
  public static final double EXPAND_BTN_DIM = 25;
  private final IconButton expandButton;
  private final LocalDesktopPreferences localDesktopPreferences;

  @Inject
  public GridTradingCell(
      GridTradingManager tradingManager,
      BracketOrderEntryController bracketOrderEntryController,
      SymbolSearchField.ActiveFutures symbolSearchField,
      QuotePillView quotePill,
      GridTradingChart chart,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> accountSelectorCellProvider,
      LocalDesktopPreferences localDesktopPreferences,
      SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    super(tradingManager, bracketOrderEntryController, symbolSearchField, quotePill, chart,
        accountComboBoxProvider, accountSelectorCellProvider, sharedGridTradingState, cryptoWarningOverlayProvider,
        confirmationNotesPaneProvider);

    expandButton = NodeUtil.addStyleClass(
        new IconButton(GlyphIcon.ARROW_UP),
        GridTradingCell.CSS_CLASS + "-expand-button");

    this.localDesktopPreferences = localDesktopPreferences;
    GridTradingState entryState = tradingManager.getEntryState();

    // Reads the index when the event fires, not at construction, so a cell reused for another slot
    // writes to its current slot; an index of -1 means no slot, and nothing is saved.
    symbolSearchField.selectedSecurityProperty().addListener(
        (observable, oldValue, newValue) -> {
          int index = entryState.getIndex();
          if (index > -1) {
            localDesktopPreferences.gridTrading.securities.set(index, newValue);
          }
        }
    );

    expandButton.setOnAction(
        event -> {
          // The shared state is injected into every cell, so this one setting is seen by the whole
          // grid rather than by this cell alone.
          sharedGridTradingState.setExpandedChartSecurity(getSecurity());
        }
    );

    getStyleClass().add(CSS_CLASS);
    getChildren().add(expandButton);
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();

    InsetsHelper ihelper = InsetsHelper.create(this);

    // Places the button at the top-right of the content area: with a right-to-left start of 300
    // and a content top of 8, it spans x 275 to 300 and y 8 to 33.
    expandButton.resizeRelocate(
        ihelper.getRightToLeftStart() - EXPAND_BTN_DIM,
        ihelper.contentY,
        EXPAND_BTN_DIM,
        EXPAND_BTN_DIM
    );
  }

  @Override
  public void updateItem(int cellIndex, Integer securityIndex) {
    super.updateItem(cellIndex, securityIndex);

    // The index must be set before the security is loaded, because setSelectedSecurity can fire
    // the listener above, which writes to the slot given by this index; set afterwards, the write
    // would land in the previous slot.
    gridTradingManager.getEntryState().setIndex(cellIndex);
    // A negative cell index leaves the search field untouched.
    if (cellIndex > -1) {
      Security security =
          localDesktopPreferences.gridTrading.securities.get(cellIndex);
      symbolSearchField.setSelectedSecurity(security);
    }
  }
}
