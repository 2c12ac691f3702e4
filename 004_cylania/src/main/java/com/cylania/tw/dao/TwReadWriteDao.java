/*
 * Adds writes on top of the read DAO. create serializes the whole target to JSON and sends it
 * under the base path, while update, patch and delete address basePath, the parent segments, then
 * the target's id. Every write resets the target's request state before the client call and
 * returns the same target. save chooses between create and update by whether the adapter yields an
 * id.
 */
package com.cylania.tw.dao;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.Objects;

/**
 * This class extends the base tw dao to provide basic support for creating, updating, and deleting
 * resources.
 */
public class TwReadWriteDao<T extends RequestState> extends TwReadOnlyDao<T> {
    protected final JsonObjectSerializer<T> serializer;
    protected final JsonBuilderFactory jsonBuilderFactory;

    public TwReadWriteDao(final TwHttpClient twHttpClient,
                          final String basePath,
                          final TwDaoAdapter<T> daoAdapter,
                          final RequestStateParser<T, SourceHelper> parser,
                          final JsonObjectSerializer<T> serializer,
                          final JsonBuilderFactory jsonBuilderFactory) {
        super(twHttpClient, basePath, daoAdapter, parser);
        this.serializer = serializer;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * The path has no id, only basePath and parentPath, because the target has no id to place in
     * it.
     */
    public T create(final T target, final String... parentPath) {
        target.resetRequestState();

        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        serializer.serialize(target, json);

        final String[] path = createPath(parentPath);

        twHttpClient.create(json, target, parser, path);
        return target;
    }

    /**
     * A null id from the adapter sends the target to create; any other id sends it to update.
     */
    public T save(final T target, final String... parentPath) {
        final String id = daoAdapter.extractId(target);

        if (null == id) {
            return create(target, parentPath);
        } else {
            return update(target, parentPath);
        }
    }

    /**
     * Throws NullPointerException when the target has no id, before any state is reset or JSON is
     * built. With base "orders", parent ["acct"] and id "7", the path is ["orders","acct","7"].
     */
    public T update(final T target, final String... parentPath) {
        final String id = daoAdapter.extractId(target);

        Objects.requireNonNull(id);

        target.resetRequestState();

        final JsonObjectBuilder json = jsonBuilderFactory.createObject();
        serializer.serialize(target, json);

        final String[] path = createIdPath(id, parentPath);

        twHttpClient.update(json, target, parser, path);
        return target;
    }

    /**
     * Sends the caller's patchParams as given instead of serializing the target, so only those
     * fields go out; a null id throws as it does in update.
     */
    public T patch(final T target, final JsonObjectBuilder patchParams, final String... parentPath) {
        final String id = daoAdapter.extractId(target);
        Objects.requireNonNull(id);

        target.resetRequestState();

        final String[] path = createIdPath(id, parentPath);
        twHttpClient.patch(patchParams, target, parser, path);
        return target;
    }

    /**
     * Sends no body; it needs a non-null id and uses the same id-last path as update.
     */
    public T delete(final T target, final String... parentPath) {
        final String id = daoAdapter.extractId(target);

        Objects.requireNonNull(id);

        target.resetRequestState();

        final String[] path = createIdPath(id, parentPath);

        twHttpClient.delete(target, parser, path);
        return target;
    }
}
