/*
 * Holds the row list of an options table and the state its rows share. initialize() subscribes to
 * expiration range changes. Each change rebuilds the rows in a background task through
 * createRowEntries and publishes them by replacing the rowEntries property value. findIndexOf and
 * indexOfSomethingInteresting locate rows by binary search over that list, expanding an expiration
 * header when a strike row is missing. followOptionLeg collapses headers no order leg uses and
 * asks the order entry controller to focus one leg, while the getters hand injected services and
 * filtered stock lists to rows and views.
 */
package com.cylania.desktop.trade.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Event;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.impl.IntegerPreference;
import com.cylania.desktop.trade.EarningsIndicatorAdapter;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.desktop.trade.table.model.OptionExpirationDetailData;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeEntry;
import com.cylania.desktop.util.InvokeOnlyOnce;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import com.cylania.ui.orderEntry.table.OptionExpirationRanges;
import com.cylania.ui.orderEntry.table.TableExpirationRangeState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.fxml.Initializable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProTableController implements Initializable
{
	private final OrderEntryController orderEntryController;
	private final QuoteService quoteService;
	private final TableExpirationRangeState expirationRangeState;
	private final OptionLegsManager optionLegsManager;
	private final AsyncTaskService asyncTaskService;
	private final DesktopPreferences desktopPreferences;
	private final UnifiedAccountsManager unifiedAccountsManager;
	private final SelectedSecurityManager selectedSecurityManager;

	/**
	 * Guards initialize(), so its observer and listener registration happens once even if the
	 * method is called again.
	 */
	private final InvokeOnlyOnce invokeOnlyOnce = new InvokeOnlyOnce();
	/**
	 * A live view of the working order legs that keeps only underlying-like entries and updates as
	 * the source list changes; stockPositionEntries below does the same for valid positions.
	 */
	private final FilteredList<OrderStatusLeg> workingStockLegs;
	private final FilteredList<PositionEntry> stockPositionEntries;
	private final ProTableEarningsIndicatorController proTableEarningsIndicatorController;
	/**
	 * A rebuild replaces the whole list object rather than editing the old one, so code that kept
	 * an earlier list will not see new rows and should watch this property instead.
	 */
	private final ObjectProperty<ObservableList<ProTableRowEntry>> rowEntries = new SimpleObjectProperty<>(this, "rowEntries");
	private final BooleanProperty pannable = new SimpleBooleanProperty(this, "pannable", true);
	private final ObjectProperty<OptionExpiration> focusedOptionExpiration = new SimpleObjectProperty<>(this, "focusedOptionExpiration");

	/**
	 * Wraps followOptionLeg in a debounce with a window of 16 on the JavaFX run loop, so triggers
	 * that arrive close together lead to a single run.
	 */
	private final LoopRunnable optionLegFollower = JavaFxRunLoop.createDebounce(16, this::followOptionLeg);

	private final QuotePriceRangeState quotePriceRangeState;

	@Inject
	public ProTableController(OrderEntryController orderEntryController, QuoteService quoteService, TableExpirationRangeState expirationRangeState, OptionLegsManager optionLegsManager, AsyncTaskService asyncTaskService, DesktopPreferences desktopPreferences, UnifiedAccountsManager unifiedAccountsManager, EarningsIndicatorAdapter earningsIndicatorAdapter, SelectedSecurityManager selectedSecurityManager, QuotePriceRangeState quotePriceRangeState)
	{
		this.orderEntryController = orderEntryController;
		this.quoteService = quoteService;
		this.expirationRangeState = expirationRangeState;
		this.optionLegsManager = optionLegsManager;
		this.asyncTaskService = asyncTaskService;

		this.desktopPreferences = desktopPreferences;
		this.unifiedAccountsManager = unifiedAccountsManager;
		this.selectedSecurityManager = selectedSecurityManager;
		this.quotePriceRangeState = quotePriceRangeState;
		// This receives the controller while the constructor is still running, so at construction
		// it may only rely on state assigned above this line; rowEntries is still unset then.
		proTableEarningsIndicatorController = new ProTableEarningsIndicatorController(earningsIndicatorAdapter, asyncTaskService, this);
		workingStockLegs = new FilteredList<>(unifiedAccountsManager.getWorkingOrderStatusLegs(), SecurityEntry::isUnderlyingLike);
		stockPositionEntries = new FilteredList<>(unifiedAccountsManager.getValidPositionEntries(), SecurityEntry::isUnderlyingLike);
	}

	/**
	 * Only schedules the work, so a burst of calls produces one followOptionLeg run.
	 */
	public void triggerFollowOptionLeg()
	{
		optionLegFollower.schedule();
	}

	/**
	 * Does nothing when there is no order entry, the entry has no legs, or no rows have been built
	 * yet.
	 */
	protected void followOptionLeg()
	{
		OrderEntry orderEntry = orderEntryController.getOrderEntry();
		if (null == orderEntry) return;

		BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
		if (legs.isEmpty()) return;

		// The set of expiration dates used by any leg; legs sharing a date collapse into one
		// member.
		Set<Date> expirationDates = legs.stream()
				.map(SecurityEntry::getExpirationDate)
				.collect(Collectors.toSet());

		ObservableList<ProTableRowEntry> rowEntries = getRowEntries();
		if (!ListUtil.isPresent(rowEntries)) return;

		// Keeps the expanded expiration headers whose date no leg uses. They are gathered into a
		// list first, so collapse(), which can change the row list, never runs while the stream is
		// still reading it.
		List<ProTableExpirationEntry> toCollapse = rowEntries.stream().flatMap(entry -> {
			if (false == entry instanceof ProTableExpirationEntry) return Stream.empty();
			ProTableExpirationEntry expirationEntry = (ProTableExpirationEntry) entry;
			return Stream.of(expirationEntry);
		}).filter((ProTableExpirationEntry entry) -> {
			if (!entry.isExpanded()) return false;
			return !expirationDates.contains(entry.getExpirationDate());
		}).collect(Collectors.toList());
		toCollapse.forEach(ProTableExpirationEntry::collapse);

		OrderEntryLeg furthestEntry = SecurityEntriesUtil.getFurthestExpirationEntry(legs);
		if (null != furthestEntry)
		{
			OrderEntryLeg closestExpirationEntry = SecurityEntriesUtil.getClosestExpirationEntry(legs);
			// If the legs span more than one expiration, focus goes to the leg SecurityEntriesUtil
			// picks as closest by date. When every leg shares one date, focus goes to the middle
			// leg by strike among them.
			if (!closestExpirationEntry.getExpirationDate().equals(furthestEntry.getExpirationDate()))
			{
				orderEntryController.requestSecurityEntryFocus(closestExpirationEntry);
			} else
			{
				List<OrderEntryLeg> similar = SecurityEntriesUtil.getEntriesWithSameExpiration(orderEntry.getLegs(), furthestEntry);
				OrderEntryLeg middleLeg = SecurityEntriesUtil.getMiddleEntryByStrikePrice(similar);
				orderEntryController.requestSecurityEntryFocus(middleLeg);
			}
		}
	}

	@Override
	public void initialize(URL location, ResourceBundle resources)
	{
		// Any later call returns here.
		if (invokeOnlyOnce.isInvoked()) return;
		invokeOnlyOnce.run();

		// Every change to the expiration ranges rebuilds all rows from scratch.
		expirationRangeState.addObserver(TableExpirationRangeState.Property.expirationRanges, (Event event) -> updateProTableRowEntries());
		IntegerPreference tableModeVisibleStrikes = desktopPreferences.tradingWindow.tableModeVisibleStrikes;
		// A null preference value falls back to 2 visible strikes.
		tableModeVisibleStrikes.valueProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> expirationRangeState.setVisibleStrikesCount(null!=newValue ? newValue.intValue() : 2));
		// The listener fires only on changes, so the current value is pushed once here.
		expirationRangeState.setVisibleStrikesCount(tableModeVisibleStrikes.get());
	}

	protected void updateProTableRowEntries()
	{
		// If the ranges are null, createRowEntries yields null and the rowEntries property is set
		// to null.
		asyncTaskService.backgroundCallable(
			() -> createRowEntries(getOrderEntryController(), expirationRangeState.getExpirationRanges()),
			(ObservableList<ProTableRowEntry> rows) -> setRowEntries(rows)
		);
	}

	/**
	 * Picks a row index for an expiration by priority: the first order entry leg, then the first
	 * working leg, then the first position. If a list is non-empty but its entry is not found, the
	 * negative search result is returned and no fallback is tried.
	 */
	public int indexOfSomethingInteresting(ProTableExpirationEntry expirationEntry)
	{
		OptionExpirationDetailData expirationDetailData = expirationEntry.getExpirationDetailData();
		if (!expirationDetailData.getOptionOrderEntryLegs().isEmpty())
		{
			return findIndexOf(expirationDetailData.getOptionOrderEntryLegs().get(0));
		}
		if (!expirationDetailData.getOptionWorkingLegs().isEmpty())
		{
			return findIndexOf(expirationDetailData.getOptionWorkingLegs().get(0));
		}
		if (!expirationDetailData.getOptionPositionEntries().isEmpty())
		{
			return findIndexOf(expirationDetailData.getOptionPositionEntries().get(0));
		}

		// With no legs in this expiration, the method aims at the strike nearest the stock price,
		// counted from the header; for example, a header at index 10 with closest index 3 gives
		// row 13.
		int indexClosestToStockPrice = expirationEntry.getExpirationRange().getIndexClosestToStockPrice();
		int index = getRowEntries().indexOf(expirationEntry);
		return index + indexClosestToStockPrice;
	}

	/**
	 * Returns the row index of the option's strike row, or a negative value. It returns -1 for
	 * null, for underlying-like entries, or when no rows exist. It may expand a header as a side
	 * effect.
	 */
	public int findIndexOf(SecurityEntry securityEntry)
	{
		if (null == securityEntry || securityEntry.isUnderlyingLike()) return -1;

		ObservableList<ProTableRowEntry> rowEntries = getRowEntries();
		if (!ListUtil.isPresent(rowEntries)) return -1;

		// Strike rows exist only under expanded headers, so a first miss may just mean the header
		// is collapsed.
		int strikeSearchResult = findStrikeEntry(securityEntry, rowEntries);
		if (strikeSearchResult > -1) return strikeSearchResult;

		int expirationSearchResult = findExpirationEntry(securityEntry, rowEntries);
		// A negative value means no header has this expiration, and the binarySearch result is
		// returned unchanged.
		if (expirationSearchResult < 0) return expirationSearchResult;
		((ProTableExpirationEntry) rowEntries.get(expirationSearchResult)).expand();

		// This second search succeeds only if expand() put this expiration's strike rows into the
		// list.
		int strikeSearchResultTry2 = findStrikeEntry(securityEntry, rowEntries);

		return strikeSearchResultTry2;
	}

	/**
	 * Requires the rows to be sorted by expiration date, with each header placed before its own
	 * strike rows.
	 */
	private int findExpirationEntry(SecurityEntry securityEntry, ObservableList<ProTableRowEntry> rowEntries)
	{
		// the key is unused; rows are compared against the security entry directly
		return Collections.binarySearch(rowEntries, null, (rowEntry, key) -> {
			int expirationResult = rowEntry.getExpirationDate().compareTo(securityEntry.getExpirationDate());
			if (0 != expirationResult) return expirationResult;

			if (rowEntry instanceof ProTableExpirationEntry) return 0;
			// strike rows of the same expiration sort after its header
			return 1;
		});
	}

	private int findStrikeEntry(SecurityEntry securityEntry, ObservableList<ProTableRowEntry> rowEntries)
	{
		return Collections.binarySearch(rowEntries, null, (rowEntry, key) -> {
			int expirationResult = rowEntry.getExpirationDate().compareTo(securityEntry.getExpirationDate());
			if (0 != expirationResult) return expirationResult;

			// Within a matching expiration, the header compares lower, which moves the search
			// right into the strike rows; those must be ordered by ascending strike price.
			if (false == rowEntry instanceof ProTableStrikeEntry) return -1;
			ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) rowEntry;

			int strikeResult = Double.compare(strikeEntry.getOptionStrike().getStrikePrice(), securityEntry.getStrikePrice());
			return strikeResult;
		});
	}

	/**
	 * Builds only the expiration header rows; the same ranges always give a fresh, independent
	 * list.
	 */
	public static ObservableList<ProTableRowEntry> createRowEntries(OrderEntryController orderEntryController, OptionExpirationRanges ranges)
	{
		if (null == ranges) return null;

		// The backing list is pre-sized to getMaxRowCount, so it need not grow as rows are added.
		List<ProTableRowEntry> entries = new ArrayList<>(ranges.getMaxRowCount());
		ObservableList<ProTableRowEntry> observableList = FXCollections.observableList(entries);

		for (OptionExpirationRange range : ranges)
		{
			// Each header is handed the very list that holds it.
			observableList.add(new ProTableExpirationEntry(orderEntryController, range, observableList));
		}
		return observableList;
	}

	public ObservableList<ProTableRowEntry> getRowEntries()
	{
		return rowEntries.get();
	}

	/**
	 * Exposed read-only; only the background rebuild in this class sets it.
	 */
	public ReadOnlyObjectProperty<ObservableList<ProTableRowEntry>> rowEntriesProperty()
	{
		return rowEntries;
	}

	private void setRowEntries(ObservableList<ProTableRowEntry> rowEntries)
	{
		this.rowEntries.set(rowEntries);
	}

	public OrderEntryController getOrderEntryController()
	{
		return orderEntryController;
	}

	public AsyncTaskService getAsyncTaskService()
	{
		return asyncTaskService;
	}

	/**
	 * The same live view is returned on every call, not a copy.
	 */
	public FilteredList<OrderStatusLeg> getWorkingStockLegs()
	{
		return workingStockLegs;
	}

	public FilteredList<PositionEntry> getStockPositionEntries()
	{
		return stockPositionEntries;
	}

	public QuoteService getQuoteService()
	{
		return quoteService;
	}

	public SelectedSecurityManager getSelectedSecurityManager()
	{
		return selectedSecurityManager;
	}

	public ProTableEarningsIndicatorController getProTableEarningsIndicatorController()
	{
		return proTableEarningsIndicatorController;
	}

	public boolean isPannable()
	{
		return pannable.get();
	}

	public BooleanProperty pannableProperty()
	{
		return pannable;
	}

	public void setPannable(boolean pannable)
	{
		this.pannable.set(pannable);
	}

	/**
	 * This class never sets this value itself; it holds whatever callers last set.
	 */
	public OptionExpiration getFocusedOptionExpiration()
	{
		return focusedOptionExpiration.get();
	}

	public ObjectProperty<OptionExpiration> focusedOptionExpirationProperty()
	{
		return focusedOptionExpiration;
	}

	public void setFocusedOptionExpiration(OptionExpiration focusedOptionExpiration)
	{
		this.focusedOptionExpiration.set(focusedOptionExpiration);
	}

	public QuotePriceRangeState getQuotePriceRangeState()
	{
		return quotePriceRangeState;
	}
}
