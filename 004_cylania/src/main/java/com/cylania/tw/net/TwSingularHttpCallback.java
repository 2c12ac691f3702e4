/*
 * Callback for single-object requests: on success the parser writes the response straight into the
 * target without an item creator, and failures use the shared base handling.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestStateParser;

public class TwSingularHttpCallback<T> extends BaseTwHttpCallback<T, T> {
    public TwSingularHttpCallback(T target, RequestStateParser<T, SourceHelper> parser,
                                  JsonResponseConverter jsonResponseConverter,
                                  InvalidSessionHandler invalidSessionHandler,
                                  HttpExceptionHandler httpExceptionHandler) {
        super(target, parser, invalidSessionHandler, httpExceptionHandler, jsonResponseConverter);
    }

    @Override
    public void onSuccess(SourceHelper response) {
        // Target and parsed type are the same T, so the parser writes into the object the caller
        // passed.
        TwResponseParserUtil.parseSingular(target, parser, response);
    }
}
