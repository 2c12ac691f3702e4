/*
 * Concrete session starter that sets the main window title through a MainStageNameHelper; all
 * loading and error handling is inherited from TradingSessionStarter.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.util.MainStageNameHelper;
import com.cylania.permission.PlatformConfigurationManager;

import javafx.stage.Stage;

import javax.inject.Inject;
import javax.inject.Provider;

public class UserTradingSessionStarter extends TradingSessionStarter {

    protected final MainStageNameHelper nameHelper;

    /**
     * The helper is kept here and every other dependency is passed unchanged to the base class.
     */
    @Inject
    public UserTradingSessionStarter(WindowDimensionManager windowDimensionManager,
                                     TradeSessionInitializerController controller, Provider<MainTradingView> mainTradingViewProvider, DesktopEventBus desktopEventBus, DesktopTwSession appSession, MainStageNameHelper nameHelper,
                                     PlatformConfigurationManager platformConfigurationManager) {
        super(windowDimensionManager, controller, mainTradingViewProvider, desktopEventBus, appSession, platformConfigurationManager);
        this.nameHelper = nameHelper;
    }

    /**
     * The stage is handed to the helper first, since setMainWindowTitle takes no argument.
     */
    @Override
    public void setWindowTitle(Stage mainStage) {
        nameHelper.setMainStage(mainStage);
        nameHelper.setMainWindowTitle();
    }
}
