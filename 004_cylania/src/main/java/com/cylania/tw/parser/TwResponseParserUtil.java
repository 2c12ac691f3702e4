/*
 * Unpacks response envelopes into models. A response with an "error" field goes to TwErrorParser;
 * otherwise its "data" child goes to a per-resource parser. parseSingular fills one model.
 * parseItems builds one item per element of data's "items" array, adds each to a collection and
 * marks a separate result loaded. parsePaginatedResponse reads "pagination" first and makes sure
 * the response has an items collection. It then hands off to parseItems, passing the response as
 * both the collection owner and the result. The class keeps no state between calls.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.parser.PaginationParser;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class TwResponseParserUtil {
    private TwResponseParserUtil() {
    }

    /**
     * Used to parse resources where there is only one.
     */
    public static <T> void parseSingular(T model, RequestStateParser<T,SourceHelper> parser, SourceHelper sourceHelper) {
        // An error envelope wins over any data that may also be present. A model that is not a
        // RequestState gets no error recorded and is left untouched.
        if (sourceHelper.hasField("error")) {
            if (model instanceof RequestState) {
                TwErrorParser.INSTANCE.parse((RequestState) model, sourceHelper);
            }
            return;
        }

        final SourceHelper data = sourceHelper.getChild("data");

        // A missing "data" child counts as an empty, successful response: the model is marked
        // loaded and the parser is never run.
        if (null == data) {
            if (model instanceof RequestState) {
                ((RequestState) model).setLoaded();
            }
            return;
        }

        // Nothing here marks the model loaded after the parser runs, so that is left to the parser
        // itself.
        parser.parse(model, data);
    }

    /**
     * targetResult carries the loaded or error state, while targetItems receives the parsed items.
     * parsePaginatedResponse passes the same response object for both.
     */
    public static <T,S extends RequestState> void parseItems(Collection<T> targetItems, S targetResult,
                                                             RequestStateParser<T, SourceHelper> itemParser,
                                                             SourceHelper sourceHelper,
                                                             LruCache.Function<SourceHelper, T> itemCreator) {
        if (sourceHelper.hasField("error")) {
            TwErrorParser.INSTANCE.parse(targetResult, sourceHelper);
            return;
        }

        final SourceHelper data = sourceHelper.getChild("data");

        if (null == data) {
            targetResult.setLoaded();
            return;
        }

        final SourceArrayHelper items = data.getArray("items");

        // A missing "items" array still ends as loaded, with nothing added. An empty array also
        // leaves the collection unchanged.
        if (null == items) {
            targetResult.setLoaded();
            return;
        }

        // For each element, itemCreator builds the target from the element's source, then
        // itemParser fills it. Items are appended in array order after anything the collection
        // already holds, so repeated calls accumulate.
        for (int i = 0; i < items.length(); i++) {
            final SourceHelper item = items.getChild(i);
            final T target = itemCreator.apply(item);
            itemParser.parse(target, item);
            targetItems.add(target);
        }

        targetResult.setLoaded();
    }

    public static <T> void parsePaginatedResponse(PaginatedResponse<T> response,
                                                  RequestStateParser<T,SourceHelper> itemParser,
                                                  SourceHelper sourceHelper,
                                                  LruCache.Function<SourceHelper, T> itemCreator) {
        final SourceHelper paginationHelper = sourceHelper.getChild("pagination");

        // Pagination is replaced only when a "pagination" child exists. For example, a page whose
        // current item count is 25 gets an ArrayList with initial capacity 25, but no elements
        // yet.
        if (null != paginationHelper) {
            Pagination pagination = new Pagination();
            PaginationParser.INSTANCE.parse(pagination, paginationHelper);
            response.setPagination(pagination);

            // An existing items collection is kept and appended to; a new one created when
            // pagination is present is sized to the page's current item count.
            if (null == response.getItems()) {
                response.setItems(new ArrayList<>(pagination.getCurrentItemCount()));
            }
        }

        // If there is no pagination and no items collection yet, an empty one is created.
        if (null == response.getItems()) {
            response.setItems(new ArrayList<>());
        }

        // A PaginatedResponse is itself the RequestState, so it passes as both the item owner and
        // the result that errors and loaded state are written to.
        parseItems(response.getItems(), response, itemParser, sourceHelper, itemCreator);
    }
}
