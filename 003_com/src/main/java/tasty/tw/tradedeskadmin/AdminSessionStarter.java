/*
 * Starts the admin trading session through the shared TradingSessionStarter and supplies the main
 * window title. The title is built from the injected environment and firm name, the admin
 * session's user email and account number, and the display version.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class AdminSessionStarter extends TradingSessionStarter {
    
    /**
     * Holds the admin session, which the title reads from each time it is built.
     */
    private final AdminSession tradeDeskSession;
    private final String firmName;
    private final String appEnv;
    
    @Inject
    public AdminSessionStarter(WindowDimensionManager windowDimensionManager, 
                               TradeSessionInitializerController controller,
                               AdminSession tradeDeskSession,
                               @Named("firmName") String firmName,
                               @Named("appEnv") String appEnv,
                               Provider<MainTradingView> mainTradingViewProvider, 
                               DesktopEventBus desktopEventBus, 
                               DesktopTwSession appSession) {
        super(windowDimensionManager,
              controller,
              mainTradingViewProvider,
              desktopEventBus,
              appSession);
        
        this.tradeDeskSession = tradeDeskSession;
        this.firmName = firmName;
        this.appEnv = appEnv;
    }
    
    /**
     * The session must already have a user when the title is requested, because getEmail is called
     * on getTwUser() without a check. The account number is shown exactly as stored, so a
     * comma-delimited list of several accounts appears as that whole list.
     */
    @Override
    public String getWindowTitle() {
        return String.format("%s %s TradeDesk %s on account %s - %s",
                            appEnv,
                            firmName,
                            tradeDeskSession.getTwUser().getEmail(),
                            tradeDeskSession.getAccountNumber(),
                            DesktopVersion.getDisplayVersion());
    }

}
