/*
 * Presents an option chain as a table whose rows mirror the controller's row entries, with call
 * columns on the left, the strike column in the middle and put columns on the right. Width changes
 * are throttled into updateColumnConfiguration, which adds or removes two optional call/put column
 * pairs. Item changes drop the cached header and overlay of each removed expiration row and
 * schedule a scroll that centers on the underlying's last price. Focus events from the order-entry
 * focus manager center the table on the requested security entry. The skin built here creates the
 * virtual flow and asks this view for the cached overlays and headers.
 */
package com.cylania.desktop.trade.table;

import com.cylania.boule.Observer;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory;
import com.cylania.desktop.trade.table.control.ProTableExpirationHeader;
import com.cylania.desktop.trade.table.control.ProTableRow;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.manager.SelectedSecurityManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.LambdaUtil;
import com.cylania.util.Tuple;
import tasty.desktop.preference.remote.OrderEntryPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.orderentry.OrderEntryFocusEvent;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableRowEntry;

public class OptionChainTableView extends SimpleTableView<ProTableRowEntry> {
	final ProTableController proTableController;
	private final SelectedSecurityManager selectedSecurityManager;

	private final ProTableStrikeColumn strikeColumn;
	private final OptionExpirationOverlayFactory optionExpirationOverlayFactory;

	private final ProTableQuoteColumn bidCallColumn;
	private final ProTableQuoteColumn askCallColumn;
	private final ProTableQuoteColumn bidPutColumn;
	private final ProTableQuoteColumn askPutColumn;

	/**
	 * Widths at which the first and then the second optional column pair appear;
	 * updateColumnConfiguration compares the width against these same values.
	 */
	public static final double SMALL_BREAKPOINT = 1370.0;
	public static final double MEDIUM_BREAKPOINT = 1550;

	private final ScheduleOnce scrollToLastScheduler;
	private final JavaFxLoopUpdater columnUpdater;

	/**
	 * Both caches are keyed by expiration and lose their entry when that expiration's row leaves
	 * the items list.
	 */
	private final Map<OptionExpiration, ProTableExpirationHeader> headerCache;
	private final Map<OptionExpiration, OptionExpirationOverlay> overlayCache;

	private final Observer<OrderEntryFocusEvent> handleSecurityEntryFocusRequest;
	/**
	 * Call/put pairs for the preference-chosen data columns three and four; they sit outside the
	 * column list until the width allows them.
	 */
	private final Tuple<SimpleTableColumn<ProTableRowEntry>, SimpleTableColumn<ProTableRowEntry>> optionalColumnTuple1;
	private final Tuple<SimpleTableColumn<ProTableRowEntry>, SimpleTableColumn<ProTableRowEntry>> optionalColumnTuple2;
	private final ChangeListener<ObservableList<ProTableRowEntry>> onlyFirstTimeListener;

	  /**
	   * Set to true on the first run of onlyFirstTimeListener, so later changes do not request
	   * focus again.
	   */
	  private boolean firstTime = false;

