/*
 * Bridges ProTableManager state to JavaFX for the option-chain table. Row entries are exposed as
 * an ObservableList, and the focused expiration and strike-order flag are exposed as JavaFX
 * Properties, all through adapters targeting the manager. The constructor seeds the strike order
 * from remote desktop preferences and then binds that preference bidirectionally, so later toggles
 * are written back to it. initialize acts at most once per instance and links the visible-strikes
 * preference to TableExpirationRangeState. The class also owns the pannable flag that the virtual
 * flow mirrors, and most other methods delegate to the manager or return injected collaborators.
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
public class ProTableController implements Initializable {
	private final ProTableManager proTableManager;
	private final StructureChangedTracker structureChangedTracker;
	private final Supplier<RemoteDesktopPreferences> desktopPreferences;

	private final DateIndicatorViewHelper.ProTable proTableViewHelper;
	/**
	 * Guards initialize so that a repeated call adds no second preference listener.
	 */
	private final InvokeOnlyOnce invokeOnlyOnce = new InvokeOnlyOnce();
	private final QuotePriceRangeState quotePriceRangeState;
	private final OrderEntryStatisticsState orderEntryStatisticsState;
	private final OrderEntryPreferenceAdapter orderEntryPreferenceAdapter;

	private final DateIndicatorModelAdapter.Earnings earningsModelAdapter;
	private final DateIndicatorModelAdapter.Dividends dividendsModelAdapter;

	private final TableExpirationRangeState tableExpirationRangeState;

	private final ObservableListAdapter<ProTableRowEntry> rowEntries = new ObservableListAdapter<>();
	/**
	 * Each adapter reads and writes the manager through the given getter and setter, keyed by the
	 * manager's property constant. Its target is set in the constructor.
	 */
	private final PropertyAdapter<ProTableManager, OptionExpiration> focusedOptionExpiration = new PropertyAdapter<>(this, ProTableManager.Property.focusedOptionExpiration, ProTableManager::getFocusedOptionExpiration, ProTableManager::setFocusedOptionExpiration);
	private final PropertyAdapter<ProTableManager, Boolean> isStrikePricesAscending = new PropertyAdapter<>(this, ProTableManager.Property.strikePricesAscending, ProTableManager::isStrikePricesAscending, ProTableManager::setStrikePricesAscending);

	/**
	 * Starts as true. Only changes reach OptionChainTableVirtualFlow, through its listener.
	 */
	private final BooleanProperty pannable = new SimpleBooleanProperty(this, "pannable", true);

	@Inject
	public ProTableController(ProTableManager proTableManager, StructureChangedTracker structureChangedTracker, Supplier<RemoteDesktopPreferences> desktopPreferences, QuotePriceRangeState quotePriceRangeState, OrderEntryStatisticsState orderEntryStatisticsState, OrderEntryPreferenceAdapter orderEntryPreferenceAdapter, DateIndicatorModelAdapter.Earnings earningsModelAdapter, DateIndicatorModelAdapter.Dividends dividendsModelAdapter, TableExpirationRangeState tableExpirationRangeState) {
		this.proTableManager = proTableManager;
		this.structureChangedTracker = structureChangedTracker;
		this.desktopPreferences = desktopPreferences;
		this.quotePriceRangeState = quotePriceRangeState;
		this.orderEntryStatisticsState = orderEntryStatisticsState;
		this.orderEntryPreferenceAdapter = orderEntryPreferenceAdapter;

		this.earningsModelAdapter = earningsModelAdapter;
		this.dividendsModelAdapter = dividendsModelAdapter;

		this.tableExpirationRangeState = tableExpirationRangeState;

		// The view helper gets this controller and is handed to both date-line indicators of the
		// virtual flow.
		proTableViewHelper = new DateIndicatorViewHelper.ProTable(this);

		rowEntries.setBouleArray(proTableManager.getRowEntries());
		
		focusedOptionExpiration.setTargetBoule(proTableManager);

		// Order matters here. The manager gets the stored preference first, then the adapter
		// attaches to the manager, and only then does bindBidirectional copy the adapter's value
		// into the preference. The preference is therefore overwritten with its own value, not
		// with a default.
		OrderEntryPreferences orderEntryPrefs = desktopPreferences.get().orderEntry;
		proTableManager.setStrikePricesAscending(orderEntryPrefs.tableModeStrikePriceAscending.getValue());

		isStrikePricesAscending.setTargetBoule(proTableManager);

		orderEntryPrefs.tableModeStrikePriceAscending.fxProperty().bindBidirectional(isStrikePricesAscending);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Later calls return at once and leave the single listener from the first call in place.
		if (invokeOnlyOnce.isInvoked()) return;
		invokeOnlyOnce.run();

		FxIntegerField tableModeVisibleStrikes = desktopPreferences.get().orderEntry.tableModeVisibleStrikes;
		// A null new value falls back to 2 strikes, while a null initial value below falls back to
		// -1. The two null cases take different paths.
		tableModeVisibleStrikes.fxProperty().addListener((observable, oldValue, newValue) -> tableExpirationRangeState.setVisibleStrikesCount(newValue != null ? newValue.intValue() : 2));

		Integer visibleStrikes = tableModeVisibleStrikes.getValue();
		tableExpirationRangeState.setVisibleStrikesCount(visibleStrikes == null ? -1 : visibleStrikes);
	}

	public int indexOfSomethingInteresting(ProTableExpirationEntry expirationEntry) {
		return proTableManager.indexOfSomethingInteresting(expirationEntry);
	}
	public int findIndexOf(SecurityEntry securityEntry) {
		return proTableManager.findIndexOf(securityEntry);
	}

	/**
	 * Returns the adapter's observable view of the manager's row array.
	 * OptionChainTableVirtualFlow looks up row indexes in the table's items.
	 */
	public ObservableList<ProTableRowEntry> getRowEntries() {
		return rowEntries.getObservableList();
	}
	public BouleArray<OrderStatusLeg> getWorkingStockLegs() {return proTableManager.getWorkingStockLegs();}
	public BouleArray<PositionEntry> getStockPositionEntries() {return proTableManager.getStockPositionEntries();}

	public DateIndicatorModelAdapter.Earnings getEarningsModelAdapter() {
		return earningsModelAdapter;
	}
	public DateIndicatorModelAdapter.Dividends getDividendsModelAdapter() {
		return dividendsModelAdapter;
	}
	public DateIndicatorViewHelper.ProTable getProTableViewHelper() {
		return proTableViewHelper;
	}

	public boolean isPannable() {
		return pannable.get();
	}
	public BooleanProperty pannableProperty() {
		return pannable;
	}
	public void setPannable(boolean pannable) {
		this.pannable.set(pannable);
	}

	public OptionExpiration getFocusedOptionExpiration() {return focusedOptionExpiration.get();}
	public Property<OptionExpiration> focusedOptionExpirationProperty() {return focusedOptionExpiration;}
	public void setFocusedOptionExpiration(OptionExpiration focusedOptionExpiration) {this.focusedOptionExpiration.setValue(focusedOptionExpiration);}

	public StructureChangedTracker getStructureChangedTracker() {
		return structureChangedTracker;
	}
	public QuotePriceRangeState getQuotePriceRangeState() {
		return quotePriceRangeState;
	}
	public OrderEntryStatisticsState getOrderEntryStatisticsState() {
		return orderEntryStatisticsState;
	}
	public OrderEntryPreferenceAdapter getOrderEntryPreferenceAdapter() {
		return orderEntryPreferenceAdapter;
	}
	
	public BouleArray<ProTableExpirationEntry> getExpandedExpirations() {
		return proTableManager.getExpandedExpirations();
	}
	public Map<OptionExpiration, ProTableExpirationEntry> getExpirationEntryMap() {
		return proTableManager.getExpirationEntryMap();
	}
	
	public ProTableExpirationEntry determineExpirationEntryToScrollTo() {
		return proTableManager.determineExpirationEntryToScrollTo();
	}

	/**
	 * The toggle reads through the adapter and then writes back through it. The bidirectional
	 * binding carries the new value into the preference.
	 */
	public boolean isStrikePricesAscending() {return isStrikePricesAscending.getValue();}
	public Property<Boolean> strikePricesAscendingProperty() {return isStrikePricesAscending;}
	public void setStrikePricesAscending(boolean strikePricesAscending) {isStrikePricesAscending.setValue(strikePricesAscending);}
	public void toggleStrikePriceAscending() {setStrikePricesAscending(!isStrikePricesAscending());}
}
