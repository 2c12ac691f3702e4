/*
 * Region that shows one bond position across a row: a position pill, a bold symbol, and labelled
 * maturity date, close price, trade price and yield-to-maturity values, each fed by an
 * FxBouleAdapter. Setting rowEntry rewires the adapters. The position entry feeds the close price,
 * the trade price and the pill, the bond details feed the symbol and maturity date, and for fixed
 * income entries the settlement price feeds the YTM. Two schedule-once updaters watch the entry's
 * bondDetails and settlementPrice properties and re-point the adapters when those change; the old
 * entry's properties are unwatched first. layoutChildren places the children left to right in
 * fixed widths, each centred vertically.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.desktop.util.FontUtil;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.model.BondDetails;
import com.cylania.model.SettlementPrice;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiBondDetails;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.boule.UiSettlementPrice;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.FixedIncomePositionRowEntry;

public class BondPositionRowView extends Region {

	/**
	 * Title texts shown beside each value by createPositionDetailView.
	 */
	public static final String MATURITY_DATE = "Maturity Date";
	public static final String CLOSE_PRICE = "Close Price";
	public static final String TRADE_PRICE = "Trade Price";
	public static final String YIELD_TO_MATURIY = "YTM";
	
	/**
	 * Style class of the region; the IDs below derive from it and become automation ids on the
	 * value labels.
	 */
	public static final String ROW_CSS_CLASS = "position-table-row-bond-position";
	public static final String CLOSE_PRICE_ID = ROW_CSS_CLASS + "-close-price";
	public static final String AVG_OPEN_PRICE_ID = ROW_CSS_CLASS + "-avg-open-price";
	public static final String MATURITY_DATE_ID = ROW_CSS_CLASS + "-maturity-date";
	public static final String YIELD_TO_MATURITY_ID = ROW_CSS_CLASS + "-yield-to-maturity";
	 
	/**
	 * Fixed slot widths used by layoutChildren; they do not depend on the content.
	 */
	private static final double SYMBOL_WIDTH = 90d;
	private static final double SMALLER_WIDTH = 100d;
	private static final double WIDTH = 175d;
	private static final double POSITION_PILL_WIDTH = 200d;
	
	/**
	 * Bound by the row skin to the control's bondRowEntry, so changes normally arrive through that
	 * binding.
	 */
	private final ObjectProperty<BondPositionTablePositionRowEntry> rowEntry = new SimpleObjectProperty<>(this, "BondPositionTablePositionRowEntry");
	
	private final SecurityEntryPillView.Position positionPill = new SecurityEntryPillView.Position();
	
	private final FxBouleAdapter<BondDetails, Label> symbolValue;
	private final Label symbol;
	
	private final FxBouleAdapter<BondDetails, Label> maturityDateValue;
	private final HBox maturityDate;
	
	private final FxBouleAdapter<BouleablePositionStatistics, Label> closePriceValue;
	private final HBox closePrice;
	
	private final FxBouleAdapter.Direction<BouleablePositionStatistics, Label> averagePriceValue;
	private final HBox averagePrice;
	
	private final FxBouleAdapter<SettlementPrice, Label> ytmPercent;
	private final HBox yieldToMaturity;
	
	/**
	 * One updater per watched property, so bond details and settlement price can be switched on
	 * and off independently when the entry changes.
	 */
	private final JavaFxLoopUpdater bondDetailUpdater = JavaFxLoopUpdater.createScheduleOnce();
	private final JavaFxLoopUpdater settlementPriceUpdater = JavaFxLoopUpdater.createScheduleOnce();
	
	public BondPositionRowView() {
		getStyleClass().add(ROW_CSS_CLASS);
		
		this.symbolValue = createValueLabel(UiBondDetails.SYMBOL);
		// The symbol's automation id uses only the "-symbol" suffix, while the other values use
		// the full ROW_CSS_CLASS based ids.
		this.symbol = createSymbolView(this, QaAutomationUtil.withAutomationId(symbolValue.getNode(), "-symbol"));
		
		this.maturityDateValue = createValueLabel(UiBondDetails.MATURITY_DATE);
		this.maturityDate = createPositionDetailView(MATURITY_DATE, QaAutomationUtil.withAutomationId(maturityDateValue.getNode(), MATURITY_DATE_ID));
		
		this.closePriceValue = createValueLabel(UiPositionEntry.CLOSE_PRICE);
		this.closePrice = createPositionDetailView(CLOSE_PRICE, QaAutomationUtil.withAutomationId(closePriceValue.getNode(), CLOSE_PRICE_ID));
			
		// The trade price uses a direction label bound to cost per quantity instead of the numeric
		// label from createValueLabel.
		this.averagePriceValue = FxBoule.directionLabel(new Label(), UiPositionStatisticsDirection.COST_PER_QTY);
		this.averagePrice = createPositionDetailView(TRADE_PRICE, QaAutomationUtil.withAutomationId(averagePriceValue.getNode(), AVG_OPEN_PRICE_ID));
		
		this.ytmPercent = createValueLabel(UiSettlementPrice.CLOSE_YIELD_TO_MATURITY);
		this.yieldToMaturity = createPositionDetailView(YIELD_TO_MATURIY, QaAutomationUtil.withAutomationId(ytmPercent.getNode(), YIELD_TO_MATURITY_ID));
		
		rowEntryProperty().addListener((observable, oldValue, newValue) -> {
			// Stops watching the previous entry so that its later updates cannot overwrite the
			// labels of the new one.
			if (null != oldValue) {
				bondDetailUpdater.off(oldValue.bondDetailsProperty());

				if (oldValue instanceof FixedIncomePositionRowEntry fixedIncomePositionRowEntry) {
					settlementPriceUpdater.off(fixedIncomePositionRowEntry.settlementPriceProperty());
				}
			}
			
			final PositionEntry positionEntry = newValue.getPositionEntry();
			
			closePriceValue.setSource(positionEntry);
			averagePriceValue.setSource(positionEntry);
			positionPill.getAdapter().setEntry(positionEntry);
			
			// Applied at once and then re-applied by the updater whenever bondDetails changes; a
			// null update is skipped, so the labels keep the last non-null details.
			symbolValue.setSource(newValue.getBondDetails());
			maturityDateValue.setSource(newValue.getBondDetails());
			bondDetailUpdater.on(newValue.bondDetailsProperty()).thenRun(() -> {
				final BondDetails bondDetails = newValue.getBondDetails();
				if (null != bondDetails) {
					symbolValue.setSource(newValue.getBondDetails());
					maturityDateValue.setSource(newValue.getBondDetails());
				}
			});
			
			// For entries that are not fixed income, the YTM adapter and the settlement price
			// updater are left as they were.
			if (newValue instanceof FixedIncomePositionRowEntry fixedIncomePositionRowEntry) {
				ytmPercent.setSource(fixedIncomePositionRowEntry.getSettlementPrice());
				settlementPriceUpdater.on(fixedIncomePositionRowEntry.settlementPriceProperty()).thenRun(() -> {
					if (null != fixedIncomePositionRowEntry.getSettlementPrice()) {
						ytmPercent.setSource(fixedIncomePositionRowEntry.getSettlementPrice());
					}
				});
			}
		});
		
		// Child order sets paint order; positions come only from layoutChildren, not from this
		// order.
		getChildren().addAll(positionPill, symbol, maturityDate, closePrice, averagePrice, yieldToMaturity);
	}

	public BondPositionTablePositionRowEntry getRowEntry() {
		return rowEntry.get();
	}

	public ObjectProperty<BondPositionTablePositionRowEntry> rowEntryProperty() {
		return rowEntry;
	}

	/**
	 * Setting a new entry fires the listener above, which rewires every adapter and both updaters.
	 */
	public void setRowEntry(BondPositionTablePositionRowEntry rowEntry) {
		this.rowEntry.set(rowEntry);
	}

	private static HBox createPositionDetailView(String titleText, Node valueNode) {
		final Label titleLabel = NodeUtil.addStyleClass(new Label(titleText), "position-table-row-bond-position-title");
		final HBox hbox = new HBox(titleLabel, valueNode);
		hbox.setSpacing(10d);
		
		return hbox;
	}

	private static Label createSymbolView(BondPositionRowView view, Label valueNode) {
		final Label symbolLabel = NodeUtil.addStyleClass(valueNode, "position-table-row-bond-position-symbol");
		// The bold 15 font is bound rather than set, so style sheets cannot replace it.
		symbolLabel.fontProperty().bind(new SimpleObjectProperty<>(view, "font", FontUtil.getTextBold(15)));
		
		symbolLabel.setAlignment(Pos.CENTER_LEFT);

		return symbolLabel;
	}

	private static <T extends Bouleable> FxBouleAdapter<T, Label> createValueLabel(UiBouleField<T> bouleField) {
		// Every value label built here shares one style class and displays the given field in
		// numeric form.
		return FxBoule.labelNumeric(NodeUtil.addStyleClass(new Label(), "position-table-row-bond-position-value"), bouleField);
	}

	@Override
	protected void layoutChildren() {
		final InsetsHelper insetHelper = InsetsHelper.create(this);
		final double contentHeight = insetHelper.getContentHeight();
		
		final double padding = 20d;
		
		// Layout starts at x 0, not at the content x. Each call returns where the next child
		// starts, and 20 of padding follows each child except the symbol. If every call advances
		// by its width, the children start at 0, 90, 310, 505, 625 and 820.
		double x = 0;
		x = LayoutUtil.verticalCenter(this, contentHeight, symbol, x, SYMBOL_WIDTH);
		x = LayoutUtil.verticalCenter(this, contentHeight, positionPill, x, POSITION_PILL_WIDTH) + padding;
		x = LayoutUtil.verticalCenter(this, contentHeight, closePrice, x, WIDTH) + padding;
		x = LayoutUtil.verticalCenter(this, contentHeight, yieldToMaturity, x, SMALLER_WIDTH) + padding;
		x = LayoutUtil.verticalCenter(this, contentHeight, maturityDate, x, WIDTH) + padding;
		LayoutUtil.verticalCenter(this, contentHeight, averagePrice, x, WIDTH);
	}
	
	

}
