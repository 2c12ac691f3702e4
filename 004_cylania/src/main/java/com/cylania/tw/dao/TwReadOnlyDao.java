/*
 * Builds request paths that begin with a fixed base segment and hands them, along with the shared
 * parser, to the HTTP client for list, single-item, refresh and paged reads. Each read fills a
 * container in place and returns it, so results arrive through the target rather than through a
 * new object. Some reads clear the target's request state before the client call. manualRefresh,
 * updateIndex and the plain index leave that state as it is.
 */
package com.cylania.tw.dao;

import com.cylania.boule.BouleArray;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.List;

/**
 * This class acts as the data access object implementation for TW.  It provides a simple API to
 * index and show resources that come back from the tw API.
 */
public class TwReadOnlyDao<T> {
    protected final TwHttpClient twHttpClient;
    /**
     * First segment of every path built here; each path helper puts it at index zero.
     */
    protected final String basePath;
    protected final TwDaoAdapter<T> daoAdapter;
    protected final RequestStateParser<T, SourceHelper> parser;

    public TwReadOnlyDao(final TwHttpClient twHttpClient, final String basePath,
                         final TwDaoAdapter<T> daoAdapter, final RequestStateParser<T, SourceHelper> parser) {
        this.twHttpClient = twHttpClient;
        this.basePath = basePath;
        this.daoAdapter = daoAdapter;
        this.parser = parser;
    }

    /**
     * Puts basePath in front of the given segments; a null or empty array gives just the base.
     * With base "accounts", ["a","b"] becomes ["accounts","a","b"]. The caller's array is not
     * changed.
     */
    public String[] createPath(final String[] path) {
        if (null == path || path.length == 0) {
            return new String[]{basePath};
        }

        String[] newPath = new String[path.length + 1];
        newPath[0] = basePath;
        System.arraycopy(path, 0, newPath, 1, path.length);

        return newPath;
    }

    /**
     * Places the id right after basePath and the suffix after the id. With base "accounts", id
     * "42" and ["orders"] the result is ["accounts","42","orders"]; a null or empty suffix gives
     * ["accounts","42"].
     */
    public String[] createIdPathSuffix(final String id, final String[] suffix) {
        if (null == suffix || suffix.length == 0) {
            return new String[]{basePath, id};
        }

        String[] newSuffix = new String[2 + suffix.length];
        newSuffix[0] = basePath;
        newSuffix[1] = id;
        System.arraycopy(suffix, 0, newSuffix, 2, suffix.length);

        return newSuffix;
    }

    /**
     * Unlike createIdPathSuffix, this puts the id last, after the given segments: id "42" with
     * ["p","q"] gives ["accounts","p","q","42"]. The copy fills slots 1 through path.length,
     * leaving the final slot for the id.
     */
    public String[] createIdPath(final String id, final String[] path) {
        if (null == path || path.length == 0) {
            return new String[]{basePath, id};
        }

        String[] newPath = new String[2 + path.length];
        newPath[0] = basePath;
        System.arraycopy(path, 0, newPath, 1, path.length);
        newPath[newPath.length - 1] = id;

        return newPath;
    }

    /**
     * Starts from a new empty ArrayProxy on each call, so there is no earlier request state to
     * reset; the creator is passed through for building each item.
     */
    public ArrayProxy<T> index(final LruCache.Function<SourceHelper, T> creator, final String... path) {
        final ArrayProxy<T> items = new ArrayProxy<>();
        final String[] realPath = createPath(path);
        twHttpClient.index(items, parser, creator, realPath);
        return items;
    }

    public <C extends ArrayProxyMap<String, T>> C index(final LruCache.Function<SourceHelper, T> creator,
                                                        final C items,
                                                        final String... path) {
        final RequestParameters parameters = new RequestParameters();
        return index(parameters, creator, items, path);
    }

    /**
     * Resets the caller's collection before the client call so that state from an earlier load
     * does not carry over; the other map overload reaches here with empty parameters.
     */
    public <C extends ArrayProxyMap<String, T>> C index(final RequestParameters parameters,
                                                        final LruCache.Function<SourceHelper, T> creator,
                                                        final C items,
                                                        final String... path) {
        final String[] realPath = createPath(path);
        items.resetRequestState();
        twHttpClient.index(parameters, items, parser, creator, realPath);
        return items;
    }

    /**
     * Makes the same request as index, but into a target the caller already holds, and without
     * resetting its request state first.
     */
    public <R extends RequestState & BouleArray<T>> void updateIndex(final RequestParameters parameters,
                                                                     final R target,
                                                                     final LruCache.Function<SourceHelper, T> creator,
                                                                     final String... path) {
        final String[] realPath = createPath(path);
        twHttpClient.index(parameters, target, parser, creator, realPath);
    }

    /**
     * The path is basePath plus the given segments with no id; the reset only runs when the target
     * itself tracks request state.
     */
    public T show(final T target, final String... path) {
        final String[] realPath = createPath(path);
        if (target instanceof RequestState) {
            ((RequestState)target).resetRequestState();
        }

        twHttpClient.show(target, parser, realPath);
        return target;
    }

    /**
     * Gets the target's id from the adapter and requests basePath, id, then suffix; it does not
     * reset request state, which refresh does before calling here.
     */
    public T manualRefresh(final T target, final String... suffix) {
        final String id = daoAdapter.extractId(target);

        final String[] path = createIdPathSuffix(id, suffix);

        twHttpClient.show(target, parser, path);
        return target;
    }

    /**
     * Same as the other manualRefresh, but sends the given request parameters with the call.
     */
    public T manualRefresh(final RequestParameters parameters,
                           final T target,
                           final String... suffix) {
        final String id = daoAdapter.extractId(target);

        final String[] path = createIdPathSuffix(id, suffix);

        twHttpClient.show(parameters, target, parser, path);
        return target;
    }

    /**
     * Resets the target's request state when it has one, then delegates to manualRefresh for the
     * id-based path.
     */
    public T refresh(final T target, final String... suffix) {
        if (target instanceof RequestState) {
            ((RequestState) target).resetRequestState();
        }

        return manualRefresh(target, suffix);
    }

    /**
     * Wraps the caller's list and parameters in a new PaginatedResponse before the client call, so
     * the response already holds both when it is handed to the client.
     */
    public <C extends List<T>> PaginatedResponse<T> pagination(final RequestParameters parameters,
                                                               final LruCache.Function<SourceHelper, T> creator,
                                                               final C items,
                                                               final String... path) {
        final String[] realPath = createPath(path);
        final PaginatedResponse<T> response = new PaginatedResponse<>();
        response.setItems(items);
        response.setRequestParameters(parameters);
        twHttpClient.paginate(parameters, response, parser, creator, realPath);
        return response;
    }
}
