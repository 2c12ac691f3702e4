/*
 * Option chain table control with eleven columns mirrored around the strike column, calls to the
 * left and puts to the right, fed by the ProTableController's row-entries property. When that
 * property gets a new list, updateRowEntries keeps expirations expanded if the underlying is
 * unchanged, rebuilds the per-expiration headers and overlay cache, then sets the items, which
 * schedules a scroll centering the row for the underlying's last price. The skin turns changes of
 * the shared expandedExpirations list into overlay nodes and reports the focused expiration back
 * through setFocusedOptionExpiration, which a binding forwards to the controller. Order-entry
 * focus events scroll the matching entry to center.
 */
package com.cylania.desktop.trade.table;

import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.event.OrderEntryEvent;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.control.ProTableExpirationHeader;
import com.cylania.desktop.trade.table.control.ProTableRow;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableNumericColumn;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

public class OptionChainTableView extends SimpleTableView<ProTableRowEntry> {

   private final ProTableStrikeColumn strikeColumn = new ProTableStrikeColumn();
   /**
    * Assigned inside the getColumns().setAll call in the constructor, so each field refers to the
    * very instance placed in the table and styled afterwards.
    */
   private final ProTableQuoteColumn bidCallColumn;
   private final ProTableQuoteColumn askCallColumn;
   private final ProTableQuoteColumn bidPutColumn;
   private final ProTableQuoteColumn askPutColumn;

