/*
 * Narrows the generic parser contract to SourceHelper sources. It also supplies one shared parser
 * whose parse leaves both the state and the source untouched.
 */
package com.cylania.util;

import com.cylania.mapping.SourceHelper;

public interface RequestStateModelParser<T extends RequestState> extends RequestStateParser<T, SourceHelper> {
    public static final RequestStateModelParser<RequestState> EMPTY_BODY_RESPONSE_PARSER = new RequestStateModelParser<RequestState>() {
        @Override
        public void parse(RequestState requestState, SourceHelper sourceHelper) {

        }
    };
    void parse(T requestState, SourceHelper sourceHelper);
}
