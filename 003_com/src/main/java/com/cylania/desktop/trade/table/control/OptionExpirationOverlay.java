/*
 * Draws the overlay layers for one expiration section of an option chain table, inside a JavaFX
 * Region that sits over the table rows. The constructor builds each layer view, hands it this
 * overlay, and adds it as a child. layoutChildren then sizes the layers and places some of them
 * vertically. Prices become vertical pixel offsets through calcOffsetY, which uses the
 * expiration's strike range, the table's fixed cell size and the controller's strike sort
 * direction. Listeners on the donut's price and on the expiration legs keep the layout current, so
 * tearDown must be called when the overlay is discarded to detach them.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.TableOptionTypePositionable;
import com.cylania.desktop.trade.table.control.overlay.DistributionLines;
import com.cylania.desktop.trade.table.control.overlay.InTheMoneyIndicator;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory;
import com.cylania.desktop.trade.table.control.overlay.StockLastPriceDonut;
import com.cylania.desktop.trade.table.control.overlay.TableOffscreenOptionOverlayIndicators;
import com.cylania.desktop.trade.table.control.overlay.TableOptionLegsView;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntriesView;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView;
import com.cylania.desktop.trade.table.control.overlay.TableOptionWorkingLegsView;
import com.cylania.desktop.trade.table.control.overlay.TableProfitabilityZonesView;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntriesView;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView;
import com.cylania.desktop.trade.table.control.overlay.TableStockWorkingLegsView;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OptionType;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import lombok.Getter;

import com.cylania.util.NumberUtil;
import tasty.ui.orderentry.table.OptionExpirationDetailData;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import tasty.ui.orderentry.table.OptionLegsForExpiration;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableExpirationOverlay;

import static java.lang.Math.max;
import static java.lang.Math.round;

/**
 * An unmanaged, pick-through Region whose height spans the visible strikes of one expiration; its
 * children are positioned by price rather than by a layout pane.
 */
public class OptionExpirationOverlay extends Region implements TearDownable {

	@Getter private final ProTableController controller;
	private final OptionChainTableView parentTable;
	@Getter private final ProTableExpirationEntry expirationEntry;

	private final QuotePriceRangeOverlay quotePriceRangeOverlay;
	private final StockLastPriceDonut lastPriceDonut;
	private final TableProfitabilityZonesView profitabilityZonesView;
	private final DistributionLines distributionLines;
	private final TableOptionPositionEntriesView optionPositionEntriesView;
	private final TableOptionWorkingLegsView optionWorkingLegsView;
	private final TableStockPositionEntriesView stockPositionEntriesView;
	private final TableStockWorkingLegsView stockWorkingLegsView;
	private final InTheMoneyIndicator inTheMoneyIndicator;
	private final TableOffscreenOptionOverlayIndicators offOptionOverlayIndicators;
	private final TableOptionLegsView optionLegsView;
	private final OptionLegsForExpiration optionLegs;
	/**
	 * Kept in a field so tearDown can remove this exact observer instance; a lambda written inline
	 * at registration could not be removed later.
	 */
	private final Observer<Event> optionLegsObserver = e -> requestLayout();
	private final ProTableExpirationOverlay overlay;

