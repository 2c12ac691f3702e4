/*
 * Supplies the position detail table with one row per position from UnifiedAccountsManager, sorted
 * by symbol, plus a totals row fed by shared statistics. Any change to the manager's position list
 * schedules setupEntries on the JavaFX run loop. That method rebuilds every row, replaces the
 * sortedEntries value and passes the same list to the statistics updater and the totals row. The
 * constructor runs setupEntries once directly, so entries exist before the first change arrives.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.desktop.control.position.manager.PositionDetailStatsUpdater;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.desktop.control.positiondetail.model.PositionDetailTotalsRowEntry;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.ArrayList;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.collections.transformation.SortedList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PositionDetailController {
    private final DesktopPreferences desktopPreferences;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final QuoteService quoteService;
    private final PositionDetailStatsUpdater statisticsUpdater;
    private final PositionDetailTotalsRowEntry totalsRowEntry;

    private final ObjectProperty<SortedList<BasePositionRowEntry>> sortedEntries = new SimpleObjectProperty<>(this, "sortedEntries");

    /**
     * Routes list changes into setupEntries on the JavaFX run loop, so the rows are not rebuilt
     * inside the change callback.
     */
    private final ScheduleOnce scheduleOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::setupEntries);
    /**
     * Held as a field so the weak wrapper's target stays reachable for as long as the controller
     * is.
     */
    private final ListChangeListener<PositionEntry> listChangeListener = c -> scheduleOnce.schedule();
    /**
     * Registered with the manager's list so that list does not keep the controller alive through a
     * strong listener reference.
     */
    private final WeakListChangeListener<PositionEntry> weakListChangeListener = new WeakListChangeListener<>(listChangeListener);

    @Inject
    public PositionDetailController(DesktopPreferences desktopPreferences,
                                    UnifiedAccountsManager unifiedAccountsManager,
                                    QuoteService quoteService,
                                    AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
        this.desktopPreferences = desktopPreferences;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.quoteService = quoteService;
        // The updater must be created before the totals row, because that row is built from the
        // updater's summary statistics.
        statisticsUpdater = new PositionDetailStatsUpdater(accountStatisticsUpdateManager);
        totalsRowEntry = new PositionDetailTotalsRowEntry(statisticsUpdater.getSummaryPositionStatistics(), null);

        unifiedAccountsManager.getPositionEntries().addListener(weakListChangeListener);
        setupEntries();
    }

    private void setupEntries() {
        ObservableList<PositionEntry> positionEntries = unifiedAccountsManager.getPositionEntries();
        // When the manager has no list there is nothing to show, and the previous entries and
        // statistics are left unchanged.
        if (null == positionEntries) return;

        ObservableList<BasePositionRowEntry> rowEntries = positionEntries.stream().map(entry -> {
            Quote quote = getQuote(entry);
            return new BasePositionRowEntry(entry, entry, quote);
        }).collect(Collectors.toCollection(() -> FXCollections.observableList(new ArrayList<>(positionEntries.size()))));

        SortedList<BasePositionRowEntry> sortedList = new SortedList<>(rowEntries);
        sortedList.setComparator(PositionTableComparatorFactory.symbolComparator());
        // A new SortedList is set each time, so views must watch getEntries for the value being
        // replaced, not for element changes.
        sortedEntries.set(sortedList);

        statisticsUpdater.setPositionEntries(positionEntries);
        totalsRowEntry.setPositionEntries(positionEntries);
    }

    /**
     * Uses the quote from peek when there is one, and calls getQuote only when peek returns null.
     */
    private Quote getQuote(PositionEntry entry) {
        Quote peek = quoteService.peek(entry.getSecurity());
        if (null != peek) return peek;

        return quoteService.getQuote(entry.getSecurity());
    }

    public ObservableValue<? extends ObservableList<BasePositionRowEntry>> getEntries() {
        return sortedEntries;
    }

    public PositionDetailTotalsRowEntry getTotalsRowEntry() {
        return totalsRowEntry;
    }

    public DesktopPreferences getDesktopPreferences() {
        return desktopPreferences;
    }
}
