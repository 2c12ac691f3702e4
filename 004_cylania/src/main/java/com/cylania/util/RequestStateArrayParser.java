/*
 * Narrows the generic parser contract to sources read through a SourceArrayHelper.
 */
package com.cylania.util;

import com.cylania.mapping.SourceArrayHelper;

public interface RequestStateArrayParser<T extends RequestState> extends RequestStateParser<T, SourceArrayHelper> {
    void parse(T requestState, SourceArrayHelper sourceHelper);
}