	@AssistedInject public OptionExpirationOverlay(
		@Assisted OptionChainTableView parentTable,
		@Assisted ProTableExpirationEntry expirationEntry,
		ProTableController proTableController,
		OrderEntryManager orderEntryManager,
		Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider,
		Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider,
		MarketChangedTracker marketChangedTracker,
		RunLoop runLoop,
		StructureChangedTracker structureChangedTracker,
		Provider<OptionLegView> optionLegViewProvider,
		QuotePriceRangeOverlayFactory quotePriceRangeOverlayFactory)
	{
		this.controller = proTableController;
		this.parentTable = parentTable;
		this.expirationEntry = expirationEntry;
		overlay = expirationEntry.getOverlay();
		lastPriceDonut = new StockLastPriceDonut(parentTable, expirationEntry);

		// Unmanaged means the parent's layout pass neither sizes nor moves this region, so its
		// owner must position and size it.
		setManaged(false);
		// Without this, the whole bounding box would catch mouse events, and empty areas would
		// block clicks meant for the table cells underneath.
		setPickOnBounds(false);
		resize(0,0);

		quotePriceRangeOverlay = quotePriceRangeOverlayFactory.create(parentTable, this);

		// Moves the donut whenever its price changes; the call below places it once up front,
		// because a property listener fires only on later changes.
		lastPriceDonut.pricePositionProperty().addListener((o,oldVal,newVal) -> updateLayoutY(lastPriceDonut));
		updateLayoutY(lastPriceDonut);

		OptionExpirationDetailData expirationDetailData = expirationEntry.getExpirationDetailData();
		optionLegs = expirationDetailData.getOptionLegsForExpiration();
		optionLegsView = new TableOptionLegsView(parentTable, this, optionLegs.getExpirationLegs(), optionLegViewProvider);
		// Any change to the expiration's legs triggers a new layout pass; tearDown removes this
		// observer again.
		optionLegs.getExpirationLegs().addArrayObserver(optionLegsObserver);
		profitabilityZonesView = new TableProfitabilityZonesView(this, controller.getOrderEntryStatisticsState());
		distributionLines = new DistributionLines(new AsyncTaskService(runLoop), marketChangedTracker, this);
		inTheMoneyIndicator = new InTheMoneyIndicator(parentTable.getStrikeColumn(), expirationEntry.getUnderlyingQuote(), expirationEntry.getExpiration(), controller);
		inTheMoneyIndicator.setLayoutX(0);
		OrderEntryPreferenceAdapter orderEntryPreferences = controller.getOrderEntryPreferenceAdapter();
		optionPositionEntriesView = new TableOptionPositionEntriesView(orderEntryManager, parentTable, expirationDetailData, this, orderEntryPreferences, tableOptionPositionEntryViewProvider);
		optionWorkingLegsView = new TableOptionWorkingLegsView(expirationDetailData, this, orderEntryPreferences);
		stockPositionEntriesView = new TableStockPositionEntriesView(parentTable.getStrikeColumn(), proTableController, this, orderEntryPreferences, tableStockPositionEntryViewProvider);
		stockWorkingLegsView = new TableStockWorkingLegsView(parentTable.getStrikeColumn(), proTableController, this, orderEntryPreferences);
		offOptionOverlayIndicators = new TableOffscreenOptionOverlayIndicators(parentTable, this, structureChangedTracker);

		// Uses 30 pixels per visible strike, for example 12 strikes give a preferred height of
		// 360.
		double height = 30 * getExpirationEntry().getExpirationRange().getVisibleStrikes().size();
		setPrefHeight(height);
		// Children paint in list order, so the quote price range is at the bottom and the
		// offscreen indicators are drawn on top of everything else.
		getChildren().addAll(
			quotePriceRangeOverlay,
			profitabilityZonesView,
			distributionLines,
			inTheMoneyIndicator,
			lastPriceDonut,
			optionPositionEntriesView,
			optionWorkingLegsView,
			stockPositionEntriesView,
			stockWorkingLegsView,
			optionLegsView,
			offOptionOverlayIndicators
		);
	}

	@Override
	public void tearDown() {
		// Releases the donut and detaches the legs observer registered in the constructor; the
		// other child views are not torn down here.
		lastPriceDonut.tearDown();
		optionLegs.getExpirationLegs().removeArrayObserver(optionLegsObserver);
	}

