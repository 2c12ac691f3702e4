/*
 * An unmanaged region stacked over one expiration's strike rows in the option chain table, holding
 * the overlay layers drawn there: quote ranges, the last-price donut, profitability zones,
 * distribution lines, the in-the-money band, position and working-leg markers, option legs and
 * offscreen indicators. Vertical placement turns a price into a pixel offset through the
 * expiration's range and the table's fixed cell size, and a NaN price hides the node. The donut
 * and the in-the-money band are placed through updateLayoutY here; the other layers receive this
 * overlay and can use the public calcOffsetY and updateLayoutPosition helpers. The preferred
 * height is 30 pixels per visible strike. tearDown detaches the donut and the option-legs listener
 * when the overlay is discarded.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.TableOptionTypePositionable;
import com.cylania.desktop.trade.table.control.overlay.DistributionLines;
import com.cylania.desktop.trade.table.control.overlay.InTheMoneyIndicator;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay;
import com.cylania.desktop.trade.table.control.overlay.StockLastPriceDonut;
import com.cylania.desktop.trade.table.control.overlay.TableOffscreenOptionOverlayIndicators;
import com.cylania.desktop.trade.table.control.overlay.TableOptionLegsView;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntriesView;
import com.cylania.desktop.trade.table.control.overlay.TableOptionWorkingLegsView;
import com.cylania.desktop.trade.table.control.overlay.TableProfitabilityZonesView;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntriesView;
import com.cylania.desktop.trade.table.control.overlay.TableStockWorkingLegsView;
import com.cylania.desktop.trade.table.model.OptionExpirationDetailData;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import com.cylania.util.NumberUtil;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public class OptionExpirationOverlay
        extends Region
        implements TearDownable {

    private final ProTableController controller;
    private final OptionChainTableView parentTable;
    private final ProTableExpirationEntry expirationEntry;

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
    /**
     * The same list is handed to optionLegsView, and a listener on it triggers a new layout pass
     * whenever legs change.
     */
    private final ObservableList<OrderEntryLeg> optionLegs;
    /**
     * Kept in a field so tearDown can remove the same listener instance that was added.
     */
    private final ListChangeListener<OrderEntryLeg> optionLegsListener;
    
    public OptionExpirationOverlay(OptionChainTableView parentTable,
                                   ProTableExpirationEntry expirationEntry) {
        this.controller = parentTable.getProTableController();
        this.parentTable = parentTable;
        this.expirationEntry = expirationEntry;

        this.lastPriceDonut = new StockLastPriceDonut(parentTable);

        // Unmanaged, so the parent's layout does not size or move it, and it starts at zero size
        // until sized explicitly; with pick-on-bounds off, clicks on empty areas reach the table
        // rows underneath.
        setManaged(false);
        setPickOnBounds(false);
        resize(0, 0);


        quotePriceRangeOverlay = new QuotePriceRangeOverlay(parentTable, this);

        // Any change to the donut's price moves it again; a NaN price hides it.
        lastPriceDonut.pricePositionProperty().addListener((observable, oldValue, newValue) -> {
            updateLayoutY(lastPriceDonut);
        });
        // Initial placement, since the listener only fires on later changes.
        updateLayoutY(lastPriceDonut);


        // build structure strips
        OptionExpirationDetailData expirationDetailData = expirationEntry.getExpirationDetailData();
        optionLegs = expirationDetailData.getOptionOrderEntryLegs();

        optionLegsView = new TableOptionLegsView(parentTable, this, optionLegs, controller);

        // Any add, remove or replace in the legs schedules layoutChildren, which resizes the legs
        // view to the full overlay.
        optionLegsListener = event -> {
            requestLayout();
        };
        optionLegs.addListener(optionLegsListener);

        profitabilityZonesView = new TableProfitabilityZonesView(
                this, controller.getOrderEntryController().getStatisticsState());


        distributionLines = new DistributionLines(controller, this);


        inTheMoneyIndicator = new InTheMoneyIndicator(
                controller.getAsyncTaskService(),
                parentTable.getStrikeColumn(),
                controller.getOrderEntryController().getUnderlyingQuote(),
                expirationEntry.getExpiration());
        // The band starts at the left edge; its y is set on each layout pass, centred on its
        // price.
        inTheMoneyIndicator.setLayoutX(0);

        OrderEntryPreferenceAdapter orderEntryPreferences = controller.getOrderEntryController().getOrderEntryPreferences();
        optionPositionEntriesView = new TableOptionPositionEntriesView(
                controller.getOrderEntryController().getOrderEntryManager(),
                parentTable,
                expirationDetailData,
                this,
                orderEntryPreferences,
                controller.getOrderEntryController().getUnifiedAccountsManager());
        optionWorkingLegsView = new TableOptionWorkingLegsView(
                expirationDetailData,
                this,
                orderEntryPreferences);

        stockPositionEntriesView = new TableStockPositionEntriesView(parentTable.getStrikeColumn(), controller, this, orderEntryPreferences);
        stockWorkingLegsView = new TableStockWorkingLegsView(parentTable.getStrikeColumn(), controller, this, orderEntryPreferences);


        offOptionOverlayIndicators = new TableOffscreenOptionOverlayIndicators(parentTable, this);

        // Example: 12 visible strikes give 30 × 12 = 360 pixels.
        double prefHeight = 30.0 * getExpirationEntry().getExpirationRange().getVisibleStrikes().size();
        setPrefHeight(prefHeight);

        // Children are painted in list order, so the quote range overlay is at the bottom and the
        // offscreen indicators are drawn over every other layer.
        getChildren().addAll(
                quotePriceRangeOverlay,
                profitabilityZonesView,
                distributionLines,
                inTheMoneyIndicator,
                this.lastPriceDonut,
                optionPositionEntriesView,
                optionWorkingLegsView,
                stockPositionEntriesView,
                stockWorkingLegsView,
                optionLegsView,
                offOptionOverlayIndicators);
    }

    @Override
    public void tearDown() {
        this.lastPriceDonut.tearDown();
        optionLegs.removeListener(optionLegsListener);
    }


    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry;
    }

    @Override
    protected void layoutChildren() {
        // The donut gets its preferred size here; its y comes from the price listener, not from
        // this pass.
        lastPriceDonut.autosize();

        ProTableStrikeColumn strikeColumn = parentTable.getStrikeColumn();
        double width = getWidth();
        double height = getHeight();

        // The legs view and the offscreen indicators cover the whole overlay.
        optionLegsView.resizeRelocate(0, 0, width, height);

        // absolutely position profitability zones bar
        profitabilityZonesView.resizeRelocate(strikeColumn.getLayoutX(), 0,
                16, expirationEntry.getExpirationRange().getVisibleStrikes().size() * 30.0);

        // Distribution lines, position entries and working legs get full width but zero height at
        // the origin; Region does not clip by default, so they can still draw below their bounds.
        distributionLines.resizeRelocate(0, 0, width, 0);

        optionPositionEntriesView.resizeRelocate(0, 0, width, 0);
        optionWorkingLegsView.resizeRelocate(0, 0, width, 0);

        // One 30-pixel-tall band, then centred on its price: an offset of 100 places it at y 85.
        inTheMoneyIndicator.resize(width, 30.0);
        updateLayoutY(inTheMoneyIndicator, true);

        offOptionOverlayIndicators.resizeRelocate(0, 0, width, height);
    }


    /**
     * Aligns the node's top edge with the price offset, without centring.
     */
    protected <N extends Node & PricePositionable> void updateLayoutY(N node) {
        updateLayoutY(node, false);
    }

    /**
     * With center set, the offset moves up by 15 and is clamped at 0: offset 100 gives 85, offset
     * 10 gives 0. A non-real offset, such as the NaN from a missing price, hides the node instead
     * of moving it.
     */
    protected <N extends Node & PricePositionable> void updateLayoutY(N node, boolean center) {
        double offset = calcOffsetY(node);
        if(NumberUtil.isReal(offset)) {
            if(center) {
                double y = Math.max(0, offset - 15.0);
                node.setLayoutY(y);
            } else {
                node.setLayoutY(offset);
            }
            node.setVisible(true);
        } else {
            node.setVisible(false);
        }
    }

    /**
     * A NaN price returns NaN at once, before any pixel conversion, which callers treat as "hide".
     */
    public double calcOffsetY(PricePositionable node) {
        double price = node.pricePositionProperty().get();
        if(Double.isNaN(price)) {
            return Double.NaN;
        }
        double y = calcOffsetY(price);
        return y;
    }

    public double calcOffsetY(double price) {
        return calcOffsetY(price, false);
    }

    /**
     * With snapping, y is rounded to the nearest cell boundary: with a cell size of 30, y 47
     * becomes round(1.57) × 30 = 60, and y 44 becomes 30.
     */
    public double calcOffsetY(double price, boolean snapTocCell) {
        OptionExpirationRange expirationRange = expirationEntry.getExpirationRange();
        double cellSize = parentTable.getFixedCellSize();

        double y = expirationRange.priceToPixelOffsetByCellSize(price, cellSize);
        if(!snapTocCell) {
            return y;
        }

        y = Math.round(y / cellSize) * cellSize;

        return y;
    }



    /**
     * Puts a node on the left or right side by its option type and centres it vertically on its
     * price, as updateLayoutY does with center true; a non-real y hides the node and leaves its
     * position as it was.
     */
    public <N extends Node & TableOptionTypePositionable> void updateLayoutPosition(
            N node, double nodeWidth) {
        double x = getOffsetX(node, nodeWidth);
        double y = calcOffsetY(node);
        if(NumberUtil.isReal(y)) {
            // center
            y -= 15.0;
            y = Math.max(0, y);
            node.relocate(x, y);
            node.setVisible(true);
        } else {
            node.setVisible(false);
        }
    }

    /**
     * A PUT sits flush right (overlay width 500 and node width 40 give x 460); CALL, a null type
     * and any other type sit at x 0.
     */
    private <N extends Node & TableOptionTypePositionable> double getOffsetX(N node, double nodeWidth) {
        OptionType optionType = node.optionTypeProperty().get();
        if(null == optionType) {
            return 0;
        }
        switch(optionType) {
            case PUT:
                return getWidth() - nodeWidth;
            case CALL:
            default:
                return 0;
        }
    }

    public ProTableController getController() {
        return controller;
    }
}
