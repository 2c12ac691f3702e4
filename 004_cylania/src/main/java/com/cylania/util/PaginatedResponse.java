/*
 * Holds one page of a paged request: its items, the paging data, the request's parameters and a
 * caller context. The parameters are stored with their paging values removed, so the next and
 * previous methods can rebuild the same request with a shifted page offset.
 */
package com.cylania.util;

import com.cylania.net.RequestParameters;

import java.util.List;

public class PaginatedResponse<T> extends RequestState {

    private Pagination pagination;
    private List<T> items;
    private RequestParameters requestParameters;
    private Object context;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public boolean isPaginated() {
        return null != pagination;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    /**
     * With no pagination the response counts as a single page that is both first and last.
     */
    public boolean isLastPage() {
        if (null == pagination) {
            return true;
        }
        return pagination.isLastPage();
    }

    public boolean isFirstPage() {
        if (null == pagination) {
            return true;
        }
        return pagination.isFirstPage();
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        // Builds a new RequestParameters from the caller's pairs and strips its paging values
        // before storing it.
        this.requestParameters = new RequestParameters(requestParameters.getPairs()).removePaginationParams();
    }

    public RequestParameters getNextPaginationParams() {
        // Returns null when there is no pagination, no further page or no stored parameters;
        // otherwise the stored pairs get offset + 1 with the same page size, so offset 2 at 50 per
        // page asks for offset 3.
        if (null == pagination || !pagination.hasNextPage() || null == requestParameters) {
            return null;
        }
        final RequestParameters params = new RequestParameters(requestParameters.getPairs());
        return params.setPaginationParams(pagination.getPageOffset() + 1, pagination.getPerPage());
    }

    public RequestParameters getPreviousPaginationParams() {
        // Works like the next-page method, but with offset - 1.
        if (null == pagination || !pagination.hasPreviousPage() || null == requestParameters) {
            return null;
        }
        final RequestParameters params = new RequestParameters(requestParameters.getPairs());
        return params.setPaginationParams(pagination.getPageOffset() - 1, pagination.getPerPage());
    }
}
