/*
 * Drives page-by-page loading of a list shown in a CollectionView. Subclasses make the actual
 * requests and merge the results. loadFirstPage resets all state and starts the first request.
 * Once that request completes, loadNextPage fetches later pages one at a time; it is called
 * directly or by the end-of-scroll handler that attach installs. The newest request is kept in
 * paginatedResponse and the first page's total in lastTotalItems, and progress is published
 * through the read-only loading, pagination and errorMessage properties. On each completion the
 * subclass hook runs first, then the callback, then the pagination property is set.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.util.function.BiConsumer;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.CollectionUtil;
import com.cylania.util.ListUtil;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.event.CollectionViewEvent;

/**
 * Handles collection view and pagination relationship
 */
public abstract class PaginationManager<T> {

    private static final Logger logger = LoggerFactory.getLogger(PaginationManager.class);

    // region Constructor Variables

    private final BiConsumer<RequestState, PaginatedResponse<T>> onNextPageLoaded;
    private final BiConsumer<RequestState, PaginatedResponse<T>> onFirstPageLoaded;

    // endregion
    // region Read Only Properties

    private ReadOnlyBooleanWrapper loading = new ReadOnlyBooleanWrapper(this, "loading");
    /**
     * Null while no page is known: cleared by loadFirstPage and while each next page is in flight,
     * so visibleCount and totalCount read 0 during those times.
     */
    private ReadOnlyObjectWrapper<Pagination> pagination = new ReadOnlyObjectWrapper<>(this, "pagination");
    private ReadOnlyStringWrapper errorMessage = new ReadOnlyStringWrapper(this, "errorMessage");

    // endregion
    // region Regular Instance Variables

    protected PaginatedResponse<T> paginatedResponse;
    private CollectionView<?> collectionView;
    /**
     * Total item count from the first page, or -1 when no first page has loaded successfully; each
     * loaded next page is checked against it.
     */
    private int lastTotalItems = -1;

    // endregion

    // region Constructor

    public PaginationManager(BiConsumer<RequestState, PaginatedResponse<T>> onFirstPageLoaded,
                             BiConsumer<RequestState, PaginatedResponse<T>> onNextPageLoaded) {
        this.onFirstPageLoaded = onFirstPageLoaded;
        this.onNextPageLoaded = onNextPageLoaded;
    }

    // endregion

    public <U> void attach(CollectionView<U> collectionView) {
        this.collectionView = collectionView;

        // Watch collectionView scroller for scrollReachedEnd event
        collectionView.addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, event -> {
            event.consume();
            // The last item is captured before loading so the view can scroll back to it after the
            // new page is added, and only if the request reports loaded.
            U last = ListUtil.getLast(collectionView.getItems());
            loadNextPage().addCompleteListener(requestState -> {
                if (requestState.isLoaded()) {
                    collectionView.scrollTo(last);
                }
            });
        });
    }

    /**
     * Refuses with an error state when there is no first page, the last page is reached or the
     * current request is unfinished, so next-page requests never overlap.
     */
    public RequestState loadNextPage() {
        if (null == paginatedResponse) {
            return RequestState.error("No next page");
        }

        if (paginatedResponse.isLastPage()) {
            return RequestState.error("No next page");
        }

        if (!paginatedResponse.isLoaded()) {
            return RequestState.error("Previous request still loading");
        }

        paginatedResponse = fetchNextPage();
        if (null != paginatedResponse) {
            pagination.set(null);
            PaginatedResponse<T> response = paginatedResponse;
            paginatedResponse.addCompleteListener(requestState -> {
                // A later loadFirstPage call may have replaced the response; results for an
                // older request are ignored.
                if (response != paginatedResponse) {
                    return;
                }
                if (requestState.isLoaded()) {
                    // A total that differs from the first page's, for example 120 then 121, runs
                    // refresh() instead of appending, and returns before onNextPageLoaded or the
                    // pagination update.
                    if (paginatedResponse.getPagination().getTotalItems() != lastTotalItems) {
                        refresh();
                        return;
                    } else {
                        handleNextPageComplete(paginatedResponse);
                    }

                    onNextPageLoaded.accept(requestState, paginatedResponse);
                    pagination.set(paginatedResponse.getPagination());
                } else {
                    // On failure the pagination property stays null and only the error message is
                    // published.
                    logger.warn("Failed to load next page {}", requestState.getDetailedStatus());
                    errorMessage.set(requestState.getErrorMessage());
                }
            });
            return paginatedResponse;
        } else {
            return RequestState.error("No next page");
        }
    }

    public abstract void refresh();

    /**
     * Returns the request for the page after the current response, or null, which loadNextPage
     * reports as an error.
     */
    protected abstract PaginatedResponse<T> fetchNextPage();

    protected abstract void handleNextPageComplete(PaginatedResponse<T> response);

    /**
     * Resetting first means completions of earlier requests no longer match paginatedResponse and
     * are ignored.
     */
    public void loadFirstPage() {
        paginatedResponse = null;
        lastTotalItems = -1;
        loading.set(false);
        pagination.set(null);

        // Scrolls to the top only when a view is attached and already holds items.
        if (null != collectionView && CollectionUtil.isPresent(collectionView.getItems())) {
            collectionView.scrollTo(0);
        }
        paginatedResponse = fetchFirstPage();

        // A null request leaves loading false and pagination null.
        if (null == paginatedResponse) {
            return;
        }

        loading.set(true);

        paginatedResponse.addCompleteListener(state -> {
            if (null == paginatedResponse) {
                loading.set(false);
                return;
            }

            // Only the current request passes this identity check; a request replaced by a later
            // loadFirstPage skips every update but still clears loading.
            if (state == paginatedResponse) {
                if (paginatedResponse.isLoaded()) {
                    lastTotalItems = paginatedResponse.getPagination().getTotalItems();
                    onFirstPageComplete(paginatedResponse);

                    onFirstPageLoaded.accept(state, paginatedResponse);
                    pagination.set(paginatedResponse.getPagination());
                    errorMessage.set(null);
                } else {
                    // A failed first page still goes through both hooks and publishes its error
                    // message.
                    lastTotalItems = -1;
                    onFirstPageComplete(paginatedResponse);
                    onFirstPageLoaded.accept(state, paginatedResponse);

                    pagination.set(paginatedResponse.getPagination());
                    errorMessage.set(paginatedResponse.getErrorMessage());
                }
            }
            loading.set(false);
        });
    }

    /**
     * Items up to the end of the current page: offset 50 with 25 items gives 75.
     */
    public int visibleCount() {
        Pagination pagination = getPagination();
        if (null == pagination) {
            return 0;
        } else {
            return pagination.getItemOffset() + pagination.getCurrentItemCount();
        }
    }

    public int totalCount() {
        Pagination pagination = getPagination();
        if (null == pagination) {
            return 0;
        } else {
            return pagination.getTotalItems();
        }
    }

    protected abstract PaginatedResponse<T> fetchFirstPage();

    protected abstract void onFirstPageComplete(PaginatedResponse<T> response);

    public ReadOnlyBooleanProperty loadingProperty() {
        return this.loading.getReadOnlyProperty();
    }

    public boolean isLoading() {
        return this.loadingProperty().get();
    }

    public Pagination getPagination() {
        return pagination.get();
    }

    public ReadOnlyObjectProperty<Pagination> paginationProperty() {
        return pagination.getReadOnlyProperty();
    }

    public String getErrorMessage() {
        return errorMessage.get();
    }

    public ReadOnlyStringProperty errorMessageProperty() {
        return errorMessage.getReadOnlyProperty();
    }
}
