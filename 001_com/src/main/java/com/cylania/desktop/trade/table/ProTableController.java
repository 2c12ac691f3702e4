/*
 * Bridges ProTableManager to the JavaFX pro table view. It wraps the manager's row BouleArray as
 * an ObservableList and exposes the focused expiration and strike order as JavaFX properties,
 * through PropertyAdapters built on the manager's own getters and setters. The strike order is
 * seeded from the order-entry desktop preferences in the constructor and then bound both ways to
 * that preference, so toggling it from the view updates the manager and the stored preference
 * together. initialize wires the visible-strikes preference into TableExpirationRangeState. Most
 * other methods return injected collaborators or forward to the manager, so views reach all of
 * them through this one object.
 */
package com.cylania.desktop.trade.table;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.util.InvokeOnlyOnce;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import dagger.Reusable;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;

import javax.inject.Inject;

import tasty.desktop.preference.remote.FxIntegerField;
import tasty.desktop.preference.remote.OrderEntryPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.TableExpirationRangeState;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

@Reusable
public class ProTableController implements Initializable
{
    private final ProTableManager proTableManager;
    private final StructureChangedTracker structureChangedTracker;
    private final Supplier<RemoteDesktopPreferences> desktopPreferences;
    private final DateIndicatorViewHelper.ProTable proTableViewHelper;
    private final InvokeOnlyOnce invokeOnlyOnce = new InvokeOnlyOnce();
    private final QuotePriceRangeState quotePriceRangeState;
    private final OrderEntryStatisticsState orderEntryStatisticsState;
    private final OrderEntryPreferenceAdapter orderEntryPreferenceAdapter;
    private final DateIndicatorModelAdapter.Earnings earningsModelAdapter;
    private final DateIndicatorModelAdapter.Dividends dividendsModelAdapter;
    private final TableExpirationRangeState tableExpirationRangeState;

    /**
     * Exposes the manager's row BouleArray as a JavaFX ObservableList. The backing array is
     * attached in the constructor, and getRowEntries hands out the adapter's list.
     */
    private final ObservableListAdapter<ProTableRowEntry> rowEntries = new ObservableListAdapter<>();
    /**
     * Two-way JavaFX view of the manager's focused expiration. Reads use
     * getFocusedOptionExpiration, writes go to setFocusedOptionExpiration, and
     * ProTableManager.Property.focusedOptionExpiration is the key passed for change tracking.
     */
    private final PropertyAdapter<ProTableManager, OptionExpiration> focusedOptionExpiration = new PropertyAdapter<>(this,
            ProTableManager.Property.focusedOptionExpiration, ProTableManager::getFocusedOptionExpiration,
            ProTableManager::setFocusedOptionExpiration);
    /**
     * Same adapter pattern for strike order. The constructor also binds it both ways to the
     * tableModeStrikePriceAscending preference.
     */
    private final PropertyAdapter<ProTableManager, Boolean> isStrikePricesAscending = new PropertyAdapter<>(this,
            ProTableManager.Property.strikePricesAscending, ProTableManager::isStrikePricesAscending,
            ProTableManager::setStrikePricesAscending);
    /**
     * Starts as true, and within this class only setPannable changes it.
     */
    private final BooleanProperty pannable = new SimpleBooleanProperty(this, "pannable", true);

    @Inject
    public ProTableController(ProTableManager proTableManager, StructureChangedTracker structureChangedTracker, Supplier<RemoteDesktopPreferences> desktopPreferences, QuotePriceRangeState quotePriceRangeState, OrderEntryStatisticsState orderEntryStatisticsState, OrderEntryPreferenceAdapter orderEntryPreferenceAdapter, DateIndicatorModelAdapter.Earnings earningsModelAdapter, DateIndicatorModelAdapter.Dividends dividendsModelAdapter, TableExpirationRangeState tableExpirationRangeState)
    {
        this.proTableManager = proTableManager;
        this.structureChangedTracker = structureChangedTracker;
        this.desktopPreferences = desktopPreferences;
        this.quotePriceRangeState = quotePriceRangeState;
        this.orderEntryStatisticsState = orderEntryStatisticsState;
        this.orderEntryPreferenceAdapter = orderEntryPreferenceAdapter;
        this.earningsModelAdapter = earningsModelAdapter;
        this.dividendsModelAdapter = dividendsModelAdapter;
        this.tableExpirationRangeState = tableExpirationRangeState;
        this.proTableViewHelper = new DateIndicatorViewHelper.ProTable(proTableManager);

        // Both adapters are pointed at the manager here, before any view can read them.
        this.rowEntries.setBouleArray(proTableManager.getRowEntries());
        this.focusedOptionExpiration.setTargetBoule(proTableManager);

        // Order matters here. The manager is seeded from the stored preference first, then the
        // adapter is pointed at the manager, and only then is the preference property bound.
        // JavaFX bindBidirectional copies the argument's value into the caller, so the preference
        // receives the manager's value, which already equals the stored one. For example, a stored
        // false leads to manager false, adapter false and preference false.
        final OrderEntryPreferences orderEntryPrefs = desktopPreferences.get().orderEntry;
        proTableManager.setStrikePricesAscending(orderEntryPrefs.tableModeStrikePriceAscending.getValue());
        this.isStrikePricesAscending.setTargetBoule(proTableManager);
        orderEntryPrefs.tableModeStrikePriceAscending.fxProperty()
                .bindBidirectional(this.isStrikePricesAscending);

    }

