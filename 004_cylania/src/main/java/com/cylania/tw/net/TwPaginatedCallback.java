/*
 * Callback for paginated list requests: on success the response is parsed into the target page
 * object, with the creator building each item, and failures go through the shared base handling.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestStateParser;

public class TwPaginatedCallback<K, T> extends BaseTwHttpCallback<PaginatedResponse<T>, T> {
    private final LruCache.Function<SourceHelper, T> creator;
    public TwPaginatedCallback(PaginatedResponse<T> response,
                               RequestStateParser<T, SourceHelper> parser,
                               InvalidSessionHandler invalidSessionHandler,
                               HttpExceptionHandler httpExceptionHandler,
                               JsonResponseConverter jsonResponseConverter,
                               LruCache.Function<SourceHelper, T> creator) {
        super(response, parser, invalidSessionHandler, httpExceptionHandler, jsonResponseConverter);
        this.creator = creator;
    }

    @Override
    public void onSuccess(SourceHelper response) {
        // The page object is the target itself, so this callback fills the same PaginatedResponse
        // the caller passed to paginate.
        TwResponseParserUtil.parsePaginatedResponse(target, parser, response, creator);
    }
}
