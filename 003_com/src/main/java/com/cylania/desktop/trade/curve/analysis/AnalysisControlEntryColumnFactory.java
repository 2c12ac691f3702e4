/*
 * Builds the columns of the curve-analysis entry table, each a SimpleTableColumn over
 * CurveAnalysisSecurityEntry rows. Every builder is static and returns a newly made column with
 * its width and cell factory set, so separate calls never share a column. Most value columns pass
 * a pair of property getters to CostTableCell. The quantity and implied-volatility cells bind
 * their own text, and SimpleGraphicCell wraps one reusable node per cell. Cells are reused across
 * rows, so the cells defined here detach from their previous entry before attaching to the new
 * one.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.CostTableCell;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.DataFormatUtil;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;

import javax.inject.Provider;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.desktop.icon.IconView;

public enum AnalysisControlEntryColumnFactory {

	$;
	
	/**
	 * Shared default widths; the quantity column uses half of COL_WIDTH, which is 40.
	 */
	public static final double COL_WIDTH = 80, COL_WIDTH_WIDE = 80;
	
	/**
	 * Header and body cells both receive the same analysis manager, in a fixed 25-wide column.
	 */
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createCheckboxColumn(CurveAnalysisManager analysisManager){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<>();
		col.setFixedWidth(true);
		col.setPrefWidth(25);
		col.setHeaderCellFactory(meta -> new AnalysisControlPositionCheckBoxCell.Header(analysisManager));
		col.setCellFactory(meta -> new AnalysisControlPositionCheckBoxCell.Body(analysisManager));
		return col;
	}
	
	/**
	 * Each cell owns one AccountShapeView, taken from the provider when the cell is built, and
	 * rebinds that view's account to the current row's account.
	 */
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createAccountId(Provider<AccountShapeView> accountShapeViewProvider){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<>();
		col.setFixedWidth(true);
		col.setPrefWidth(10);
		col.setCellFactory(meta -> {
			SimpleGraphicCell<AccountShapeView> cell = new SimpleGraphicCell<AccountShapeView>(accountShapeViewProvider::get,
					(ind, row) -> {
						// A null row means the cell was emptied; unbinding stops the view from
						// following the previous entry.
						if(null == row) {
							ind.accountProperty().unbind();
						}else {
							ind.accountProperty().bind(row.accountProperty());
						}
					});
			cell.setAlignment(Pos.CENTER_LEFT);
			return cell;
		});
		return col;
	}
	
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createQuantity(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<>("Qty");
		col.setFixedWidth(true);
		col.setPrefWidth(COL_WIDTH/2);
		// The cell factory passes each new cell through TooltipUtil.setupTooltip before returning
		// it.
		col.setCellFactory(meta -> TooltipUtil.setupTooltip(new SimpleTableCell<CurveAnalysisSecurityEntry>() {
			
			@Override
			protected void updateItem(CurveAnalysisSecurityEntry item, boolean empty) {
				super.updateItem(item, empty);
				// Cells are reused, so the binding to the previous entry is dropped first;
				// otherwise the text would keep following the old row.
				textProperty().unbind();
				if(null != item && !empty && null != item.getSecurityEntry()) {
					// The text recomputes when quantity or position type changes, and a null
					// quantity leaves the cell blank. The security is read but is not a
					// dependency, so a change of security alone does not refresh the text.
					textProperty().bind(Bindings.createStringBinding(() -> {
						if(null == item.quantityProperty().getValue()) {
							return null;
						}
						return DataFormatUtil.quantity(item.getQuantity(), item.getPositionType(), item.getSecurity());
					}, item.quantityProperty(), item.positionTypeProperty()));
					// Order-entry legs show the slider icon left of the quantity. Other entries
					// show text only, and the graphic is reset because the reused cell may have
					// held a leg before.
					if(item.getSecurityEntry() instanceof OrderEntryLeg) {
						setGraphic(IconView.with(DoughIcon.TRADE_LEG_SLIDER));
						setContentDisplay(ContentDisplay.LEFT);
					}else {
						setGraphic(null);
						setContentDisplay(ContentDisplay.TEXT_ONLY);
					}
				}else {
					// setText only works here because the text was unbound above, since JavaFX
					// rejects setting a bound property. Empty rows and rows without a security
					// entry clear text, icon and display mode.
					setText(null);
					setGraphic(null);
					setContentDisplay(ContentDisplay.TEXT_ONLY);
				}
			}
			
		}));
		return col.numeric().alignRight();
	}
	
	/**
	 * Each cell holds one AnalysisSecurityPillView, built with the manager and its analysis state,
	 * and binds the pill's security to the row's.
	 */
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createSecurityPill(CurveAnalysisManager analysisManager){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<>("Description");
		col.setFixedWidth(true);
		col.setPrefWidth(145);
		col.setCellFactory(meta -> new SimpleGraphicCell<>(
				() -> new AnalysisSecurityPillView(analysisManager, analysisManager.getAnalysisState()),
				(pill, row) -> {
					if(null == row) {
						// Unbinding keeps the last bound value, so the security is also set to
						// null; this stops an emptied cell from showing the previous row's
						// security.
						pill.securityProperty().unbind();
						pill.setSecurity(null);
					}else {
						pill.securityProperty().bind(row.securityProperty());
					}
				}));
		return col.alignLeft();
	}
	
	/**
	 * This column and the value columns below differ only in header, width and which entry
	 * property feeds CostTableCell; the security property is passed alongside each value.
	 */
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createMark(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Mark");
		col.setPrefWidth(60);
		col.setCellFactory(
				(m) -> CostTableCell.with(CurveAnalysisSecurityEntry::currentValuePerQuantityProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}

	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createCost(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Cost");
		col.setPrefWidth(80);
		col.setCellFactory(
                (m) -> CostTableCell.with(
                        CurveAnalysisSecurityEntry::costProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}
	
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoCost(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Cost Theo");
		col.setPrefWidth(80);
		col.setCellFactory(
				(m) -> CostTableCell.with(
						CurveAnalysisSecurityEntry::theoCostProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}
	
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoNetLiq(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Liq Theo");
		col.setPrefWidth(80);
		col.setCellFactory(
				(m) -> CostTableCell.with(
						CurveAnalysisSecurityEntry::theoNetLiqProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}

	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoNetLiqChange(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Theo Chg");
		col.setPrefWidth(80);
		col.setCellFactory(
				(m) -> CostTableCell.with(
						CurveAnalysisSecurityEntry::theoNetLiqChangeProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}
	
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoNetLiqPerQty(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Mark Theo");
		col.setPrefWidth(80);
		col.setCellFactory(
				(m) -> CostTableCell.with(
						CurveAnalysisSecurityEntry::theoNetLiqPerQuantityProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}

	/**
	 * The width comes from the caller rather than a constant; the table passes COL_WIDTH, which is
	 * 80.
	 */
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoProfitLoss(double width){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("P/L Theo");
		col.setPrefWidth(width);
		col.setCellFactory(
				(m) -> CostTableCell.with(
						CurveAnalysisSecurityEntry::theoProfitLossProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}
	
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoProfitLossPerQty(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("/ P/L Theo");
		col.setPrefWidth(80);
		col.setCellFactory(
				(m) -> CostTableCell.with(
						CurveAnalysisSecurityEntry::theoProfitLossPerQuantityProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}

	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createGain(double width){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<>("P/L Open");
		col.setPrefWidth(width);
		col.setCellFactory(
                (m) -> CostTableCell.with(
                        CurveAnalysisSecurityEntry::gainProperty, CurveAnalysisSecurityEntry::securityProperty));
		return col.numeric();
	}
	
	/**
	 * Shows the implied volatility of the entry's TheoPricingInput and follows changes at two
	 * levels: the row's entry and that entry's input.
	 */
	public static SimpleTableColumn<CurveAnalysisSecurityEntry> createTheoImplVol(){
		SimpleTableColumn<CurveAnalysisSecurityEntry> col = new SimpleTableColumn<CurveAnalysisSecurityEntry>("Impl Vol");
		col.setPrefWidth(80);
		col.setCellFactory(
				(m) -> {
					return new SimpleTableCell<CurveAnalysisSecurityEntry>() {
						
						// Re-reads the current item's input on every call and ignores the event,
						// so it can also be called with null to force a refresh. A missing item or
						// input is formatted as null volatility.
						final Observer<ChangeEvent> observer = (event) -> {
							CurveAnalysisSecurityEntry item = getItem();
							TheoPricingInput theoInput = null == item ? null : item.getTheoInput();
							setText(DataFormatUtil.optionImpliedVolatility(null == theoInput ? null : theoInput.getImpliedVolatility()));
						};
						// Only this weak wrapper is registered on inputs; the observer field keeps
						// the strong observer reachable for as long as the cell is.
						final WeakObserver<ChangeEvent> weakObserver = new WeakObserver<>(observer);
						// Moves the volatility observer from the old input to the new one, then
						// refreshes the text.
						final ChangeListener<TheoPricingInput> theoPricingInputChangeListener = (obsVal, oldVal, newVal) -> {
							if(null != oldVal) {
								oldVal.removeObserver(TheoPricingInput.Property.impliedVolatility, weakObserver);
							}
							if(null != newVal) {
								newVal.addObserver(TheoPricingInput.Property.impliedVolatility, weakObserver);
							}
							// Refresh at once, since the observer only fires on later volatility
							// changes; a null input shows no volatility instead of the previous one.
							observer.observe(null);
						};
						// A WeakChangeListener lets an entry's property avoid keeping a discarded
						// cell reachable, while the strong listener stays alive through this
						// cell's field.
						final WeakChangeListener<TheoPricingInput> weakTheoPricingInputChangeListener =
								new WeakChangeListener<>(theoPricingInputChangeListener);
						
						{
							// On an item change, the weak listener moves from the old entry's
							// theoInput property to the new one's. The input listener is then
							// called directly with the old and new inputs, because adding a
							// listener does not fire it. For example, switching from entry A to
							// entry B detaches the observer from A's input, attaches it to B's and
							// shows B's volatility.
							itemProperty().addListener((ChangeListener<CurveAnalysisSecurityEntry>) (observable, oldValue, newValue) -> {
								CurveAnalysisSecurityEntry oldEntry = oldValue, newEntry = newValue;
								if(null != oldEntry) {
									oldEntry.theoInputProperty().removeListener(weakTheoPricingInputChangeListener);
								}
								if(null != newEntry) {
									newEntry.theoInputProperty().addListener(weakTheoPricingInputChangeListener);
									theoPricingInputChangeListener.changed(
											null, null == oldEntry ? null : oldEntry.getTheoInput(), newEntry.getTheoInput());
								}
							});
						}
						
					};
				});
		return col.numeric();
	}
	
	/**
	 * A table cell showing one node, made once per cell, that calls the applier with that node and
	 * the current item on every update. The item is null for empty cells, so each applier must
	 * treat null as the signal to clear or unbind its node.
	 */
	static class SimpleGraphicCell<C extends Node> extends SimpleTableCell<CurveAnalysisSecurityEntry> {
		
		private final C graphic;
		private final BiConsumer<C, CurveAnalysisSecurityEntry> applier;
		
		public SimpleGraphicCell(Supplier<C> supplier, BiConsumer<C, CurveAnalysisSecurityEntry> applier) {
			this.graphic = supplier.get();
			this.applier = applier;
			setGraphic(graphic);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
			// Hides empty cells so the reused graphic is not drawn on rows without an entry.
			visibleProperty().bind(Bindings.not(emptyProperty()));
		}

		@Override
		protected void updateItem(CurveAnalysisSecurityEntry item, boolean empty) {
			super.updateItem(item, empty);
			// Runs after super.updateItem, so the empty state that the visibility binding follows
			// is already current.
			applier.accept(graphic, item);
		}
		
	}
	
}