	@Override
	protected void layoutChildren() {
		// Only sizes the donut; its Y position comes from the price listener set up in the
		// constructor.
		lastPriceDonut.autosize();

		ProTableStrikeColumn strikeColumn = parentTable.getStrikeColumn();
		double width = getWidth();
		double height = getHeight();

		optionLegsView.resizeRelocate(0.0, 0.0, width, height);

		double profitableXOffset = strikeColumn.getLayoutX();
		// Draws a 16-pixel strip aligned with the strike column's X position, with the same
		// 30-per-strike height used for the preferred height.
		profitabilityZonesView.resizeRelocate(profitableXOffset, 0, 16, expirationEntry.getExpirationRange().getVisibleStrikes().size() * 30);
		// These views get zero height and only an origin and width; anything they draw outside
		// that still shows because a Region does not clip its children by default.
		distributionLines.resizeRelocate(0, 0, width, 0);
		optionPositionEntriesView.resizeRelocate(0, 0, width, 0);
		optionWorkingLegsView.resizeRelocate(0, 0, width, 0);
		// The indicator is 30 pixels tall and is centered on its price by the centering branch of
		// updateLayoutY.
		inTheMoneyIndicator.resize(width, 30);
		updateLayoutY(inTheMoneyIndicator, true);
		offOptionOverlayIndicators.resizeRelocate(0,0,width,height);
	}

	protected <N extends Node & PricePositionable> void updateLayoutY(N node) {
		updateLayoutY(node, false);
	}

	/**
	 * Hides the node when its price has no real pixel offset. With center set, the node is shifted
	 * up by 15 pixels, half of a 30-pixel item, and clamped at 0, so an offset of 10 gives y = 0
	 * instead of -5.
	 */
	protected <N extends Node & PricePositionable> void updateLayoutY(N node, boolean center) {
		double offset = calcOffsetY(node);
		if (NumberUtil.isReal(offset)) {
			if (center) {
				double y = max(0, offset - 15);
				node.setLayoutY(y);
			} else {
				node.setLayoutY(offset);
			}
			node.setVisible(true);
		} else {
			node.setVisible(false);
		}
	}

	public double calcOffsetY(PricePositionable node) {
		double price = node.pricePositionProperty().get();
		// A NaN price skips the range lookup and passes NaN on, which makes the callers hide the
		// node.
		if (Double.isNaN(price)) return Double.NaN;
		double y = calcOffsetY(price);
		return y;
	}

	public double calcOffsetY(double price) {
		return calcOffsetY(price, false);
	}

	public double calcOffsetY(double price, boolean snapTocCell) {
		OptionExpirationRange expirationRange = expirationEntry.getExpirationRange();
		final double cellSize = parentTable.getFixedCellSize();
		// The last argument is true when strikes are sorted descending, so the range can flip the
		// direction of the price-to-pixel mapping.
		double y = expirationRange.priceToPixelOffsetByCellSize(price, cellSize, !controller.isStrikePricesAscending());
		// When snapping, the offset rounds to the nearest cell boundary; with a cell size of 30, y
		// = 47 gives round(1.57) = 2, so the result is 60.
		if (!snapTocCell) return y;
		return round(y / cellSize) * cellSize;
	}

	/**
	 * Places the node horizontally by option type and vertically centered on its price with the
	 * same 15-pixel shift and 0 clamp, or hides it when the offset is not real.
	 */
	public <N extends Node & TableOptionTypePositionable> void updateLayoutPosition(N node, double nodeWidth) {
		final double x = getOffsetX(node, nodeWidth);
		final double y = calcOffsetY(node);
		if (NumberUtil.isReal(y)) {
			node.relocate(x, max(0, y - 15));
			node.setVisible(true);
		} else {
			node.setVisible(false);
		}
	}

	/**
	 * Puts sit flush with the right edge, so a width of 800 and a node width of 40 give x = 760.
	 * Any other type, or a null type, goes to x = 0.
	 */
	private <N extends Node & TableOptionTypePositionable> double getOffsetX(N node, double nodeWidth) {
		OptionType optionType = node.optionTypeProperty().get();
		if (null == optionType) return 0;
		switch (optionType) {
			case PUT:
				return getWidth() - nodeWidth;
			default:
				return 0;
		}
	}

}
