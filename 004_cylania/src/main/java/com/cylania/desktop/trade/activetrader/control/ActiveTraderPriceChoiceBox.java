/*
 * Base choice box for integer tick multipliers whose items and labels depend on the controller's
 * selected underlying security and price step config. Subclasses supply the futures and equity
 * lists and the preferred pick. updateItems has a ChangeListener signature: it swaps the list,
 * installs a converter that shows each multiplier as a price, clears the selection and reselects
 * the preferred choice. A right-aligned skin draws the items.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.control.AlignmentRightChoiceBoxSkin;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Skin;
import javafx.util.StringConverter;

public abstract class ActiveTraderPriceChoiceBox extends ChoiceBox<Integer> {
	/**
	 * Shows every item with null text; used while there is no price step config, so no price can
	 * be computed. It never parses text.
	 */
	private static final StringConverter<Integer> EMPTY_CONVERTER = new StringConverter<Integer>() {
		@Override
		public Integer fromString(String string) {
			throw new UnsupportedOperationException();
		}
		@Override
		public String toString(Integer object) {
			return null;
		}
	};
	
	protected static final ObservableList<Integer> EQUITY_MULTIPLIERS = FXCollections.<Integer>observableArrayList(PreferenceUtil.STOCK_PRICE_TICK_MULTIPLIERS);
	protected static final ObservableList<Integer> FUTURES_MULTIPLIERS = FXCollections.<Integer>observableArrayList(PreferenceUtil.FUTURE_PRICE_TICK_MULTIPLIERS);

	
	//	from parent
	protected final ActiveTraderController activeTraderController;
	
	public ActiveTraderPriceChoiceBox(ActiveTraderController activeTraderController) {
		this.activeTraderController = activeTraderController;
	}

	
	public abstract ObservableList<Integer> getFuturesChoices();
	public abstract ObservableList<Integer> getEquityChoices();
	public abstract void selectPreferredChoice();
	/**
	 * Ignores its arguments and rereads everything from the controller, so calling it with three
	 * nulls is valid. It requires a selected underlying security, since getAssetType is called on
	 * it directly.
	 */
	protected void updateItems(ObservableValue<? extends PriceStepConfig> obsVal, PriceStepConfig oldPriceStepConfig, PriceStepConfig psc) {
		Security underlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
		if(underlyingSecurity.getAssetType().isFutures()) {
			setItems(getFuturesChoices());
		} else {
			setItems(getEquityChoices());
		}
		
		PriceStepConfig priceStepConfig = activeTraderController.getPriceStepConfig();
		if(null == priceStepConfig) {
			setConverter(EMPTY_CONVERTER);
		} else {
			setConverter(new StringConverter<Integer>() {
				@Override
				public Integer fromString(String string) {
					throw new UnsupportedOperationException();
				}
				@Override
				public String toString(Integer i) {
					if(null == i) return null;
					// Multiplies the item by the value stepUpSize returns for (0, false). For
					// example, 4 with a result of 0.25 gives 1.0, formatted for the underlying
					// security.
					double ticks = i * priceStepConfig.stepUpSize(0, false);
					return QuotePriceFormatter.format(ticks, underlyingSecurity);
				}
			});
		}
		
		// Clearing first means the selection is applied fresh against the new list. The null
		// selection this produces is ignored by the subclass listener.
		getSelectionModel().clearSelection();
		selectPreferredChoice();
	}
	@Override protected Skin<?> createDefaultSkin() { return new AlignmentRightChoiceBoxSkin<Integer>(this); }
}
