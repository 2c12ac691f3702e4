/*
 * Builds DXFeedStreamer instances for dependency injection. get() constructs a streamer through
 * the public constructor with a CometStreamerFactory and a JsonBuilderFactory taken from their
 * providers, then runs the members injector on the new instance before returning it. create() is a
 * static shorthand for the constructor. The asserts reject null arguments only when assertions are
 * enabled.
 */
package com.cylania.dx.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.CometStreamerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DXFeedStreamer_Factory implements Factory<DXFeedStreamer> {
    /**
     * Applies field and method injection to an already-constructed streamer; it runs after the
     * constructor, so the constructor cannot rely on anything it sets.
     */
    private final MembersInjector<DXFeedStreamer> dXFeedStreamerMembersInjector;
    private final Provider<CometStreamerFactory> cometStreamerFactoryProvider;
    private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

    public DXFeedStreamer_Factory(
        MembersInjector<DXFeedStreamer> dXFeedStreamerMembersInjector,
        Provider<CometStreamerFactory> cometStreamerFactoryProvider,
        Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
        assert dXFeedStreamerMembersInjector != null;
        this.dXFeedStreamerMembersInjector = dXFeedStreamerMembersInjector;
        assert cometStreamerFactoryProvider != null;
        this.cometStreamerFactoryProvider = cometStreamerFactoryProvider;
        assert jsonBuilderFactoryProvider != null;
        this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    }

    @Override
    public DXFeedStreamer get() {
        // The providers are read on every call, so each get() constructs a fresh instance from
        // whatever they supply at that moment.
        DXFeedStreamer instance = new DXFeedStreamer(
                cometStreamerFactoryProvider.get(), jsonBuilderFactoryProvider.get());
        // Injection must follow construction and precede the return, so callers never receive a
        // partly injected streamer.
        dXFeedStreamerMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DXFeedStreamer> create(
        MembersInjector<DXFeedStreamer> dXFeedStreamerMembersInjector,
        Provider<CometStreamerFactory> cometStreamerFactoryProvider,
        Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
        return new DXFeedStreamer_Factory(
            dXFeedStreamerMembersInjector, cometStreamerFactoryProvider, jsonBuilderFactoryProvider);
    }
}
