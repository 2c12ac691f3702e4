/*
 * Implemented by HttpContentStackService, which asks the server, and by
 * CachingContentStackService, which wraps it.
 */
package com.cylania.tw.contentstack;

import com.cylania.util.WrappedRequestState;

/**
 * Reads texts kept in the content service.
 */
public interface ContentStackService {

    WrappedRequestState<ContentStackEntry> fetchEntry(ContentStackEntryIdentifier identifier);

}