	@Inject
	public OptionChainTableView(ProTableController proTableController,
			SelectedSecurityManager selectedSecurityManager,
			OrderEntryFocusManager orderEntryFocusManager,
			Supplier<RemoteDesktopPreferences> desktopPreferencesSupplier,
			Provider<ProTableColumnFactory> columnFactoryProvider,
			OptionExpirationOverlayFactory optionExpirationOverlayFactory) {
		// scrollToLast runs on the JavaFX run loop when the items listener below calls schedule().
		this.scrollToLastScheduler = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::scrollToLast);
		this.headerCache = new HashMap();
		this.overlayCache = new HashMap();
		// Held in a field so that one fixed instance is registered with the focus manager.
		this.handleSecurityEntryFocusRequest = (event) -> {
			this.handleSecurityEntryFocusRequest(event.getSecurityEntry());
		};
		this.proTableController = proTableController;
		this.selectedSecurityManager = selectedSecurityManager;
		this.strikeColumn = new ProTableStrikeColumn(proTableController);
		this.optionExpirationOverlayFactory = optionExpirationOverlayFactory;
		proTableController.initialize(null, null);
		this.getStyleClass().add("trade-table-container");
		ProTableColumnFactory factory = (ProTableColumnFactory)columnFactoryProvider.get();
		OrderEntryPreferences orderEntryPrefs = ((RemoteDesktopPreferences)desktopPreferencesSupplier.get()).orderEntry;
		// The optional pairs are built here but not added to the columns;
		// updateColumnConfiguration inserts them when the width allows.
		this.optionalColumnTuple1 = new Tuple(factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnThree), factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnThree));
		this.optionalColumnTuple2 = new Tuple(factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnFour), factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnFour));
		// Base layout of 11 columns, mirrored around the strike column at index 5, with the call
		// graph column first and the put graph column last; the tuple helpers depend on that first
		// and last position. The bid and ask fields are assigned inline while this array is built.
		this.getColumns().setAll(new SimpleTableColumn[]{factory.createGraphColumn(OptionType.CALL), factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnOne), factory.createDataColumn(OptionType.CALL, orderEntryPrefs.tableModeDataColumnTwo), this.bidCallColumn = factory.createBidColumn(OptionType.CALL), this.askCallColumn = factory.createAskColumn(OptionType.CALL), this.strikeColumn, this.bidPutColumn = factory.createBidColumn(OptionType.PUT), this.askPutColumn = factory.createAskColumn(OptionType.PUT), factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnTwo), factory.createDataColumn(OptionType.PUT, orderEntryPrefs.tableModeDataColumnOne), factory.createGraphColumn(OptionType.PUT)});
		// Width changes run updateColumnConfiguration at most once per 33 ms throttle window
		// instead of on every resize step.
		this.columnUpdater = JavaFxLoopUpdater.createThrottle(33L).on(this.widthProperty()).thenRun(this::updateColumnConfiguration);
		this.setItems(FXCollections.observableArrayList());
		this.itemsProperty().addListener((ListChangeListener<ProTableRowEntry>)(listEvent) -> {
			while(listEvent.next()) {
				if (listEvent.wasRemoved()) {
					// Only expiration rows have a cached overlay and header. The overlay is torn
					// down and both entries are dropped, so a later row for the same expiration
					// gets new ones from computeIfAbsent.
					listEvent.getRemoved().stream().flatMap(LambdaUtil.equalsType(ProTableExpirationEntry.class)).forEach((expirationEntry) -> {
						OptionExpiration expiration = expirationEntry.getExpiration();
						OptionExpirationOverlay overlay = (OptionExpirationOverlay)this.overlayCache.remove(expiration);
						if (null != overlay) {
							overlay.tearDown();
						}

						this.headerCache.remove(expiration);
					});
				}
			}

			// Runs for every change batch, not only for removals, so each new set of rows is
			// recentered on the last price.
			this.scrollToLastScheduler.schedule();
		});
		// Bound after the removal listener is added, so row changes that come through the binding
		// reach that listener.
		this.itemsProperty().bindContent(proTableController.getRowEntries());
		orderEntryFocusManager.addObserver(this.handleSecurityEntryFocusRequest);
		// Requests the initial security entry focus once, on the first items change.
		this.onlyFirstTimeListener = (observable, oldValue, newValue) -> {
			if(firstTime) {
				return;
			}
			firstTime = true;
			// The focus request is deferred to the next turn of the run loop instead of running
			// inside the change notification.
			JavaFxRunLoop.INSTANCE.next(orderEntryFocusManager::requestInterestingSecurityEntryFocus);
		};
		this.itemsProperty().addListener(this.onlyFirstTimeListener);
	}

	// Shows the optional data columns depending on the available width.
	private void updateColumnConfiguration() {
		double currentWidth = this.getWidth();
		ObservableList<SimpleTableColumn<ProTableRowEntry>> columns = this.getColumns();
		// Example: at a width of 1200 neither pair is shown and 11 columns remain. At 1400 only
		// pair one is shown, giving 13 columns. At 1600 both pairs are shown, giving 15 columns.
		if (currentWidth < 1370) {
			this.removeTupleFromColumnsList(columns, this.optionalColumnTuple1);
			this.removeTupleFromColumnsList(columns, this.optionalColumnTuple2);
		} else if (currentWidth < 1550) {
			this.removeTupleFromColumnsList(columns, this.optionalColumnTuple2);
			this.addTupleToColumnsList(columns, this.optionalColumnTuple1);
		} else {
			this.addTupleToColumnsList(columns, this.optionalColumnTuple1);
			this.addTupleToColumnsList(columns, this.optionalColumnTuple2);
		}

	}

	/**
	 * Puts the call column right after the call graph column at index 0 and the put column right
	 * before the last (put graph) column. Example: with pair one already in, the 13 columns become
	 * 14 after the call column is added at index 1, and the put column then goes in at index 13.
	 * The result is call4, call3 … put3, put4, with the later pair outermost.
	 */
	private void addTupleToColumnsList(
		ObservableList<SimpleTableColumn<ProTableRowEntry>> tableColumns,
		Tuple<SimpleTableColumn<ProTableRowEntry>, SimpleTableColumn<ProTableRowEntry>> columnsToAddTuple) {
		// The whole pair counts as present if its first column is present, because both columns
		// are always added and removed together.
		if (!tableColumns.contains(columnsToAddTuple.getFirst())) {
			tableColumns.add(1, columnsToAddTuple.getFirst());
			tableColumns.add(tableColumns.size() - 1, columnsToAddTuple.getSecond());
		}

	}

	private void removeTupleFromColumnsList(
		ObservableList<SimpleTableColumn<ProTableRowEntry>> tableColumns,
		Tuple<SimpleTableColumn<ProTableRowEntry>, SimpleTableColumn<ProTableRowEntry>> columnsToRemoveTuple) {
		// Removing a column that is not in the list leaves the list unchanged, so this can run on
		// every throttled width update.
		tableColumns.remove(columnsToRemoveTuple.getFirst());
		tableColumns.remove(columnsToRemoveTuple.getSecond());
	}

	/**
	 * Does nothing when no underlying quote is selected or the controller names no expiration
	 * entry. Otherwise it centers the row that this entry maps the last price to.
	 */
	private void scrollToLast() {
		Quote quote = this.selectedSecurityManager.getSelectedUnderlyingQuote();
		if (null == quote) {
			return;
		}

		ProTableExpirationEntry proTableExpirationEntry = this.proTableController.determineExpirationEntryToScrollTo();
		if (null != proTableExpirationEntry) {
			this.scrollToCenter(proTableExpirationEntry.indexForPrice(quote.getLast()));
		}

	}

	public SimpleTableRow<ProTableRowEntry> createRow(CollectionView<ProTableRowEntry> tableView) {
		return new ProTableRow(this);
	}

	protected Skin<?> createDefaultSkin() {
		return new OptionChainTableViewSkin(this, this.proTableController);
	}

	public ProTableStrikeColumn getStrikeColumn() {
		return this.strikeColumn;
	}

	/**
	 * The cache is keyed by expiration, so the entry captured when the header is first built is
	 * the one the header keeps.
	 */
	public ProTableExpirationHeader getExpirationHeader(ProTableExpirationEntry expirationEntry) {
		return (ProTableExpirationHeader)this.headerCache.computeIfAbsent(expirationEntry.getExpiration(), (key) -> {
			return new ProTableExpirationHeader(this.proTableController, this, expirationEntry, this.strikeColumn);
		});
	}

	/**
	 * Does nothing for a null leg, for a leg the controller cannot find (negative index), or when
	 * the controller reports the table is not pannable.
	 */
	protected void handleSecurityEntryFocusRequest(SecurityEntry leg) {
		if (null == leg) {
			return;
		}

		int index = this.proTableController.findIndexOf(leg);
		if (index < 0) {
			return;
		}

		if (!this.proTableController.isPannable()) {
			return;
		}

		this.scrollToCenter(index);
	}

	/**
	 * Package-private; the skin uses it to get the same overlay node when adding and when removing
	 * it from the flow.
	 */
	OptionExpirationOverlay getExpirationOverlay(ProTableExpirationEntry expirationEntry) {
		return (OptionExpirationOverlay)this.overlayCache.computeIfAbsent(expirationEntry.getExpiration(), (key) -> {
			return this.optionExpirationOverlayFactory.create(this, expirationEntry);
		});
	}

	public ProTableQuoteColumn getBidCallColumn() {
		return this.bidCallColumn;
	}

	public ProTableQuoteColumn getAskCallColumn() {
		return this.askCallColumn;
	}

	public ProTableQuoteColumn getBidPutColumn() {
		return this.bidPutColumn;
	}

	public ProTableQuoteColumn getAskPutColumn() {
		return this.askPutColumn;
	}
}
