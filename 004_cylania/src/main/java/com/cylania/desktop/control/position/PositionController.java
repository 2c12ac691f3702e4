/*
 * Keeps the position table's row managers in step with the per-underlying position entries, and
 * triggers a re-sort when data or table filters change. The constructor builds the table state
 * from the position preferences, a sort manager sharing the row manager map, and a throttled task
 * that runs sortNow. Additions and removals in the entries array reach addEntries and
 * removeEntries through an observer. These create or drop one PositionTableRowManager per
 * underlying security and then schedule the task; filter and grouping changes schedule it too. The
 * UI reads sorted rows from rowEntriesProperty.
 */
package com.cylania.desktop.control.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.desktop.control.position.manager.PositionTableRowManager;
import com.cylania.desktop.control.position.manager.PositionTableRowManagerMap;
import com.cylania.desktop.control.position.manager.PositionTableSortManager;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.PositionTableState;
import com.cylania.desktop.control.position.util.ExportToCsv;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.runloop.LoopRunnable;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.AsyncTaskService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The injector supplies one instance, so the observer and property listeners registered in the
 * constructor are set up only once.
 */
@Singleton
public class PositionController {
    private final PositionTableState positionTableState;

    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
    private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
    private final SelectedSecurityManager selectedSecurityManager;
    /**
     * Keyed by underlying security. Only addEntries and removeEntries write to it; the sort
     * manager, which shares it, reads it.
     */
    private final PositionTableRowManagerMap rowManagerMap = new PositionTableRowManagerMap();
    private final PositionTableSortManager sortManager;
    private final DesktopPreferences desktopPreferences;
    private final QuoteService quoteService;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final AppTwSession twSession;

    /**
     * Change paths call schedule() on this rather than calling sortNow directly; when the sort
     * actually runs is left to the throttle from AsyncTaskService.
     */
    private final LoopRunnable rawEntriesUpdater;
    /**
     * Both callbacks ignore the start and end indices and act only on the items, because rows are
     * keyed by underlying security, not by position.
     */
    private final BouleArrayObserver<UniquePositionEntries> positionsObserver = new BouleArrayObserver<>(
            new BouleArrayObserver.Callback<UniquePositionEntries>() {
                @Override
                public void removedItems(List<UniquePositionEntries> items, int startIndex, int endIndex) {
                    removeEntries(items);
                }

                @Override
                public void addedItems(List<UniquePositionEntries> items, int startIndex, int endIndex) {
                    addEntries(items);
                }
            }
    );

    @Inject
    public PositionController(
            UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
            UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
            SelectedSecurityManager selectedSecurityManager,
            AsyncTaskService asyncTaskService,
            DesktopPreferences desktopPreferences,
            QuoteService quoteService,
            AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            AppTwSession twSession

    ) {
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
        this.selectedSecurityManager = selectedSecurityManager;
        this.desktopPreferences = desktopPreferences;
        this.quoteService = quoteService;
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        // Must be built before sortManager, which receives it.
        this.positionTableState = new PositionTableState(desktopPreferences.position);
        this.sortManager = new PositionTableSortManager(positionTableState, rowManagerMap, asyncTaskService);
        this.twSession = twSession;

        // Created before the listeners below and before the observer's source is set, because each
        // of them calls schedule() on it.
        this.rawEntriesUpdater = asyncTaskService.createThrottle(33, this::updateRawEntries);
        InvalidationListener rawEntriesUpdaterListener = observable -> rawEntriesUpdater.schedule();
        positionTableState.includeWorkingProperty().addListener(rawEntriesUpdaterListener);
        positionTableState.includeOptionsProperty().addListener(rawEntriesUpdaterListener);
        positionTableState.includeStocksProperty().addListener(rawEntriesUpdaterListener);
        positionTableState.includeFuturesProperty().addListener(rawEntriesUpdaterListener);
        positionTableState.includeClosedPositionsProperty().addListener(rawEntriesUpdaterListener);
        positionTableState.groupProperty().addListener(rawEntriesUpdaterListener);

        // Attached last, so any callback it triggers finds rawEntriesUpdater and rowManagerMap
        // already set.
        BouleArray<UniquePositionEntries> entries = underlyingPositionEntriesMapManager.getEntries();
        positionsObserver.setSource(entries, true);
    }

    private void updateRawEntries() {
        sortManager.sortNow();
    }

    private void removeEntries(Collection<UniquePositionEntries> entriesToRemove) {
        for(UniquePositionEntries uniquePositionEntry : entriesToRemove) {
            // Removal goes by underlying security, matching the key addEntries used.
            rowManagerMap.remove(uniquePositionEntry.getUnderlyingSecurity());
        }
        rawEntriesUpdater.schedule();
    }

    private void addEntries(Collection<UniquePositionEntries> entriesToAdd) {
        // Loops over a snapshot, so the loop does not depend on the passed list staying unchanged
        // while row managers are built.
        List<UniquePositionEntries> copy = new ArrayList<>(entriesToAdd);
        for(UniquePositionEntries uniquePositionEntry : copy) {
            Security underlyingSecurity = uniquePositionEntry.getUnderlyingSecurity();
            BouleArray<OrderStatus> orderStatuses = underlyingWorkingOrderStatusesManager.get(underlyingSecurity);
            // Each row manager receives the working order statuses for its own underlying and the
            // shared rawEntriesUpdater, along with the quote and account statistics services.
            rowManagerMap.put(underlyingSecurity, new PositionTableRowManager(uniquePositionEntry, quoteService, accountStatisticsUpdateManager, orderStatuses, rawEntriesUpdater));
        }
        rawEntriesUpdater.schedule();
    }

    public void exportToCsv(CsvExporterHelper helper) {
        // Exports from the full underlying entries array and the column list in preferences, not
        // from the filtered, sorted rows of rowEntriesProperty.
        ExportToCsv.export(helper, getDesktopPreferences().position.columns.getObservableList(), underlyingPositionEntriesMapManager.getEntries(), quoteService);
    }

    public SelectedSecurityManager getSelectedSecurityManager() {
        return selectedSecurityManager;
    }

    public ReadOnlyObjectProperty<ObservableList<PositionTableRowEntry>> rowEntriesProperty() {
        return sortManager.rowEntriesProperty();
    }

    public PositionTableState getPositionTableState() {
        return positionTableState;
    }

    public DesktopPreferences getDesktopPreferences() {
        return desktopPreferences;
    }

    public String createInitialExportCsvFilename() {
        return ExportToCsv.createFilename(twSession);
    }

    public boolean isFuturesEnabled() {
        return twSession.isFuturesEnabled();
    }
}
