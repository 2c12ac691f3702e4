/*
 * Fills the six injected fields of a FollowController from providers. injectMembers asks each
 * provider for a value and assigns it straight to the package-private field, which requires this
 * class to share FollowController's package. The static inject methods do the same for one field
 * at a time. FollowController_Factory calls injectMembers right after construction.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.follow.service.TraderService;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.ui.net.TraderStreamerManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowController_MembersInjector implements MembersInjector<FollowController> {
    private final Provider<TraderStreamerManager> traderStreamerManagerProvider;
    private final Provider<TraderService> traderServiceProvider;
    private final Provider<OrderEntryManager> orderEntryManagerProvider;
    private final Provider<OrderEntryController> orderEntryControllerProvider;
    private final Provider<AppSession> appSessionProvider;
    private final Provider<QuoteService> quoteServiceProvider;

    public FollowController_MembersInjector(Provider<TraderStreamerManager> traderStreamerManagerProvider, Provider<TraderService> traderServiceProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryController> orderEntryControllerProvider, Provider<AppSession> appSessionProvider, Provider<QuoteService> quoteServiceProvider) {
        // These asserts run only when assertions are enabled; without them a null provider is
        // stored and fails with a NullPointerException only when injection first calls its get.
        assert traderStreamerManagerProvider != null;
        this.traderStreamerManagerProvider = traderStreamerManagerProvider;
        assert traderServiceProvider != null;
        this.traderServiceProvider = traderServiceProvider;
        assert orderEntryManagerProvider != null;
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        assert orderEntryControllerProvider != null;
        this.orderEntryControllerProvider = orderEntryControllerProvider;
        assert appSessionProvider != null;
        this.appSessionProvider = appSessionProvider;
        assert quoteServiceProvider != null;
        this.quoteServiceProvider = quoteServiceProvider;
    }

    /**
     * Static shortcut to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<FollowController> create(Provider<TraderStreamerManager> traderStreamerManagerProvider, Provider<TraderService> traderServiceProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryController> orderEntryControllerProvider, Provider<AppSession> appSessionProvider, Provider<QuoteService> quoteServiceProvider) {
        return
                new FollowController_MembersInjector(traderStreamerManagerProvider, traderServiceProvider, orderEntryManagerProvider, orderEntryControllerProvider, appSessionProvider, quoteServiceProvider);
    }

    @Override
    public void injectMembers(FollowController instance) {
        // A null instance fails here with a descriptive message before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection, in field declaration order; whether it
        // returns a shared instance depends on how that provider is bound.
        instance.traderStreamerManager = traderStreamerManagerProvider.get();
        instance.traderService = traderServiceProvider.get();
        instance.orderEntryManager = orderEntryManagerProvider.get();
        instance.orderEntryController = orderEntryControllerProvider.get();
        instance.appSession = appSessionProvider.get();
        instance.quoteService = quoteServiceProvider.get();
    }

    /**
     * Sets only this field, leaving the other injected fields of the instance untouched.
     */
    public static void injectTraderStreamerManager(
            FollowController instance, Provider<TraderStreamerManager> traderStreamerManagerProvider) {
        instance.traderStreamerManager = traderStreamerManagerProvider.get();
    }

    public static void injectTraderService(
            FollowController instance, Provider<TraderService> traderServiceProvider) {
        instance.traderService = traderServiceProvider.get();
    }

    public static void injectOrderEntryManager(
            FollowController instance, Provider<OrderEntryManager> orderEntryManagerProvider) {
        instance.orderEntryManager = orderEntryManagerProvider.get();
    }

    public static void injectOrderEntryController(
            FollowController instance, Provider<OrderEntryController> orderEntryControllerProvider) {
        instance.orderEntryController = orderEntryControllerProvider.get();
    }

    public static void injectAppSession(
            FollowController instance, Provider<AppSession> appSessionProvider) {
        instance.appSession = appSessionProvider.get();
    }

    public static void injectQuoteService(
            FollowController instance, Provider<QuoteService> quoteServiceProvider) {
        instance.quoteService = quoteServiceProvider.get();
    }
}
