/*
 * Places twelve off-screen indicator rows on an expiration overlay, covering working, bid and ask
 * marks for calls and for puts, once at the top and once at the bottom. When working legs,
 * expiration legs, position entries or the structure tracker change, one updater sorts every entry
 * by strike against the overlay's expiration range. Strikes below the lowest price go to the upper
 * rows, strikes above the highest price go to the lower rows, and strikes inside the range go to
 * no row. Each row's x is bound to a table column's x or to an overlay edge, and its y to the top
 * or to the overlay height minus 5, so this region does no layout of its own.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.NumberBinding;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import tasty.ui.orderentry.table.OptionExpirationDetailData;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;

public class TableOffscreenOptionOverlayIndicators extends Region
{
    public static final String LOWER_CSS = "order-entry-table-offscreen-indicator-lower";
    public static final String UPPER_CSS = "order-entry-table-offscreen-indicator-upper";

    private final OptionExpirationDetailData detailData;
    private final OptionChainTableView tableView;
    private final OptionExpirationOverlay overlay;
    /**
     * The updater runs updateIndicators when scheduled, and the constructor registers the sources
     * it watches through on().
     */
    private final JavaFxLoopUpdater indicatorsUpdater = JavaFxLoopUpdater.createScheduleOnce().
            thenRun(this::updateIndicators);

    //lower
    private final ObservableList<SecurityEntry> lowerWorkingCallEntries = FXCollections.observableArrayList();
    /**
     * These lists are the sources of the indicator rows below; each update replaces their contents
     * as a whole with setAll.
     */
    private final ObservableList<SecurityEntry> lowerBidCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerAskCallEntries = FXCollections.observableArrayList();

    private final ObservableList<SecurityEntry> lowerWorkingPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerBidPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerAskPutEntries = FXCollections.observableArrayList();

    //upper
    private final ObservableList<SecurityEntry> upperWorkingCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperBidCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperAskCallEntries = FXCollections.observableArrayList();

    private final ObservableList<SecurityEntry> upperWorkingPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperBidPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperAskPutEntries = FXCollections.observableArrayList();

    //lower
    private final TableOffscreenOptionOverlayIndicator lowerWorkingCall = new TableOffscreenOptionOverlayIndicator(lowerWorkingCallEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerBidCall = new TableOffscreenOptionOverlayIndicator(lowerBidCallEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerAskCall = new TableOffscreenOptionOverlayIndicator(lowerAskCallEntries, LOWER_CSS);

    /**
     * The working put rows use direction -1 because they are anchored near the overlay's right
     * edge, so their marks step leftward and stay inside the overlay; every other row steps
     * rightward from its column.
     */
    private final TableOffscreenOptionOverlayIndicator lowerWorkingPut = new TableOffscreenOptionOverlayIndicator(lowerWorkingPutEntries, LOWER_CSS, -1D);
    private final TableOffscreenOptionOverlayIndicator lowerBidPut = new TableOffscreenOptionOverlayIndicator(lowerBidPutEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerAskPut = new TableOffscreenOptionOverlayIndicator(lowerAskPutEntries, LOWER_CSS);

    //upper
    private final TableOffscreenOptionOverlayIndicator upperWorkingCall = new TableOffscreenOptionOverlayIndicator(upperWorkingCallEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperBidCall = new TableOffscreenOptionOverlayIndicator(upperBidCallEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperAskCall = new TableOffscreenOptionOverlayIndicator(upperAskCallEntries, UPPER_CSS);

    private final TableOffscreenOptionOverlayIndicator upperWorkingPut = new TableOffscreenOptionOverlayIndicator(upperWorkingPutEntries, UPPER_CSS, -1D);
    private final TableOffscreenOptionOverlayIndicator upperBidPut = new TableOffscreenOptionOverlayIndicator(upperBidPutEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperAskPut = new TableOffscreenOptionOverlayIndicator(upperAskPutEntries, UPPER_CSS);

    /**
     * The overlay's expiration entry has to be present here, because the detail data and the
     * expiration range are both read through it.
     */
    public TableOffscreenOptionOverlayIndicators(OptionChainTableView tableView, OptionExpirationOverlay overlay, StructureChangedTracker structureChangedTracker)
    {
        this.tableView = tableView;
        this.overlay = overlay;
        this.detailData = overlay.getExpirationEntry().getExpirationDetailData();
        // With pick-on-bounds turned off, clicks on the empty parts of this region are not taken
        // by it and can reach the table beneath.
        setPickOnBounds(false);
        // As an unmanaged node, this region's size and position are ignored by its parent's
        // layout.
        setManaged(false);

        // The final schedule() computes the first state right away instead of waiting for one of
        // the watched sources to change.
        this.indicatorsUpdater.
                on(this.detailData.getOptionWorkingLegsAdapter().getResultArray()).
                on(this.detailData.getOptionLegsForExpiration().getExpirationLegs()).
                on(this.detailData.getOptionPositionEntriesAdapter().getResultArray()).
                on((BaseChangedEventer) structureChangedTracker).
                schedule();

        // Children added later are drawn above those added earlier, so this order sets the
        // stacking where rows overlap.
        getChildren().addAll(
                this.upperWorkingCall,
                this.upperBidCall,
                this.upperAskCall,

                this.upperBidPut,
                this.upperAskPut,
                this.upperWorkingPut,

                this.lowerWorkingPut,
                this.lowerAskPut,
                this.lowerBidPut,

                this.lowerAskCall,
                this.lowerBidCall,
                this.lowerWorkingCall
        );

        //Upper
        this.upperWorkingCall.setLayoutX(0D);
        this.upperWorkingCall.setLayoutY(0D);

        // Binding to the column's layoutX keeps the row above its column when columns move or
        // resize.
        this.upperBidCall.layoutXProperty().bind(tableView.getBidCallColumn().layoutXProperty());
        this.upperBidCall.setLayoutY(0D);

        this.upperAskCall.layoutXProperty().bind(tableView.getAskCallColumn().layoutXProperty());
        this.upperAskCall.setLayoutY(0D);

        this.upperBidPut.layoutXProperty().bind(tableView.getBidPutColumn().layoutXProperty());
        this.upperBidPut.setLayoutY(0D);

        this.upperAskPut.layoutXProperty().bind(tableView.getAskPutColumn().layoutXProperty());
        this.upperAskPut.setLayoutY(0D);

        // Working put rows sit 5 px in from the overlay's right edge; for example, a width of 400
        // gives 395, and with direction -1 their marks land at 390, 385 and so on.
        DoubleBinding workingPutXBinding = overlay.widthProperty().subtract(5D);

        this.upperWorkingPut.layoutXProperty().bind(workingPutXBinding);
        this.upperWorkingPut.setLayoutY(0D);

        //Lower
        NumberBinding lowerYBinding = overlay.heightProperty().subtract(5D);

        // The lower rows sit at the overlay height minus 5; for example, a height of 200 gives
        // 195, so the marks, clipped 5 px tall, end at the bottom edge.
        this.lowerWorkingCall.setLayoutX(0D);
        this.lowerWorkingCall.layoutYProperty().bind(lowerYBinding);

        this.lowerBidCall.layoutXProperty().bind(tableView.getBidCallColumn().layoutXProperty());
        this.lowerBidCall.layoutYProperty().bind(lowerYBinding);

        this.lowerAskCall.layoutXProperty().bind(tableView.getAskCallColumn().layoutXProperty());
        this.lowerAskCall.layoutYProperty().bind(lowerYBinding);

        this.lowerBidPut.layoutXProperty().bind(tableView.getBidPutColumn().layoutXProperty());
        this.lowerBidPut.layoutYProperty().bind(lowerYBinding);

        this.lowerAskPut.layoutXProperty().bind(tableView.getAskPutColumn().layoutXProperty());
        this.lowerAskPut.layoutYProperty().bind(lowerYBinding);

        this.lowerWorkingPut.layoutXProperty().bind(workingPutXBinding);
        this.lowerWorkingPut.layoutYProperty().bind(lowerYBinding);
    }


    /**
     * The body is empty so that each child stays where its bindings or setters placed it; Parent's
     * default implementation would resize managed children to their preferred size.
     */
    @Override
    protected void layoutChildren()
    {
    }

    private void updateIndicators()
    {
        updateWorkingIndicators();
        updateOtherIndicator();
    }

    private void updateOtherIndicator()
    {
        // These local lists hide the fields of the same name; they are filled first and then
        // pushed with setAll, so each observable list changes only once per update.
        List<SecurityEntry> upperBidCallEntries = new ArrayList<>();
        List<SecurityEntry> upperAskCallEntries = new ArrayList<>();
        List<SecurityEntry> upperBidPutEntries = new ArrayList<>();
        List<SecurityEntry> upperAskPutEntries = new ArrayList<>();
        List<SecurityEntry> lowerAskPutEntries = new ArrayList<>();
        List<SecurityEntry> lowerBidPutEntries = new ArrayList<>();
        List<SecurityEntry> lowerAskCallEntries = new ArrayList<>();
        List<SecurityEntry> lowerBidCallEntries = new ArrayList<>();
        // The range is read again on every run instead of being cached, so the sort always uses
        // the overlay's current range.
        OptionExpirationRange expirationRange = overlay.getExpirationEntry().getExpirationRange();

        // Short entries go to the bid rows and all other entries go to the ask rows. For example,
        // with a range of 100 to 150, a short call at strike 90 goes to upper bid call, a long put
        // at 160 goes to lower ask put, and any strike from 100 to 150, the bounds included, is
        // not shown.
        Consumer<SecurityEntry> add = entry ->
        {
            double strike = entry.getStrikePrice();

            if (strike < expirationRange.getLowestPrice())
            {
                if (entry.isCall())
                {
                    if (entry.isShort())
                    {
                        upperBidCallEntries.add(entry);
                    }
                    else
                    {
                        upperAskCallEntries.add(entry);
                    }
                }
                else
                {
                    if (entry.isShort())
                    {
                        upperBidPutEntries.add(entry);
                    }
                    else
                    {
                        upperAskPutEntries.add(entry);
                    }
                }
            }
            else if (strike > expirationRange.getHighestPrice())
            {
                if (entry.isCall())
                {
                    if (entry.isShort())
                    {
                        lowerBidCallEntries.add(entry);
                    }
                    else
                    {
                        lowerAskCallEntries.add(entry);
                    }
                }
                else
                {
                    if (entry.isShort())
                    {
                        lowerBidPutEntries.add(entry);
                    }
                    else
                    {
                        lowerAskPutEntries.add(entry);
                    }
                }
            }
        };

        // Position entries and expiration legs pass through the same classifier, so a bid or ask
        // row can hold both kinds of entry.
        detailData.getOptionPositionEntriesAdapter().getResultArray().forEach(add);
        detailData.getOptionLegsForExpiration().getExpirationLegs().forEach(add);

        this.upperBidCallEntries.setAll(upperBidCallEntries);
        this.upperAskCallEntries.setAll(upperAskCallEntries);
        this.upperBidPutEntries.setAll(upperBidPutEntries);
        this.upperAskPutEntries.setAll(upperAskPutEntries);
        this.lowerBidCallEntries.setAll(lowerBidCallEntries);
        this.lowerAskCallEntries.setAll(lowerAskCallEntries);
        this.lowerBidPutEntries.setAll(lowerBidPutEntries);
        this.lowerAskPutEntries.setAll(lowerAskPutEntries);
    }

    private void updateWorkingIndicators()
    {
        List<OrderStatusLeg> upperCallEntries = new ArrayList<>();
        List<OrderStatusLeg> upperPutEntries = new ArrayList<>();
        List<OrderStatusLeg> lowerPutEntries = new ArrayList<>();
        List<OrderStatusLeg> lowerCallEntries = new ArrayList<>();
        OptionExpirationRange expirationRange = overlay.getExpirationEntry().getExpirationRange();

        // Working legs are split only by call or put, with no bid or ask side, using the same
        // strike rule as the other rows.
        for (OrderStatusLeg leg : detailData.getOptionWorkingLegsAdapter().getResultArray())
        {
            double strike = leg.getStrikePrice();

            if (strike < expirationRange.getLowestPrice())
            {
                if (leg.isCall())
                {
                    upperCallEntries.add(leg);
                }
                else
                {
                    upperPutEntries.add(leg);
                }
            }
            else if (strike > expirationRange.getHighestPrice())
            {
                if (leg.isCall())
                {
                    lowerCallEntries.add(leg);
                }
                else
                {
                    lowerPutEntries.add(leg);
                }
            }
        }

        // No working list is set for strikes inside the range, so once an order moves into view
        // its mark disappears on the next update.
        upperWorkingCallEntries.setAll(upperCallEntries);
        upperWorkingPutEntries.setAll(upperPutEntries);
        lowerWorkingCallEntries.setAll(lowerCallEntries);
        lowerWorkingPutEntries.setAll(lowerPutEntries);
    }

    public OptionChainTableView getTableView()
    {
        return tableView;
    }
}
