/*
 * Callback for list endpoints: on success it fills the target collection with items built from the
 * response, and it reuses the base class for failure handling.
 */
package com.cylania.tw.net;

import com.cylania.boule.BouleArray;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.LruCache;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.Collection;

public class TwBouleArrayCallback<T, R extends RequestState & BouleArray<T>> extends BaseTwHttpCallback<R, T> {
    private final LruCache.Function<SourceHelper, T> creator;

    public TwBouleArrayCallback(R target, RequestStateParser<T, SourceHelper> parser,
                                InvalidSessionHandler invalidSessionHandler,
                                HttpExceptionHandler httpExceptionHandler,
                                JsonResponseConverter jsonResponseConverter,
                                LruCache.Function<SourceHelper, T> creator) {
        super(target, parser, invalidSessionHandler, httpExceptionHandler, jsonResponseConverter);
        this.creator = creator;
    }

    @Override
    public void onSuccess(SourceHelper response) {
        // The one target is passed twice, as the collection that receives the items and as the
        // RequestState that records how the request went; the creator maps a SourceHelper to a new
        // item.
        TwResponseParserUtil.parseItems((Collection) target, (RequestState) target, parser, response,
                creator);
    }
}
