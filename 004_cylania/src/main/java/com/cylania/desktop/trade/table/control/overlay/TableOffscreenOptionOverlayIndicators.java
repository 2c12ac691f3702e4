/*
 * Draws small markers along the top and bottom edges of an expiration overlay for working orders,
 * order-entry legs and positions whose strikes fall outside the overlay's strike range. A change
 * to any of the detail data's three lists, or a structure-changed event from the order entry
 * controller, calls scheduleOnce, which runs updateIndicators through the JavaFX run loop. That
 * method sorts the entries into twelve observable lists, one per indicator. Strikes below the
 * range go to the upper edge and strikes above it go to the lower edge. Each marker's position
 * comes from bindings to the table's quote columns and the overlay's size, not from
 * layoutChildren.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.OptionExpirationDetailData;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.NumberBinding;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.scene.layout.Region;

public class TableOffscreenOptionOverlayIndicators extends Region {

    public static final String LOWER_CSS = "order-entry-table-offscreen-indicator-lower";
    public static final String UPPER_CSS = "order-entry-table-offscreen-indicator-upper";

    private final OptionExpirationDetailData detailData;

    private final OptionChainTableView tableView;
    private final OptionExpirationOverlay overlay;

    /**
     * Every change source ends up in this one ScheduleOnce, so updateIndicators runs from the
     * JavaFX run loop and not inside the callback that reported the change.
     */
    private final ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(this::updateIndicators);
    private final ListChangeListener updateListener = event -> scheduleOnce.schedule();
    /**
     * The detail data's lists hold only this weak wrapper, while the updateListener field keeps
     * the lambda alive, so the lists do not keep this region reachable through the listener.
     */
    private final WeakListChangeListener weakUpdateListener = new WeakListChangeListener(updateListener);

    private final Observer<StructureChangedEvent> updateObserver = event -> scheduleOnce.schedule();
    /**
     * The structure-changed tracker gets the same pairing: it is given the WeakObserver, and this
     * class keeps the strong observer in a field.
     */
    private final WeakObserver<StructureChangedEvent> weakUpdateObserver = new WeakObserver<>(updateObserver);

    /**
     * These are the backing lists for the twelve indicators. Each list is given to one indicator
     * at construction and refilled with setAll on every update, so the indicators are built once
     * and only their contents change.
     */
    private final ObservableList<SecurityEntry> lowerWorkingCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerBidCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerAskCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerWorkingPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerBidPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> lowerAskPutEntries = FXCollections.observableArrayList();

    private final ObservableList<SecurityEntry> upperWorkingCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperBidCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperAskCallEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperWorkingPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperBidPutEntries = FXCollections.observableArrayList();
    private final ObservableList<SecurityEntry> upperAskPutEntries = FXCollections.observableArrayList();

    /**
     * Lower indicators use LOWER_CSS and upper ones use UPPER_CSS. Only the two working-put
     * indicators pass the extra -1 argument.
     */
    private final TableOffscreenOptionOverlayIndicator lowerWorkingCall = new TableOffscreenOptionOverlayIndicator(lowerWorkingCallEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerBidCall = new TableOffscreenOptionOverlayIndicator(lowerBidCallEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerAskCall = new TableOffscreenOptionOverlayIndicator(lowerAskCallEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerWorkingPut = new TableOffscreenOptionOverlayIndicator(lowerWorkingPutEntries, LOWER_CSS, -1);
    private final TableOffscreenOptionOverlayIndicator lowerBidPut = new TableOffscreenOptionOverlayIndicator(lowerBidPutEntries, LOWER_CSS);
    private final TableOffscreenOptionOverlayIndicator lowerAskPut = new TableOffscreenOptionOverlayIndicator(lowerAskPutEntries, LOWER_CSS);

    private final TableOffscreenOptionOverlayIndicator upperWorkingCall = new TableOffscreenOptionOverlayIndicator(upperWorkingCallEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperBidCall = new TableOffscreenOptionOverlayIndicator(upperBidCallEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperAskCall = new TableOffscreenOptionOverlayIndicator(upperAskCallEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperWorkingPut = new TableOffscreenOptionOverlayIndicator(upperWorkingPutEntries, UPPER_CSS, -1);
    private final TableOffscreenOptionOverlayIndicator upperBidPut = new TableOffscreenOptionOverlayIndicator(upperBidPutEntries, UPPER_CSS);
    private final TableOffscreenOptionOverlayIndicator upperAskPut = new TableOffscreenOptionOverlayIndicator(upperAskPutEntries, UPPER_CSS);

    public TableOffscreenOptionOverlayIndicators(OptionChainTableView tableView, OptionExpirationOverlay overlay) {
        this.tableView = tableView;

        this.overlay = overlay;
        // detailData is captured once here, while the strike range is read again from the overlay
        // on every update.
        this.detailData = overlay.getExpirationEntry().getExpirationDetailData();

        // The region is unmanaged, so the parent's layout neither sizes nor positions it. With
        // pick-on-bounds off, mouse events on its empty area reach the nodes beneath.
        setPickOnBounds(false);
        setManaged(false);

        // All three lists feed the indicators: working legs feed the working markers, and
        // order-entry legs and positions feed the bid and ask markers.
        detailData.getOptionWorkingLegs().addListener(weakUpdateListener);
        detailData.getOptionOrderEntryLegs().addListener(weakUpdateListener);
        detailData.getOptionPositionEntries().addListener(weakUpdateListener);
        overlay.getController().getOrderEntryController().getStructureChangedTracker().addObserver(weakUpdateObserver);

        // This order sets the painting order, so later children draw over earlier ones where
        // markers overlap.
        getChildren().addAll(
                upperWorkingCall, upperBidCall, upperAskCall,
                upperBidPut, upperAskPut, upperWorkingPut,
                lowerWorkingPut, lowerAskPut, lowerBidPut,
                lowerAskCall, lowerBidCall, lowerWorkingCall);

        // Fills the indicator lists once at the start; without this call they stay empty until the
        // first list change or structure event.
        scheduleOnce.schedule();


        // In the upper row every marker sits at y 0. The working call stays at the left edge, and
        // the bid and ask markers track their table column's x, so they follow column moves and
        // resizes.
        upperWorkingCall.setLayoutX(0);
        upperWorkingCall.setLayoutY(0);

        upperBidCall.layoutXProperty().bind(tableView.getBidCallColumn().layoutXProperty());
        upperBidCall.setLayoutY(0);

        upperAskCall.layoutXProperty().bind(tableView.getAskCallColumn().layoutXProperty());
        upperAskCall.setLayoutY(0);

        upperBidPut.layoutXProperty().bind(tableView.getBidPutColumn().layoutXProperty());
        upperBidPut.setLayoutY(0);

        upperAskPut.layoutXProperty().bind(tableView.getAskPutColumn().layoutXProperty());
        upperAskPut.setLayoutY(0);

        // Working puts are pinned 5 units inside the overlay's right edge. For an overlay 600 wide
        // the binding gives x 595, and it follows later width changes.
        DoubleBinding workingPutXBinding = overlay.widthProperty().subtract(5);
        upperWorkingPut.layoutXProperty().bind(workingPutXBinding);
        upperWorkingPut.setLayoutY(0);

        // In the lower row, y is the overlay height minus 5, for example 395 for an overlay 400
        // high, and it is recomputed whenever the overlay resizes. The x positions match the upper
        // row.
        NumberBinding lowerYBinding = overlay.heightProperty().subtract(5);
        lowerWorkingCall.setLayoutX(0);
        lowerWorkingCall.layoutYProperty().bind(lowerYBinding);

        lowerBidCall.layoutXProperty().bind(tableView.getBidCallColumn().layoutXProperty());
        lowerBidCall.layoutYProperty().bind(lowerYBinding);

        lowerAskCall.layoutXProperty().bind(tableView.getAskCallColumn().layoutXProperty());
        lowerAskCall.layoutYProperty().bind(lowerYBinding);

        lowerBidPut.layoutXProperty().bind(tableView.getBidPutColumn().layoutXProperty());
        lowerBidPut.layoutYProperty().bind(lowerYBinding);

        lowerAskPut.layoutXProperty().bind(tableView.getAskPutColumn().layoutXProperty());
        lowerAskPut.layoutYProperty().bind(lowerYBinding);

        lowerWorkingPut.layoutXProperty().bind(workingPutXBinding);
        lowerWorkingPut.layoutYProperty().bind(lowerYBinding);
    }

    @Override
    protected void layoutChildren() {
        // Indicator positions are driven by the bindings set up in the constructor.
    }

    /**
     * Working markers are refreshed before the bid and ask markers. The two passes read different
     * lists and write different indicator lists, so neither depends on the other's result.
     */
    private void updateIndicators() {
        updateWorkingIndicators();
        updateOtherIndicator();
    }

    /**
     * These locals shadow the fields of the same names, which is why the results are copied with
     * this-qualified setAll calls at the end. Building complete lists first means each indicator
     * list changes through one setAll call instead of once per entry.
     */
    private void updateOtherIndicator() {
        List<SecurityEntry> upperBidCallEntries = new ArrayList<>();
        List<SecurityEntry> upperAskCallEntries = new ArrayList<>();
        List<SecurityEntry> upperBidPutEntries = new ArrayList<>();
        List<SecurityEntry> upperAskPutEntries = new ArrayList<>();

        List<SecurityEntry> lowerAskPutEntries = new ArrayList<>();
        List<SecurityEntry> lowerBidPutEntries = new ArrayList<>();
        List<SecurityEntry> lowerAskCallEntries = new ArrayList<>();
        List<SecurityEntry> lowerBidCallEntries = new ArrayList<>();

        OptionExpirationRange expirationRange = overlay.getExpirationEntry().getExpirationRange();

        // A strike below the range's lowest price goes to an upper marker, and a strike above its
        // highest price goes to a lower one. A strike inside the range, or equal to either bound,
        // is not marked. Short entries map to the bid markers and all others to the ask markers.
        // With a range of 100 to 150, a short call at 95 goes to upperBidCall and a long put at
        // 160 goes to lowerAskPut.
        Consumer<SecurityEntry> add = entry -> {
            double strike = entry.getStrikePrice();
            if (strike < expirationRange.getLowestPrice()) {
                if (entry.isCall()) {
                    if (entry.isShort()) {
                        upperBidCallEntries.add(entry);
                    } else {
                        upperAskCallEntries.add(entry);
                    }
                } else {
                    if (entry.isShort()) {
                        upperBidPutEntries.add(entry);
                    } else {
                        upperAskPutEntries.add(entry);
                    }
                }
            } else if (strike > expirationRange.getHighestPrice()) {
                if (entry.isCall()) {
                    if (entry.isShort()) {
                        lowerBidCallEntries.add(entry);
                    } else {
                        lowerAskCallEntries.add(entry);
                    }
                } else {
                    if (entry.isShort()) {
                        lowerBidPutEntries.add(entry);
                    } else {
                        lowerAskPutEntries.add(entry);
                    }
                }
            }
        };

        // Positions are added before order-entry legs, so within each list the positions come
        // first.
        detailData.getOptionPositionEntries().forEach(add);
        detailData.getOptionOrderEntryLegs().forEach(add);

        this.upperBidCallEntries.setAll(upperBidCallEntries);
        this.upperAskCallEntries.setAll(upperAskCallEntries);
        this.upperBidPutEntries.setAll(upperBidPutEntries);
        this.upperAskPutEntries.setAll(upperAskPutEntries);

        this.lowerBidCallEntries.setAll(lowerBidCallEntries);
        this.lowerAskCallEntries.setAll(lowerAskCallEntries);
        this.lowerBidPutEntries.setAll(lowerBidPutEntries);
        this.lowerAskPutEntries.setAll(lowerAskPutEntries);
    }

    /**
     * Working legs are split only into calls and puts, not by side, which gives two markers per
     * edge. The strike test is the same as in updateOtherIndicator, so strikes equal to a bound
     * are again left unmarked.
     */
    private void updateWorkingIndicators() {
        List<OrderStatusLeg> upperCallEntries = new ArrayList<>();
        List<OrderStatusLeg> upperPutEntries = new ArrayList<>();
        List<OrderStatusLeg> lowerPutEntries = new ArrayList<>();
        List<OrderStatusLeg> lowerCallEntries = new ArrayList<>();
        OptionExpirationRange expirationRange = overlay.getExpirationEntry().getExpirationRange();
        for (OrderStatusLeg leg : detailData.getOptionWorkingLegs()) {
            double strike = leg.getStrikePrice();
            if (strike < expirationRange.getLowestPrice()) {
                if (leg.isCall()) {
                    upperCallEntries.add(leg);
                } else {
                    upperPutEntries.add(leg);
                }
            } else if (strike > expirationRange.getHighestPrice()) {
                if (leg.isCall()) {
                    lowerCallEntries.add(leg);
                } else {
                    lowerPutEntries.add(leg);
                }
            }
        }

        // Each list is replaced as a whole, so legs that have moved back inside the range or been
        // removed disappear from the indicators on this pass.
        upperWorkingCallEntries.setAll(upperCallEntries);
        upperWorkingPutEntries.setAll(upperPutEntries);
        lowerWorkingCallEntries.setAll(lowerCallEntries);
        lowerWorkingPutEntries.setAll(lowerPutEntries);
    }
}
