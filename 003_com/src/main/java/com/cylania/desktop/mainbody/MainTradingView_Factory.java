package com.cylania.desktop.mainbody;

import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup;
import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; the controller and dimension manager are resolved per get(), while the remaining
 * providers are passed through so the view obtains those instances itself.
 */
public final class MainTradingView_Factory implements Factory<MainTradingView> {
    private final Provider<MainTradingController> mainTradingControllerProvider;

    private final Provider<MainBodyContainer> mainBodyContainerProvider;

    private final Provider<RightSidebarBody> rightSidebarBodyProvider;

    private final Provider<AttachedLeftSidebar> attachedLeftSidebarProvider;

    private final Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;

    private final Provider<AttachedRightSidebar> attachedRightSidebarProvider;

    private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

    public MainTradingView_Factory(
            Provider<MainTradingController> mainTradingControllerProvider,
            Provider<MainBodyContainer> mainBodyContainerProvider,
            Provider<RightSidebarBody> rightSidebarBodyProvider,
            Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
            Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
            Provider<AttachedRightSidebar> attachedRightSidebarProvider,
            Provider<WindowDimensionManager> windowDimensionManagerProvider) {
        this.mainTradingControllerProvider = mainTradingControllerProvider;
        this.mainBodyContainerProvider = mainBodyContainerProvider;
        this.rightSidebarBodyProvider = rightSidebarBodyProvider;
        this.attachedLeftSidebarProvider = attachedLeftSidebarProvider;
        this.detachedSidebarPopupProvider = detachedSidebarPopupProvider;
        this.attachedRightSidebarProvider = attachedRightSidebarProvider;
        this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    }

    /**
     * Builds a new view on each call, with a fresh controller instance from its provider.
     */
    @Override
    public MainTradingView get() {
        return newInstance(
                mainTradingControllerProvider.get(),
                mainBodyContainerProvider,
                rightSidebarBodyProvider,
                attachedLeftSidebarProvider,
                detachedSidebarPopupProvider,
                attachedRightSidebarProvider,
                windowDimensionManagerProvider.get());
    }

    /**
     * Static creation hook used by the generated component wiring.
     */
    public static MainTradingView_Factory create(
            Provider<MainTradingController> mainTradingControllerProvider,
            Provider<MainBodyContainer> mainBodyContainerProvider,
            Provider<RightSidebarBody> rightSidebarBodyProvider,
            Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
            Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
            Provider<AttachedRightSidebar> attachedRightSidebarProvider,
            Provider<WindowDimensionManager> windowDimensionManagerProvider) {
        return new MainTradingView_Factory(
                mainTradingControllerProvider,
                mainBodyContainerProvider,
                rightSidebarBodyProvider,
                attachedLeftSidebarProvider,
                detachedSidebarPopupProvider,
                attachedRightSidebarProvider,
                windowDimensionManagerProvider);
    }

    /**
     * Builds the view from already resolved dependencies, leaving the pass through providers
     * unresolved.
     */
    public static MainTradingView newInstance(
            MainTradingController mainTradingController,
            Provider<MainBodyContainer> mainBodyContainerProvider,
            Provider<RightSidebarBody> rightSidebarBodyProvider,
            Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
            Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
            Provider<AttachedRightSidebar> attachedRightSidebarProvider,
            WindowDimensionManager windowDimensionManager) {
        return new MainTradingView(
                mainTradingController,
                mainBodyContainerProvider,
                rightSidebarBodyProvider,
                attachedLeftSidebarProvider,
                detachedSidebarPopupProvider,
                attachedRightSidebarProvider,
                windowDimensionManager);
    }
}
