/*
 * Loads order chains page by page for the selected accounts and security, filtered by
 * winners/losers, open/closed and a look-back window in days, and keeps every loaded chain in one
 * list. A change to the account selection, the selected security, any filter or the window
 * restarts a debounce of 200. When it fires, the first page loads again. A separate schedule-once
 * check turns both options of a pair back on when both are off. fetchFirstPage clears the list and
 * keeps its response in paginatedResponse, which fetchNextPage hands back to the service to get
 * the following page. Both completion hooks append the returned items. A bound description string
 * reports the loading, error or count state.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DateHelper;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;

import com.cylania.util.StringUtil;

public class OrderChainsPaginationManager extends PaginationManager<OrderChain> {
  /**
   * Page size sent with every first-page request.
   */
  public static final int PER_PAGE_DEFAULT = 50;

  /**
   * Look-back choices in days; toStartAt turns 30, 90, 180 and 360 into calendar months or a year,
   * while 60 and any other value subtract plain days.
   */
  public static final int DAYS_BACK_30 = 30;
  public static final int DAYS_BACK_60 = 60;
  public static final int DAYS_BACK_90 = 90;
  public static final int DAYS_BACK_180 = 180;
  public static final int DAYS_BACK_360 = 360;

  private final SelectedSecurityController selectedSecurityController;
  private final OrderChainService orderChainService;
  private final SelectedAccountsManager selectedAccountsManager;

  /**
   * Holds the chains of all pages loaded since the last first-page fetch; its size is what
   * visibleCount reports.
   */
  private final List<OrderChain> observableList = FXCollections.observableArrayList();

  private final BooleanProperty includeWinners = new SimpleBooleanProperty(this, "includeWinners", true);
  private final BooleanProperty includeLosers = new SimpleBooleanProperty(this, "includeLosers", true);
  private final BooleanProperty includeOpen = new SimpleBooleanProperty(this, "includeOpen", true);
  private final BooleanProperty includeClosed = new SimpleBooleanProperty(this, "includeClosed", true);
  /**
   * Starts at 30; because getDaysBack unboxes this Integer into an int, a null value would throw
   * there.
   */
  private final ObjectProperty<Integer> daysBack = new SimpleObjectProperty<>(this, "daysBack", DAYS_BACK_30);
  private final ReadOnlyStringWrapper paginationDescription =
      new ReadOnlyStringWrapper(this, "paginationDescription");

  /**
   * Coalesces bursts of changes into a single loadFirstPage, so toggling several filters quickly
   * issues one request.
   */
  private final JavaFxLoopUpdater queryDebounce = JavaFxLoopUpdater.createDebounce(200);
  private final JavaFxLoopUpdater filterCheck = JavaFxLoopUpdater.createScheduleOnce();

  public OrderChainsPaginationManager(SelectedSecurityController selectedSecurityController,
                                      OrderChainService orderChainService,
                                      SelectedAccountsManager selectedAccountsManager,
                                      BiConsumer<RequestState, PaginatedResponse<OrderChain>> onFirstPageComplete,
                                      BiConsumer<RequestState, PaginatedResponse<OrderChain>> onNextPageComplete) {
    super(onFirstPageComplete, onNextPageComplete);
    this.selectedSecurityController = selectedSecurityController;
    this.orderChainService = orderChainService;
    this.selectedAccountsManager = selectedAccountsManager;

    // Never leave both options of a filter pair deselected.
    filterCheck
        .on((ObservableValue) includeWinners)
        .on((ObservableValue) includeLosers)
        .on((ObservableValue) includeOpen)
        .on((ObservableValue) includeClosed)
        .thenRun(() -> {
          // Example: losers is already off and the user unticks winners, so both flags are set
          // true again and the query runs with the pair fully included.
          if (!includeWinners() && !includeLosers()) {
            setIncludeWinners(true);
            setIncludeLosers(true);
          }
          if (!includeOpen() && !includeClosed()) {
            setIncludeOpen(true);
            setIncludeClosed(true);
          }
        });

    // These are the inputs of the service query, so a change to any of them reloads from the first
    // page.
    queryDebounce
        .on((BaseChangedEventer) selectedAccountsManager)
        .on(selectedSecurityController.selectedSecurityProperty())
        .on((ObservableValue) includeWinners)
        .on((ObservableValue) includeLosers)
        .on((ObservableValue) includeOpen)
        .on((ObservableValue) includeClosed)
        .on(daysBack)
        .thenRun(this::loadFirstPage);

    // Empty when nothing is loaded; otherwise the count followed by the singular or plural word
    // that pluralize picks for it. It lists only paginationProperty as a dependency, so it
    // recomputes when that property changes, not on each list change.
    StringBinding resultCount = Bindings.createStringBinding(() -> {
      int visibleCount = visibleCount();
      if (visibleCount == 0) {
        return "";
      }
      return String.format("%d %s", visibleCount,
          StringUtil.pluralize(visibleCount, "chain", "chains"));
    }, new Observable[]{paginationProperty()});
    // A null pagination means no page has arrived yet.
    StringBinding result =
        Bindings.when(paginationProperty().isNull())
            .then("Loading...")
            .otherwise(resultCount);

    // The states are checked in this order: while loading the text is empty, then a non-empty
    // error message wins, then "Loading..." for a null pagination, then the count.
    StringBinding initialLoadComplete = Bindings.when(errorMessageProperty().isNotEmpty())
        .then(errorMessageProperty())
        .otherwise(result);
    paginationDescription.bind(
        Bindings.when(loadingProperty())
            .then("")
            .otherwise(initialLoadComplete)
    );
  }

  @Override
  public void refresh() {
    // Goes through the debounce rather than loading directly, so a refresh merges with any pending
    // filter change into one reload.
    queryDebounce.schedule();
  }

  @Override
  protected PaginatedResponse<OrderChain> fetchFirstPage() {
    // Cleared before the request so the pages that follow are appended to a fresh list rather than
    // to the previous query's results.
    observableList.clear();
    Security security = selectedSecurityController.getSelectedSecurity();
    // The window always ends at the moment of the fetch.
    Date endAt = new Date();
    Date startAt = toStartAt(endAt, getDaysBack());

    // Kept in the inherited field so that fetchNextPage can ask the service for the page after it.
    paginatedResponse = orderChainService.getOrderChains(selectedAccountsManager.getObservableSelectedAccounts(),
        security, includeWinners(), includeLosers(), includeOpen(), includeClosed(),
        PER_PAGE_DEFAULT, startAt, endAt);
    return paginatedResponse;
  }

  /**
   * Example: 90 moves endAt back three calendar months, which can differ from 90 days, while 60
   * falls to the default branch and moves back exactly 60 days.
   */
  static Date toStartAt(Date endAt, int daysBack) {
    DateHelper dateHelper = DateHelper.withDate(endAt);
    switch (daysBack) {
      case DAYS_BACK_30:
        dateHelper.addMonth(-1);
        break;

      case DAYS_BACK_90:
        dateHelper.addMonth(-3);
        break;

      case DAYS_BACK_180:
        dateHelper.addMonth(-6);
        break;

      case DAYS_BACK_360:
        dateHelper.addYear(-1);
        break;

      default:
        dateHelper.addDay(-daysBack);
        break;
    }
    return dateHelper.toDate();
  }

  @Override
  protected void onFirstPageComplete(PaginatedResponse<OrderChain> response) {
    // Appends rather than replaces, relying on the clear in fetchFirstPage.
    observableList.addAll(response.getItems());
  }

  @Override
  protected PaginatedResponse<OrderChain> fetchNextPage() {
    // Continues from the response of the most recent first-page fetch.
    return orderChainService.getOrderChainsNextPage(paginatedResponse);
  }

  @Override
  protected void handleNextPageComplete(PaginatedResponse<OrderChain> response) {
    observableList.addAll(response.getItems());
  }

  @Override
  public int visibleCount() {
    // Counts the chains on all loaded pages, not just the latest page.
    return observableList.size();
  }

  public boolean includeWinners() {
    return includeWinners.get();
  }

  public BooleanProperty includeWinnersProperty() {
    return includeWinners;
  }

  public void setIncludeWinners(boolean includeWinners) {
    this.includeWinners.set(includeWinners);
  }

  public boolean includeLosers() {
    return includeLosers.get();
  }

  public BooleanProperty includeLosersProperty() {
    return includeLosers;
  }

  public void setIncludeLosers(boolean includeLosers) {
    this.includeLosers.set(includeLosers);
  }

  public boolean includeOpen() {
    return includeOpen.get();
  }

  public BooleanProperty includeOpenProperty() {
    return includeOpen;
  }

  public void setIncludeOpen(boolean includeOpen) {
    this.includeOpen.set(includeOpen);
  }

  public boolean includeClosed() {
    return includeClosed.get();
  }

  public BooleanProperty includeClosedProperty() {
    return includeClosed;
  }

  public void setIncludeClosed(boolean includeClosed) {
    this.includeClosed.set(includeClosed);
  }

  public int getDaysBack() {
    return daysBack.get();
  }

  public ObjectProperty<Integer> daysBackProperty() {
    return daysBack;
  }

  /**
   * Accepts any int; a value that is not one of the switch cases in toStartAt is treated as a
   * plain number of days.
   */
  public void setDaysBack(int daysBack) {
    this.daysBack.set(daysBack);
  }

  public String getPaginationDescription() {
    return paginationDescription.get();
  }

  public ReadOnlyStringProperty paginationDescriptionProperty() {
    return paginationDescription.getReadOnlyProperty();
  }
}
