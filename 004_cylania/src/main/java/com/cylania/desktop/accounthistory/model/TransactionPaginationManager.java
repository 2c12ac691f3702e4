/*
 * Loads an account's transactions page by page into an observable list that a view can bind to. A
 * change to the account, type, security or either date triggers a debounced reload: everything
 * held is discarded and the first page is requested. Later pages are appended only on demand
 * through loadNextPage. The current PaginatedResponse is shared state. Completion handlers compare
 * against it, and the total stored from the first page decides whether a later page can be
 * appended or the whole list must be rebuilt. Loading state and a "Showing x of y rows" text are
 * exposed as properties.
 */
package com.cylania.desktop.accounthistory.model;

import tasty.common.util.LocalDateUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.service.TransactionService;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionPaginationManager {
    private static final Logger logger = LoggerFactory.getLogger(TransactionPaginationManager.class);
    
    /**
     * Page size for each first-page request; next pages are requested from the previous response,
     * not with this value.
     */
    public static final int PER_PAGE = 200;
    
    private final TransactionService transactionService;
    
    private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");
    private final ObjectProperty<TransactionType> type = new SimpleObjectProperty<>(this, "type");
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
    private final ObjectProperty<LocalDate> startDate = new SimpleObjectProperty<>(this, "startDate");
    private final ObjectProperty<LocalDate> endDate = new SimpleObjectProperty<>(this, "endDate");
    private final ReadOnlyStringWrapper paginationDescription = new ReadOnlyStringWrapper(this, "paginationDescription");
    private final BooleanProperty loading = new SimpleBooleanProperty(this, "loading", false);
    
    /**
     * Wrapped directly by observableList, so capacity can be managed here while every element
     * change goes through observableList and its listeners see it.
     */
    private final ArrayList<Transaction> backingList = new ArrayList<>();
    private final ObservableList<Transaction> observableList = FXCollections.observableList(backingList);
    
    /**
     * Coalesces bursts of filter changes: each schedule call restarts a 250 ms wait on the JavaFX
     * run loop, and only the last one runs fetchFirstPageTransactions.
     */
    private Debounce debounce = new Debounce(JavaFxRunLoop.INSTANCE, 250L, this::fetchFirstPageTransactions);
    
    /**
     * Most recent request. It is replaced by each page fetch and set to null on reset, which lets
     * the first-page handler tell whether its response is still the current one.
     */
    private PaginatedResponse<Transaction> paginatedResponse;
    /**
     * Total item count reported by the first page, or -1 before one has loaded. Each next page's
     * total is compared with it.
     */
    private int lastTotalItems = -1;
    
    public TransactionPaginationManager(TransactionService transactionService) {
        this.transactionService = transactionService;
        
        // Both dates default to today and are set before the listeners are attached, so
        // construction itself schedules no fetch.
        setEndDate(LocalDate.now());
        setStartDate(LocalDate.now());
        
        // Raw listener shared by all five filter properties; any change, including to null, only
        // schedules a debounced reload.
        ChangeListener changeListener = (o, was, is) -> schedule();
        security.addListener(changeListener);
        account.addListener(changeListener);
        type.addListener(changeListener);
        startDate.addListener(changeListener);
        endDate.addListener(changeListener);
    }
    
    public void schedule() {
        debounce.schedule();
    }
    
    /**
     * Reloads from the first page only once the current request has completed. With no request, or
     * one still in flight, the call does nothing.
     */
    public void refresh() {
        if (null != paginatedResponse && paginatedResponse.isCompleted()) {
            schedule();
        }
    }
    
    /**
     * Runs on the debounce after the delay. State is cleared before the account check, so with no
     * account selected the view ends up empty instead of keeping the previous account's rows.
     */
    private void fetchFirstPageTransactions() {
        paginatedResponse = null;
        lastTotalItems = -1;
        observableList.clear();
        // Releases the array capacity grown by earlier pages once the list has been emptied.
        backingList.trimToSize();
        setPaginationDescription(null);
        
        Account account = getAccount();
        if (null == account) {
            return;
        }
        
        Date startDate = LocalDateUtil.convertToDate(getStartDate());
        Date endDate = LocalDateUtil.convertToDate(getEndDate());
        paginatedResponse = transactionService.getTransactionsFirstPage(PER_PAGE, account, getType(), startDate, endDate, getSecurity());
        // A null response means no request was started, so loading stays false and no listener is
        // registered.
        if (null == paginatedResponse) {
            return;
        }
        
        // Cleared again in handleFirstPageCompleted whichever way the request ends.
        setLoading(true);
        paginatedResponse.addCompleteListener(this::handleFirstPageCompleted);
    }
    
    /**
     * Applies a finished first page only if it is still the current request. A response superseded
     * by a newer fetch is ignored, apart from clearing loading.
     */
    private void handleFirstPageCompleted(RequestState requestState) {
        if (null == paginatedResponse) {
            setLoading(false);
            return;
        }
        // Identity check: the completed request must be the very object still held in
        // paginatedResponse.
        if (requestState == paginatedResponse) {
            if (paginatedResponse.isLoaded()) {
                // Grows the array once before addAll rather than repeatedly while adding.
                backingList.ensureCapacity(paginatedResponse.getItems().size());
                observableList.addAll(paginatedResponse.getItems());
                lastTotalItems = paginatedResponse.getPagination().getTotalItems();
                updatePaginationDescription();
            } else {
                // On failure the error message replaces the description and the list stays empty.
                setPaginationDescription(paginatedResponse.getErrorMessage());
            }
        }
        
        setLoading(false);
    }
    
    private void updatePaginationDescription() {
        Pagination pagination = paginatedResponse.getPagination();
        // Counts rows up to the end of the latest page; for example, offset 200 plus 200 current
        // items with 950 total gives "Showing 400 of 950 rows".
        int visibleItems = pagination.getItemOffset() + pagination.getCurrentItemCount();
        int totalItems = pagination.getTotalItems();
        setPaginationDescription(String.format("Showing %d of %d rows", visibleItems, totalItems));
    }
    
    public boolean hasNextPage() {
        return !(null == paginatedResponse || paginatedResponse.isLastPage());
    }
    
    /**
     * Returns the new request, or an error state when there is no further page or the current
     * response has not loaded. So only one follow-up request runs at a time.
     */
    public RequestState loadNextPage() {
        if (null == paginatedResponse) {
            return RequestState.error("No next page");
        }
        if (paginatedResponse.isLastPage()) {
            return RequestState.error("No next page");
        }
        if (paginatedResponse.isLoaded()) {
            // The held response is replaced before the new page arrives, so hasNextPage and
            // isFirstPage already describe the pending request.
            paginatedResponse = transactionService.getTransactionsNextPage(paginatedResponse);
            if (null != paginatedResponse) {
                setPaginationDescription("Loading...");
                paginatedResponse.addCompleteListener(this::handleNextPageCompleted);
                return paginatedResponse;
            }
            return RequestState.error("No next page");
        }
        return RequestState.error("Previous request still loading");
    }
    
    private void handleNextPageCompleted(RequestState requestState) {
        if (requestState.isLoaded()) {
            PaginatedResponse<Transaction> response = (PaginatedResponse<Transaction>) requestState;
            
            // For example, if the first page reported 950 rows and this page reports 951, the
            // offsets no longer line up with the rows already shown.
            if (response.getPagination().getTotalItems() != lastTotalItems) {
                // number of transactions has changed since first request, re-request entire thing
                refresh();
                return;
            }
            
            // Sized for existing rows plus the new page, so the append grows the array once.
            backingList.ensureCapacity(backingList.size() + response.getItems().size());
            observableList.addAll(response.getItems());
            updatePaginationDescription();
        } else {
            logger.warn("Failed to load next page {}", requestState.getDetailedStatus());
            // Rows already shown are kept, and the description shows the error instead of the row
            // count.
            setPaginationDescription(requestState.getErrorMessage());
        }
    }
    
    /**
     * The same list instance for the manager's lifetime; reloads clear and refill it in place, so
     * bindings to it stay valid.
     */
    public ObservableList<Transaction> getTransactions() {
        return observableList;
    }
    
    public Account getAccount() {
        return account.get();
    }
    
    public ObjectProperty<Account> accountProperty() {
        return account;
    }
    
    public void setAccount(Account account) {
        this.account.set(account);
    }
    
    public TransactionType getType() {
        return type.get();
    }
    
    public ObjectProperty<TransactionType> typeProperty() {
        return type;
    }
    
    public void setType(TransactionType type) {
        this.type.set(type);
    }
    
    public void setSecurity(Security security) {
        this.security.set(security);
    }
    
    public Security getSecurity() {
        return security.get();
    }
    
    public ObjectProperty<Security> securityProperty() {
        return security;
    }
    
    public LocalDate getStartDate() {
        return startDate.get();
    }
    
    public ObjectProperty<LocalDate> startDateProperty() {
        return startDate;
    }
    
    public void setStartDate(LocalDate startDate) {
        this.startDate.set(startDate);
    }
    
    public LocalDate getEndDate() {
        return endDate.get();
    }
    
    public ObjectProperty<LocalDate> endDateProperty() {
        return endDate;
    }
    
    public void setEndDate(LocalDate endDate) {
        this.endDate.set(endDate);
    }
    
    public boolean isLoading() {
        return loading.get();
    }
    
    public ReadOnlyBooleanProperty loadingProperty() {
        return loading;
    }
    
    private void setLoading(boolean flag) {
        loading.set(flag);
    }
    
    public String getPaginationDescription() {
        return paginationDescription.get();
    }
    
    /**
     * Callers get a read-only view; only this class changes the text.
     */
    public ReadOnlyStringProperty paginationDescriptionProperty() {
        return paginationDescription.getReadOnlyProperty();
    }
    
    private void setPaginationDescription(String value) {
        paginationDescription.set(value);
    }
    
    /**
     * True before any request has been made and after a reset, as well as when the current
     * response is the first page.
     */
    public boolean isFirstPage() {
        if (null == paginatedResponse) {
            return true;
        }
        return paginatedResponse.isFirstPage();
    }
}