   private final ProTableController proTableController;
   private final SelectedSecurityManager selectedSecurityManager;
   /**
    * Runs scrollToLast through the JavaFX run loop instead of inline; the items listener schedules
    * it, so the scroll is worked out after the new items are in place rather than inside the
    * property change.
    */
   private final ScheduleOnce scheduleOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::scrollToLast);

   /**
    * Expanded expiration entries in the order they were added; the skin adds or removes one
    * overlay node per entry as this list changes, and the last element is the fallback scroll
    * target in getScrollTarget.
    */
   private final ObservableList<ProTableExpirationEntry> expandedExpirations = FXCollections.observableList(new ArrayList<>(10));
   /**
    * Replaced wholesale on every row-entry change and keyed by expiration date; it stays null
    * until the first such change.
    */
   private Map<Date, ProTableExpirationHeader> expirationHeaderMapping;
   /**
    * Overlays keyed by expiration date, filled lazily by getExpirationOverlay and torn down and
    * replaced in tearDownOverlays.
    */
   private Map<Date, OptionExpirationOverlay> overlayCache = new HashMap<>();

   public OptionChainTableView() {
      // Pulls the controller and preferences from the DesktopApp configuration objects.
      this(DesktopApp.TRADING_CONFIG.getProTableController(), DesktopApp.CONFIG.getDesktopPreferences());
   }

   public OptionChainTableView(ProTableController proTableController, DesktopPreferences desktopPreferences) {
      this.proTableController = proTableController;
      this.selectedSecurityManager = proTableController.getSelectedSecurityManager();
      OrderEntryController orderEntryController = proTableController.getOrderEntryController();
      proTableController.initialize(null, null);

      getStyleClass().add("trade-table-container");

      QuoteService quoteService = proTableController.getQuoteService();

      ProTableColumnFactory factory = new ProTableColumnFactory(orderEntryController, quoteService);

      TradingWindowPreferences tradingWindow = desktopPreferences.tradingWindow;

      // Built apart from the column list so the call-side style class can be added before the
      // column is placed.
      ProTableNumericColumn callDataColumn = factory.createDataColumn(OptionType.CALL, tradingWindow.tableModeDataColumnOne);
      callDataColumn.getStyleClass().addAll("order-entry-table-header-data-call");
      
      // The order defines the mirrored layout: graph, two data columns, bid, ask, strike, then
      // bid, ask, the two data columns reversed and graph for puts, so preference column one sits
      // next to the graph column on both sides.
      getColumns().setAll(
            factory.createGraphColumn(OptionType.CALL),
            callDataColumn,
            factory.createDataColumn(OptionType.CALL, tradingWindow.tableModeDataColumnTwo),
            bidCallColumn = factory.createBidColumn(OptionType.CALL),
            askCallColumn = factory.createAskColumn(OptionType.CALL),
            strikeColumn,
            bidPutColumn = factory.createBidColumn(OptionType.PUT),
            askPutColumn = factory.createAskColumn(OptionType.PUT),
            factory.createDataColumn(OptionType.PUT, tradingWindow.tableModeDataColumnTwo),
            factory.createDataColumn(OptionType.PUT, tradingWindow.tableModeDataColumnOne),
            factory.createGraphColumn(OptionType.PUT));

      bidCallColumn.getHeaderStyleClass().add("order-entry-table-header-bid-call");
      askCallColumn.getHeaderStyleClass().add("order-entry-table-header-ask-call");
      strikeColumn.getHeaderStyleClass().add("order-entry-table-header-strike");
      bidPutColumn.getHeaderStyleClass().add("order-entry-table-header-bid-put");
      askPutColumn.getHeaderStyleClass().add("order-entry-table-header-ask-put");

      // Fires only when the property holds a different list, not when the current list's contents
      // change, so only a full replacement of the rows rebuilds headers and overlays.
      proTableController.rowEntriesProperty().addListener((ChangeListener<ObservableList<ProTableRowEntry>>) (observable, oldValue, newValue) -> {
         updateRowEntries(oldValue, newValue);
      });

      // The Observer field is already assigned here because instance field initializers run before
      // the constructor body.
      orderEntryController.addObserver(OrderEntryEvent.Type.FOCUS, handleSecurityEntryFocusRequest);

      // The controller's focused expiration follows the read-only value the skin sets through
      // setFocusedOptionExpiration; its wrapper is likewise initialized before this line.
      proTableController.focusedOptionExpirationProperty().bind(focusedOptionExpirationProperty());

      // Every new item list, including the one set at the end of updateRowEntries, queues a scroll
      // to the last price.
      itemsProperty().addListener((ChangeListener<ObservableList<ProTableRowEntry>>) (observable, oldValue, newValue) -> {
         scheduleOnce.schedule();
      });

   }

   /**
    * Order matters: expanded dates are read from the old entries before anything changes; clearing
    * expandedExpirations must come before tearDownOverlays, because the skin's removal handler
    * looks each removed entry up through getExpirationOverlay and only finds the nodes it added
    * while the old cache is still in place; tearDownOverlays sizes the new cache from
    * expirationHeaderMapping, so headers are built first; setItems runs last so the scheduled
    * scroll sees the final state.
    */
   private void updateRowEntries(ObservableList<ProTableRowEntry> oldValue, ObservableList<ProTableRowEntry> newValue) {
      List<Date> expanded = detectCurrentExpandedExpirations(oldValue, newValue);

      expandedExpirations.clear();

      expirationHeaderMapping = buildExpirationHeaders(newValue);
      tearDownOverlays();

      // For example, if the old rows had two expirations expanded and the new rows carry a header
      // for only one of those dates, only that one is expanded again; dates with no header are
      // skipped.
      expanded.forEach(expiration -> {
         ProTableExpirationHeader header = expirationHeaderMapping.get(expiration);
         if (null != header) {
            header.getExpirationEntry().expand();
         }
      });

      setItems(newValue);
   }

   /**
    * Does nothing until the selected underlying has a quote; otherwise centers the row that the
    * target expiration maps the last price to.
    */
   private void scrollToLast() {
      Quote quote = selectedSecurityManager.getSelectedUnderlyingQuote();
      if (null == quote) {
         return;
      }

      ProTableExpirationEntry proTableExpirationEntry = getScrollTarget();
      if (null != proTableExpirationEntry) {
         scrollToCenter(proTableExpirationEntry.indexForPrice(quote.getLast()));
      }
   }

   /**
    * Matches by reference with ==, so only the very OptionExpiration instance held by an entry
    * counts; with no match the last-added expanded entry is used.
    */
   private ProTableExpirationEntry getScrollTarget() {
      OptionExpiration optionExpiration = getFocusedOptionExpiration();
      return expandedExpirations.stream()
            .filter(entry -> entry.getExpiration() == optionExpiration)
            .findFirst()
            .orElseGet(() -> ListUtil.getLast(expandedExpirations));
   }

   /**
    * Must run after expirationHeaderMapping is rebuilt, since its size presizes the new cache.
    */
   private void tearDownOverlays() {
      overlayCache.values().forEach(OptionExpirationOverlay::tearDown);
      overlayCache = new HashMap<>(expirationHeaderMapping.size());
   }

   /**
    * Compares the underlying security of the first strike's call in the first row's expiration;
    * both lists must be non-empty and that expiration must have at least one strike, or get(0)
    * throws.
    */
   public static boolean isSameUnderlying(List<ProTableRowEntry> oldValue, List<ProTableRowEntry> newValue) {
      ProTableRowEntry oldEntry = oldValue.get(0);
      ProTableRowEntry newEntry = newValue.get(0);

      Security oldUnderlyingSecurity = oldEntry.getExpiration().getStrikes().get(0).getCallSecurity().getUnderlyingSecurity();
      Security newUnderlyingSecurity = newEntry.getExpiration().getStrikes().get(0).getCallSecurity().getUnderlyingSecurity();

      return oldUnderlyingSecurity.equals(newUnderlyingSecurity);
   }

   /**
    * Returns the dates of the expanded expiration rows in the old list, but only when both lists
    * pass ListUtil.isPresent and share the underlying; a different underlying yields an empty
    * list, so nothing is expanded again.
    */
   private List<Date> detectCurrentExpandedExpirations(List<ProTableRowEntry> oldValue, List<ProTableRowEntry> newValue) {
      if (ListUtil.isPresent(oldValue) && ListUtil.isPresent(newValue) && isSameUnderlying(oldValue, newValue)) {

         return oldValue.stream()
            .flatMap(entry -> (entry instanceof ProTableExpirationEntry) ? Stream.of((ProTableExpirationEntry) entry) : Stream.empty())
            .filter(ProTableExpirationEntry::isExpanded)
            .map(ProTableRowEntry::getExpirationDate)
            .collect(Collectors.toList());
      }

      return Collections.emptyList();
   }

   /**
    * One header per expiration row, keyed by its date; Collectors.toMap throws
    * IllegalStateException if two expiration rows share a date.
    */
   public Map<Date, ProTableExpirationHeader> buildExpirationHeaders(ObservableList<ProTableRowEntry> entries) {
      if (!ListUtil.isPresent(entries)) {
         // When the list fails ListUtil.isPresent an empty map is used, so later header lookups
         // return null and tearDownOverlays starts an empty cache.
         return Collections.emptyMap();
      }

      return entries.stream()
            .filter(e -> e instanceof ProTableExpirationEntry).map(e -> (ProTableExpirationEntry)e)
            .map(expirationEntry -> new ProTableExpirationHeader(proTableController, this, expirationEntry, strikeColumn))
            .collect(Collectors.toMap(ProTableExpirationHeader::getOptionExpirationDate, Function.identity()));
   }

   // IMPLEMENTATION STARTS HERE

   @Override
   public SimpleTableRow createRow(CollectionView<ProTableRowEntry> tableView) {
      // Every row is a ProTableRow tied to this view.
      return new ProTableRow(this);
   }

   @Override
   protected Skin<?> createDefaultSkin() {
      return new OptionChainTableViewSkin(this);
   }

   public ProTableStrikeColumn getStrikeColumn() { return strikeColumn; }

   public ProTableController getProTableController() {
      return proTableController;
   }

   /**
    * Looks up by the expiration's date and returns null when the current rows have no header for
    * it.
    */
   public ProTableExpirationHeader getExpirationHeader(OptionExpiration expiration) {
      return expirationHeaderMapping.get(expiration.getDate());
   }

   /**
    * Kept as a field so one stable Observer instance is registered with the order-entry
    * controller; it forwards the event's security entry.
    */
   private final Observer<OrderEntryEvent> handleSecurityEntryFocusRequest = event -> {
      handleSecurityEntryFocusRequest(event.getSecurityEntry());
   };

   @SuppressWarnings("WeakerAccess")
   protected void handleSecurityEntryFocusRequest(SecurityEntry leg) {
      // Ignores events without a security entry and entries the controller cannot find, which it
      // reports as a negative index.
      if (null == leg) return;

      int index = proTableController.findIndexOf(leg);
      if (index < 0 ) return;

      scrollToCenter(index);

   }

   // EXPIRATION HEADER CODE STARTS HERE
   OptionExpirationOverlay getExpirationOverlay(ProTableExpirationEntry expirationEntry) {
      // Returns the cached overlay for the date or creates and caches one; the skin relies on
      // getting the same instance back to remove the node it added earlier.
      Date expirationDate = expirationEntry.getExpirationDate();

      OptionExpirationOverlay overlay = overlayCache.get(expirationDate);
      if (null != overlay) return overlay;

      overlay = new OptionExpirationOverlay(this, expirationEntry);
      overlayCache.put(expirationDate, overlay);
      return overlay;
   }

   public void showExpirationOverlay(ProTableExpirationEntry expirationEntry, boolean expanded) {
      // Adding skips duplicates so one entry never gets two overlay nodes; removing an entry that
      // is absent leaves the list unchanged.
      if (expanded) {
         if (!expandedExpirations.contains(expirationEntry)) {
            expandedExpirations.add(expirationEntry);
         }
      }
      else {
         expandedExpirations.remove(expirationEntry);
      }
   }

   // package-private for use by the skin
   ObservableList<ProTableExpirationEntry> getExpandedExpirations() {
      return expandedExpirations;
   }

   public ProTableQuoteColumn getBidCallColumn() {
      return bidCallColumn;
   }

   public ProTableQuoteColumn getAskCallColumn() {
      return askCallColumn;
   }

   public ProTableQuoteColumn getBidPutColumn() {
      return bidPutColumn;
   }

   public ProTableQuoteColumn getAskPutColumn() {
      return askPutColumn;
   }

   /**
    * Written only through the package-private setter by the skin; outside code sees the read-only
    * view, which the controller is bound to.
    */
   private final ReadOnlyObjectWrapper<OptionExpiration> focusedOptionExpiration = new ReadOnlyObjectWrapper<>(this, "focusedOptionExpiration");

   public OptionExpiration getFocusedOptionExpiration() {
      return focusedOptionExpiration.get();
   }

   public ReadOnlyObjectProperty<OptionExpiration> focusedOptionExpirationProperty() {
      return focusedOptionExpiration.getReadOnlyProperty();
   }

   /**
    * Called by the skin after scrolling with the expiration nearest the middle of the viewport, or
    * null.
    */
   void setFocusedOptionExpiration(OptionExpiration focusedOptionExpiration) {
      this.focusedOptionExpiration.set(focusedOptionExpiration);
   }
}
