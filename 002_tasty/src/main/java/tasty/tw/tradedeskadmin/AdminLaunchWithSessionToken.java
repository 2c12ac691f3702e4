/*
 * Starts the desktop app in admin mode from the auth token held in AdminSession. launch validates
 * the token, then chains two asynchronous requests through complete listeners: the user load, then
 * the preference start. When the user loads, sign-in runs only after preferences complete. When it
 * does not load, an error is shown and the app exits.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.model.User;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javafx.scene.control.Alert;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SessionScope
public class AdminLaunchWithSessionToken {
    private static final Logger logger = LoggerFactory.getLogger(AdminLaunchWithSessionToken.class);
    private final AdminSession adminSession;
    private final PreferenceManager preferenceManager;
    private final TwSessionService sessionService;

    @Inject public AdminLaunchWithSessionToken(AdminSession adminSession, PreferenceManager preferenceManager, TwSessionService sessionService) {
        this.adminSession = adminSession;
        this.preferenceManager = preferenceManager;
        this.sessionService = sessionService;
    }

    public void launch(DesktopApp app) {
        logger.info("admin token passed in via parameters");
        // The returned TwUser fills in asynchronously, so its fields are read only inside the
        // listener.
        TwUser twUser = sessionService.validateSession(adminSession.getAuthToken());
        twUser.addCompleteListener(userRs -> {
            // Any state other than loaded, such as a rejected token, takes the error path.
            if (twUser.isLoaded()) {
                RequestState preference = preferenceManager.start();
                preference.addCompleteListener(prefRs -> {
                    // The static admin flag is set before the session user is replaced and the
                    // sign-in event is raised.
                    DesktopApp.ADMIN = true;
                    logger.info("admin user loaded");
                    // The trade screens read the session's user, as after a sign-in (TwLoginManager).
                    User user = new User();
                    user.setEmail(twUser.getEmail());
                    user.setNickname(twUser.getNickname());
                    TwLoginManager.followTradingPreferences(user.getPreference(), DesktopApp.getCurrentSession().getTradingPreferences());
                    DesktopApp.getCurrentSession().setUser(user);
                    // The validated TwUser is stored in AdminSession before the stage is prepared
                    // and the ADMIN sign-in event fires.
                    adminSession.setTwUser(twUser);
                    app.prepareStageForViewing();
                    app.onBrokerageSignIn(new BrokerageSignInEvent(this, BrokerageMode.ADMIN, twUser));
                });
            }
            else {
                logger.warn("Failed to load admin user: {}", twUser.getDetailedStatus());
                Alert alert = new Alert(Alert.AlertType.ERROR, "Invalid admin session token");
                // showAndWait blocks until the alert is closed, so the app exits only after that.
                alert.showAndWait();
                DesktopApp.exitApp();
            }
        });
    }
}
