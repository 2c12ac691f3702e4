/*
 * Loads every page of a paginated endpoint in sequence, each request starting from the next-page
 * parameters of the page before.
 */
package com.cylania.tw.util;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads every page of a paginated endpoint into one list.
 */
public class TwPaginationHelper {

    /**
     * At most 250 items per request, so a 600-item listing needs three or more requests.
     */
    public static final int PAGE_SIZE = 250;

    private final DoughLogger logger;

    @Inject
    public TwPaginationHelper(DoughLoggerFactory loggerFactory) {
        this.logger = loggerFactory.getLogger(TwPaginationHelper.class);
    }

    /**
     * Fetches page after page into items; the result completes after the last page, or with the
     * first failed page's error.
     */
    public <T> RequestState fetchAll(TwHttpClient twHttpClient, RequestParameters params, List<T> items,
                                     RequestStateParser<T, SourceHelper> parser,
                                     LruCache.Function<SourceHelper, T> creator, String... path) {
        // The caller's state completes once, either when the final page is added or when a page
        // fails.
        RequestState result = new RequestState();
        // Starts at offset 0; any pagination the caller had already set on params is overwritten.
        fetchPage(twHttpClient, params.setPaginationParams(0, PAGE_SIZE), items, parser, creator, result, path);
        return result;
    }

    private <T> void fetchPage(TwHttpClient twHttpClient, RequestParameters params, List<T> items,
                               RequestStateParser<T, SourceHelper> parser, LruCache.Function<SourceHelper, T> creator,
                               RequestState result, String... path) {
        // Each page gets its own response object, and the request parameters it carries are what
        // getNextPaginationParams() uses to work out the following page.
        PaginatedResponse<T> page = new PaginatedResponse<>();
        page.setItems(new ArrayList<>());
        page.setRequestParameters(params);
        twHttpClient.paginate(params, page, parser, creator, path);
        page.addCompleteListener(rs -> {
            if (!rs.isLoaded()) {
                // On failure the pages already appended stay in items, so the caller sees a
                // partial list next to the error state.
                logger.warn("Failed to load a page of {}: {}", String.join("/", path), rs.getErrorMessage());
                result.syncWithAnotherRequest(rs);
                return;
            }
            // Pages are appended in request order to the caller's list, which is added to, never
            // cleared.
            items.addAll(page.getItems());
            RequestParameters next = page.getNextPaginationParams();
            // Stops when the page says it is the last or no next parameters exist, which also
            // guards against requesting an endless series of pages.
            if (page.isLastPage() || null == next) {
                result.setLoaded();
            } else {
                fetchPage(twHttpClient, next, items, parser, creator, result, path);
            }
        });
    }
}
