/*
 * Renders the symbol column of the position table as a futures-contract symbol graphic that shows
 * a row's underlying security and quote. The graphic is made once per cell from the injected
 * provider and reused as rows scroll, and updateItem only swaps the security and quote it
 * displays. Grouping state from the controller's table state decides which rows show a symbol. The
 * skin is built around the same graphic, an account shape view and the selected accounts manager.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.position.PositionController;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.position.PositionGroupMode;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;

public class PositionSymbolCell extends SimpleTableCell<BasePositionRowEntry> {

	private final PositionTableState positionTableState;
	private final FuturesContractSymbolView.WithHalted graphic;
	private final AccountShapeView accountShapeView;
	private final SelectedAccountsManager selectedAccountsManager;

	@Inject
	public PositionSymbolCell(PositionController positionController,
							  Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
							  Provider<AccountShapeView> accountShapeViewProvider,
							  SelectedAccountsManager selectedAccountsManager) {
		this.positionTableState = positionController.getPositionTableState();
		this.selectedAccountsManager = selectedAccountsManager;

		this.graphic = haltedProvider.get();
		this.accountShapeView = accountShapeViewProvider.get();

		setGraphic(graphic);
		// Only the graphic is displayed, so any text the base cell holds stays hidden.
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

		getStyleClass().addAll("symbol-cell", "symbol-value");
	}

	@Override
	protected void updateItem(BasePositionRowEntry item, boolean empty) {
		super.updateItem(item, empty);
		if (!this.isEmpty() && null != item) {
			// Category groups mix underlyings, so their rows show their own symbol too.
			final boolean ungrouped = !this.positionTableState.isGroup()
					|| PositionGroupMode.CATEGORY == this.positionTableState.getGroupMode();
			// Headers, bond rows and every row of an ungrouped or category-grouped table show the
			// symbol. For example, when the table is grouped by a mode other than CATEGORY, a
			// plain non-header, non-bond row takes the else branch and gets a blank graphic.
			if (item.isHeader() || ungrouped || item instanceof BondPositionTablePositionRowEntry) {
				graphic.setSecurity(item.getUnderlyingSecurity());
				graphic.setQuote(item.getUnderlyingQuote());
			} else {
				graphic.setSecurity(null);
				graphic.setQuote(null);
			}
		} else {
			// Empty cells clear both values, so a reused cell never keeps the symbol of the row it
			// last showed.
			graphic.setSecurity(null);
			graphic.setQuote(null);
		}
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		// The skin gets the same graphic instance that updateItem changes, so those updates appear
		// through it.
		return new InTheMoneyIndicatorTableCellSkin(this, graphic, accountShapeView, selectedAccountsManager);
	}

}
