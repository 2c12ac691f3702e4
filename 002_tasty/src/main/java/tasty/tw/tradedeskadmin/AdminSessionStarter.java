/*
 * Starts the trade desk admin session through the shared TradingSessionStarter flow and changes
 * only the main window title, which it builds from the injected environment and firm name plus the
 * user email and account number read from AdminSession.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.permission.PlatformConfigurationManager;

import javafx.stage.Stage;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class AdminSessionStarter extends TradingSessionStarter {
    /**
     * Read each time setWindowTitle runs, so the title shows the session's user and account as
     * they are at that moment, not as they were at construction.
     */
    private final AdminSession tradeDeskSession;
    private final String firmName;
    private final String appEnv;

    @Inject
    public AdminSessionStarter(
            WindowDimensionManager windowDimensionManager,
            TradeSessionInitializerController controller,
            AdminSession tradeDeskSession,
            @Named("firmName") String firmName,
            @Named("appEnv") String appEnv,
            Provider<MainTradingView> mainTradingViewProvider,
            DesktopEventBus desktopEventBus,
            DesktopTwSession appSession,
            PlatformConfigurationManager platformConfigurationManager
    ) {
        super(windowDimensionManager, controller, mainTradingViewProvider, desktopEventBus, appSession, platformConfigurationManager);
        this.tradeDeskSession = tradeDeskSession;
        this.firmName = firmName;
        this.appEnv = appEnv;
    }

    @Override
    public void setWindowTitle(Stage mainStage) {
        // The session must already hold a user, since getTwUser() is dereferenced here; a null
        // account number is printed as the text null.
        mainStage.setTitle(String.format("%s %s TradeDesk %s on account %s - %s", appEnv, firmName, tradeDeskSession.getTwUser().getEmail(), tradeDeskSession.getAccountNumber(), DesktopVersion.getDisplayVersion()));
    }
}
