/*
 * Builds the sorted row model and the statistics inputs for the position-detail table from the
 * unified accounts' position array. setupEntries wraps each PositionEntry with its quotes, sorts
 * the rows by symbol and publishes the result through sortedEntries. It runs once from the
 * constructor and again whenever the updater sees the positionEntries property change.
 * positionEntriesObserver moves the updater's subscription from an old position array to its
 * replacement. A listener on the selection's empty state switches the statistics between all
 * positions and only the selected ones.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.desktop.control.positiondetail.model.PositionDetailTotalsRowEntry;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.PositionRowEntryStatsUpdater;
import tasty.ui.position.PositionRowEntryUtil;
import tasty.ui.position.model.BasePositionRowEntry;

@Reusable
public class PositionDetailController {
    private final RemoteDesktopPreferences remoteDesktopPreferences;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final QuoteService quoteService;
    private final PositionRowEntryStatsUpdater statisticsUpdater;
    private final DesktopSelectedPositionsManager selectedPositionsManager;
    private final PositionDetailTotalsRowEntry totalsRowEntry;
    /**
     * Holds a new SortedList after each rebuild. Consumers bind to the property rather than to a
     * single list.
     */
    private final ObjectProperty<SortedList<BasePositionRowEntry>> sortedEntries = new SimpleObjectProperty<>(this, "sortedEntries");
    /**
     * Schedule-once updater, so that several notifications can lead to one setupEntries run.
     */
    private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();
    /**
     * Held in a field because the manager only receives a WeakObserver wrapping it. The field ties
     * the observer's lifetime to this controller.
     */
    private final Observer<ChangeEvent> positionEntriesObserver;
    /**
     * Remembered so the next rebuild can detach it before adding its own, which keeps one listener
     * per controller.
     */
    private ChangeListener<Boolean> selectionEmptyListener;

    @Inject
    public PositionDetailController(Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
                                    UnifiedAccountsManager unifiedAccountsManager,
                                    QuoteService quoteService,
                                    AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                    DesktopSelectedPositionsManager selectedPositionsManager) {
        // The supplier is read once, so later preference objects it might supply are not seen
        // here.
        this.remoteDesktopPreferences = remoteDesktopPreferences.get();
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.quoteService = quoteService;
        this.selectedPositionsManager = selectedPositionsManager;
        this.statisticsUpdater = new PositionRowEntryStatsUpdater(accountStatisticsUpdateManager, null);
        this.totalsRowEntry = new PositionDetailTotalsRowEntry(statisticsUpdater.getSummaryPositionStatistics(), null);
        // A change to the positionEntries property triggers a rebuild through the updater.
        updater.on(unifiedAccountsManager, UnifiedAccountsManager.Property.positionEntries).thenRun(this::setupEntries);
        // Moves the updater's subscription from the replaced position array to the new one
        this.positionEntriesObserver = event -> {
            final Object oldValue = event.getOldValue();
            if (oldValue instanceof BouleArray<?>) {
                @SuppressWarnings("unchecked") final BouleArray<PositionEntry> positionEntries = (BouleArray<PositionEntry>) oldValue;
                updater.off(positionEntries);
            }
            final Object newValue = event.getNewValue();
            if (newValue instanceof BouleArray<?>) {
                @SuppressWarnings("unchecked") final BouleArray<PositionEntry> positionEntries = (BouleArray<PositionEntry>) newValue;
                updater.on(positionEntries);
            }
        };
        unifiedAccountsManager.addObserver(UnifiedAccountsManager.Property.positionEntries,
                new WeakObserver(positionEntriesObserver));
        // Builds the initial rows, since the listeners above fire only on later changes.
        setupEntries();
    }

    private void setupEntries() {
        final BouleArray<PositionEntry> positionEntries = unifiedAccountsManager.getPositionEntries();
        // With no array yet, the previous rows, statistics and listener stay as they are.
        if (null == positionEntries) {
            return;
        }
        final ObservableList<BasePositionRowEntry> rowEntries = positionEntries.stream()
                .map(entry -> {
                    // Quotes are looked up once per rebuild, so a row keeps the quote objects it
                    // was built with.
                    final Quote quote = PositionRowEntryUtil.getQuote(quoteService, entry.getSecurity());
                    final UnderlyingQuote underlyingQuote = PositionRowEntryUtil.getUnderlyingQuote(quoteService, entry.getSecurity());
                    return new BasePositionRowEntry(entry, entry, quote, underlyingQuote);
                })
                .collect(Collectors.toCollection(() -> FXCollections.observableList(new ArrayList<>(positionEntries.size()))));
        final SortedList<BasePositionRowEntry> sortedList = new SortedList<>(rowEntries);
        // Rows are ordered by symbol. The order of the source array does not matter.
        sortedList.setComparator(PositionTableComparatorFactory.symbolComparator());
        sortedEntries.set(sortedList);
        // Picks the statistics input to match the selection's current empty state, because the
        // listener below reacts only to later changes.
        if (selectedPositionsManager.emptyProperty().getValue()) {
            statisticsUpdater.setPositionEntries(positionEntries);
        } else {
            statisticsUpdater.setPositionEntries(FXCollections.observableList(selectedPositionsManager.getSelectedPositions()));
        }
        // The totals row always covers the whole array, whatever is selected.
        totalsRowEntry.setPositionEntries(positionEntries);
        // An empty selection makes the statistics cover all positions; otherwise they cover only
        // the selected ones. Each rebuild replaces the listener of the previous one.
        if (selectionEmptyListener != null) {
            selectedPositionsManager.emptyProperty().removeListener(selectionEmptyListener);
        }
        // Captures this rebuild's positionEntries, which is why a rebuild must replace the
        // previous listener rather than add to it.
        selectionEmptyListener = (observable, oldValue, newValue) -> {
            if (newValue) {
                statisticsUpdater.setPositionEntries(positionEntries);
            } else {
                statisticsUpdater.setPositionEntries(FXCollections.observableList(selectedPositionsManager.getSelectedPositions()));
            }
        };
        selectedPositionsManager.emptyProperty().addListener(selectionEmptyListener);
    }


    /**
     * Callers should observe the value, since each rebuild swaps in a different SortedList.
     */
    public ObservableValue<? extends ObservableList<BasePositionRowEntry>> getEntries() {
        return sortedEntries;
    }

    public PositionDetailTotalsRowEntry getTotalsRowEntry() {
        return totalsRowEntry;
    }

    public RemoteDesktopPreferences getRemoteDesktopPreferences() {
        return remoteDesktopPreferences;
    }
}
