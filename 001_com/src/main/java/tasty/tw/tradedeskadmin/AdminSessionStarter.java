/*
 * Starts the TradeDesk admin trading session by reusing TradingSessionStarter and overriding only
 * the main window title. The title shows the environment, the firm, the logged-in user, the
 * account and the application version.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;

import javafx.stage.Stage;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class AdminSessionStarter extends TradingSessionStarter {
    private final AdminSession tradeDeskSession;
    private final String firmName;
    private final String appEnv;

    @Inject
    public AdminSessionStarter(WindowDimensionManager windowDimensionManager, TradeSessionInitializerController controller, AdminSession tradeDeskSession, @Named("firmName") String firmName, @Named("appEnv") String appEnv, Provider<MainTradingView> mainTradingViewProvider, DesktopEventBus desktopEventBus, DesktopTwSession appSession) {
        super(windowDimensionManager, controller, mainTradingViewProvider, desktopEventBus, appSession);
        this.tradeDeskSession = tradeDeskSession;
        this.firmName = firmName;
        this.appEnv = appEnv;
    }

    /**
     * For example, appEnv "test", firmName "Firm" and account "5X1" give "test Firm TradeDesk
     * <email> on account 5X1 - <version>". The session must already hold a user, because
     * getTwUser() is dereferenced without a null check.
     */
    @Override
    public void setWindowTitle(Stage mainStage) {
        mainStage.setTitle(String.format("%s %s TradeDesk %s on account %s - %s", appEnv, firmName, tradeDeskSession.getTwUser().getEmail(), tradeDeskSession.getAccountNumber(), DesktopVersion.getDisplayVersion()));
    }
}