    @Override
    public void initialize(final URL location, final ResourceBundle resources)
    {
        // Later calls return at once, after run() has been recorded on the first call.
        if (invokeOnlyOnce.isInvoked())
        {
            return;
        }
        invokeOnlyOnce.run();

        final FxIntegerField tableModeVisibleStrikes = desktopPreferences.get().orderEntry
                .tableModeVisibleStrikes;

        // Keeps the range state in step with later preference edits. A null new value falls back
        // to a count of 2.
        tableModeVisibleStrikes.fxProperty()
                .addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> tableExpirationRangeState
                        .setVisibleStrikesCount(null != newValue ? newValue.intValue() : 2));
        // Applies the current value now, because the listener only reacts to changes. An unset
        // value here is passed as -1, while the listener uses 2.
        final Integer visibleStrikes = tableModeVisibleStrikes.getValue();

        tableExpirationRangeState
                .setVisibleStrikesCount(null == visibleStrikes ? -1 : visibleStrikes.intValue());
    }

    /**
     * Pure delegation to the manager, with no lookup logic of its own. findIndexOf and the manager
     * getters below work the same way.
     */
    public int indexOfSomethingInteresting(final ProTableExpirationEntry expirationEntry)
    {
        return proTableManager.indexOfSomethingInteresting(expirationEntry);
    }

    public int findIndexOf(final SecurityEntry securityEntry)
    {
        return proTableManager.findIndexOf(securityEntry);
    }

    public ObservableList<ProTableRowEntry> getRowEntries()
    {
        return rowEntries.getObservableList();
    }

    public BouleArray<OrderStatusLeg> getWorkingStockLegs()
    {
        return proTableManager.getWorkingStockLegs();
    }

    public BouleArray<PositionEntry> getStockPositionEntries()
    {
        return proTableManager.getStockPositionEntries();
    }

    public DateIndicatorModelAdapter.Earnings getEarningsModelAdapter()
    {
        return earningsModelAdapter;
    }

    public DateIndicatorModelAdapter.Dividends getDividendsModelAdapter()
    {
        return dividendsModelAdapter;
    }

    /**
     * Created once in the constructor from the same manager, so every caller shares one helper.
     */
    public DateIndicatorViewHelper.ProTable getProTableViewHelper()
    {
        return proTableViewHelper;
    }

    public boolean isPannable()
    {
        return pannable.get();
    }

    public BooleanProperty pannableProperty()
    {
        return pannable;
    }

    public void setPannable(final boolean pannable)
    {
        this.pannable.set(pannable);
    }

    public OptionExpiration getFocusedOptionExpiration()
    {
        return focusedOptionExpiration.get();
    }

    public Property<OptionExpiration> focusedOptionExpirationProperty()
    {
        return focusedOptionExpiration;
    }

    public void setFocusedOptionExpiration(final OptionExpiration focusedOptionExpiration)
    {
        this.focusedOptionExpiration.setValue(focusedOptionExpiration);
    }

    public StructureChangedTracker getStructureChangedTracker()
    {
        return structureChangedTracker;
    }

    public QuotePriceRangeState getQuotePriceRangeState()
    {
        return quotePriceRangeState;
    }

    public OrderEntryStatisticsState getOrderEntryStatisticsState()
    {
        return orderEntryStatisticsState;
    }

    public OrderEntryPreferenceAdapter getOrderEntryPreferenceAdapter()
    {
        return orderEntryPreferenceAdapter;
    }

    public BouleArray<ProTableExpirationEntry> getExpandedExpirations()
    {
        return proTableManager.getExpandedExpirations();
    }

    public Map<OptionExpiration, ProTableExpirationEntry> getExpirationEntryMap()
    {
        return proTableManager.getExpirationEntryMap();
    }

    public ProTableExpirationEntry determineExpirationEntryToScrollTo()
    {
        return proTableManager.determineExpirationEntryToScrollTo();
    }

    /**
     * Reads through the adapter, which was given the manager's getter, so changes made directly on
     * the manager also show here.
     */
    public boolean isStrikePricesAscending()
    {
        return isStrikePricesAscending.getValue();
    }

    public Property<Boolean> strikePricesAscendingProperty()
    {
        return isStrikePricesAscending;
    }

    public void setStrikePricesAscending(final boolean strikePricesAscending)
    {
        this.isStrikePricesAscending.setValue(strikePricesAscending);
    }

    /**
     * Goes through the adapter, so the new order reaches the manager and, through the
     * constructor's binding, the saved preference. For example, ascending true becomes false in
     * both.
     */
    public void toggleStrikePriceAscending()
    {
        setStrikePricesAscending(!isStrikePricesAscending());
    }
}
