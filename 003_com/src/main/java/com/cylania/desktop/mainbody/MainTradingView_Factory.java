/*
 * Builds MainTradingView instances for Dagger from twelve providers, one for each constructor
 * parameter, kept in final fields. create() and the constructor only store the providers. get()
 * does the work by handing them to newInstance(), which calls the view's constructor with the
 * arguments in the same order, so each get() builds a new view.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.LogoutAlertHelper;
import tasty.ui.CallToActionManager;

/**
 * Dagger factory; the controllers, dimension manager, logout alert helper and call to action
 * manager are resolved per get(), while the remaining providers are passed through so the view
 * obtains those instances itself.
 */
public final class MainTradingView_Factory implements Factory<MainTradingView> {
    private final Provider<OrderEntryController> orderEntryControllerProvider;

    private final Provider<MainTradingController> mainTradingControllerProvider;

    /**
     * Passed on unresolved; the view calls get() on it once in its constructor to obtain the main
     * body item.
     */
    private final Provider<MainBodyContainer> mainBodyContainerProvider;

    /**
     * Also passed unresolved. The view takes one body from it at construction and moves that same
     * body between sidebar modes.
     */
    private final Provider<RightSidebarBody> rightSidebarBodyProvider;

    /**
     * The view takes its single left sidebar from this in its constructor and adds style classes
     * to it there.
     */
    private final Provider<AttachedLeftSidebar> attachedLeftSidebarProvider;

    /**
     * Left unresolved so a popup is obtained only when the view first switches to the popped-out
     * mode.
     */
    private final Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;

    /**
     * The view obtains one attached right sidebar from this at construction and reuses it for both
     * the embedded and the collapsible modes.
     */
    private final Provider<AttachedRightSidebar> attachedRightSidebarProvider;

    private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

    private final Provider<LogoutAlertHelper> logoutAlertHelperProvider;

    private final Provider<CallToActionManager> callToActionManagerProvider;

    /**
     * Left unresolved, like the unfunded account provider, so the view obtains an alert only when
     * the call to action manager picks it.
     */
    private final Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider;

    private final Provider<UnfundedAccountAlert> unfundedAccountAlertProvider;

    /**
     * Stores each provider without calling it; nothing is built until get().
     */
    public MainTradingView_Factory(
            Provider<OrderEntryController> orderEntryControllerProvider,
            Provider<MainTradingController> mainTradingControllerProvider,
            Provider<MainBodyContainer> mainBodyContainerProvider,
            Provider<RightSidebarBody> rightSidebarBodyProvider,
            Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
            Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
            Provider<AttachedRightSidebar> attachedRightSidebarProvider,
            Provider<WindowDimensionManager> windowDimensionManagerProvider,
            Provider<LogoutAlertHelper> logoutAlertHelperProvider,
            Provider<CallToActionManager> callToActionManagerProvider,
            Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider,
            Provider<UnfundedAccountAlert> unfundedAccountAlertProvider) {
        this.orderEntryControllerProvider = orderEntryControllerProvider;
        this.mainTradingControllerProvider = mainTradingControllerProvider;
        this.mainBodyContainerProvider = mainBodyContainerProvider;
        this.rightSidebarBodyProvider = rightSidebarBodyProvider;
        this.attachedLeftSidebarProvider = attachedLeftSidebarProvider;
        this.detachedSidebarPopupProvider = detachedSidebarPopupProvider;
        this.attachedRightSidebarProvider = attachedRightSidebarProvider;
        this.windowDimensionManagerProvider = windowDimensionManagerProvider;
        this.logoutAlertHelperProvider = logoutAlertHelperProvider;
        this.callToActionManagerProvider = callToActionManagerProvider;
        this.w8BenRecertificationAlertProvider = w8BenRecertificationAlertProvider;
        this.unfundedAccountAlertProvider = unfundedAccountAlertProvider;
    }

    @Override
    public MainTradingView get() {
        // Each call resolves the per-call dependencies again and builds a new view, so two calls
        // give two separate views with their own sidebars and listeners.
        return newInstance(
                orderEntryControllerProvider.get(),
                mainTradingControllerProvider.get(),
                mainBodyContainerProvider,
                rightSidebarBodyProvider,
                attachedLeftSidebarProvider,
                detachedSidebarPopupProvider,
                attachedRightSidebarProvider,
                windowDimensionManagerProvider.get(),
                logoutAlertHelperProvider.get(),
                callToActionManagerProvider.get(),
                w8BenRecertificationAlertProvider,
                unfundedAccountAlertProvider);
    }

    /**
     * Static entry point that wraps the given providers without calling any of them.
     */
    public static MainTradingView_Factory create(
            Provider<OrderEntryController> orderEntryControllerProvider,
            Provider<MainTradingController> mainTradingControllerProvider,
            Provider<MainBodyContainer> mainBodyContainerProvider,
            Provider<RightSidebarBody> rightSidebarBodyProvider,
            Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
            Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
            Provider<AttachedRightSidebar> attachedRightSidebarProvider,
            Provider<WindowDimensionManager> windowDimensionManagerProvider,
            Provider<LogoutAlertHelper> logoutAlertHelperProvider,
            Provider<CallToActionManager> callToActionManagerProvider,
            Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider,
            Provider<UnfundedAccountAlert> unfundedAccountAlertProvider) {
        return new MainTradingView_Factory(
                orderEntryControllerProvider,
                mainTradingControllerProvider,
                mainBodyContainerProvider,
                rightSidebarBodyProvider,
                attachedLeftSidebarProvider,
                detachedSidebarPopupProvider,
                attachedRightSidebarProvider,
                windowDimensionManagerProvider,
                logoutAlertHelperProvider,
                callToActionManagerProvider,
                w8BenRecertificationAlertProvider,
                unfundedAccountAlertProvider);
    }

    /**
     * Builds a view straight from already resolved dependencies plus the unresolved providers;
     * get() goes through it, and it needs no factory instance.
     */
    public static MainTradingView newInstance(
            OrderEntryController orderEntryController,
            MainTradingController mainTradingController,
            Provider<MainBodyContainer> mainBodyContainerProvider,
            Provider<RightSidebarBody> rightSidebarBodyProvider,
            Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
            Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
            Provider<AttachedRightSidebar> attachedRightSidebarProvider,
            WindowDimensionManager windowDimensionManager,
            LogoutAlertHelper logoutAlertHelper,
            CallToActionManager callToActionManager,
            Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider,
            Provider<UnfundedAccountAlert> unfundedAccountAlertProvider) {
        return new MainTradingView(
                orderEntryController,
                mainTradingController,
                mainBodyContainerProvider,
                rightSidebarBodyProvider,
                attachedLeftSidebarProvider,
                detachedSidebarPopupProvider,
                attachedRightSidebarProvider,
                windowDimensionManager,
                logoutAlertHelper,
                callToActionManager,
                w8BenRecertificationAlertProvider,
                unfundedAccountAlertProvider);
    }
}
