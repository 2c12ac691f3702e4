package com.cylania.desktop.eventbus;

import com.cylania.boule.Key;

/**
 * Keys for desktop bus events. Each triggered key needs at least one observer, or triggering it
 * throws.
 */
public enum DesktopEventType implements Key {
    ShowBrokerageLogin,

    BrokerageSignIn,

    BrokerageSignOut,

    BrokerageSessionInitialized,

    BrokerageSessionInitError,

    /**
     * When a {@code Session} loads, we provide some visual indication to the end-user while the app waits.
     */
    SessionLoadingProgress,

    /**
     * When application wishes to explicitly open the order entry tab
     */
    OpenOrderEntry,

    RequestCenterPanelFocus,

    ShowMainChart,

    /**
     * When app is running in crypto mode
     */
    ShowCryptoTradingMode,

    /**
     * When app is running in liquidity pools mode
     */
    ShowLiquidityTradingMode,

    /**
     * When the user asks to go to the FX trading platform
     */
    ShowTastyFx,

    /**
     * When the user asks for the fixed income (bonds) screen
     */
    ShowFixedIncomeMode,

    DxChartThemeChange;
}
