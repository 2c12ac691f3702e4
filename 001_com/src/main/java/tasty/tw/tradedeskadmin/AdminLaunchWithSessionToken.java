/*
 * Starts an admin desktop session from the token already held in AdminSession. It validates the
 * token with the session service and waits for the user to load. It then starts preferences, and
 * only after those complete does it flag the app as admin and send the sign-in event. Every step
 * after validation runs in completion listeners, so launch returns before any of them run. If the
 * user fails to load, an error dialog is shown and the app exits.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.service.TwSessionService;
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

    @Inject
    public AdminLaunchWithSessionToken(AdminSession adminSession,
                                       PreferenceManager preferenceManager,
                                       TwSessionService sessionService) {
        this.adminSession = adminSession;
        this.preferenceManager = preferenceManager;
        this.sessionService = sessionService;
    }

    public void launch(DesktopApp app) {
        logger.info("admin token passed in via parameters");

        // Validation is asynchronous: the returned user is filled in later and reports through its
        // complete listener.
        TwUser twUser = sessionService.validateSession(adminSession.getAuthToken());
        twUser.addCompleteListener(userRs -> {
            // isLoaded separates a loaded user from a failed one, so the listener chooses between
            // signing in and shutting down.
            if (twUser.isLoaded()) {
                RequestState preference = preferenceManager.start();
                preference.addCompleteListener(prefRs -> {
                    // The admin flag and the session's user are set before the stage is prepared
                    // and the sign-in event is sent, so code that reacts to sign-in already sees
                    // them.
                    DesktopApp.ADMIN = true;
                    logger.info("admin user loaded");
                    adminSession.setTwUser(twUser);

                    app.prepareStageForViewing();
                    app.onBrokerageSignIn(new BrokerageSignInEvent(this, BrokerageMode.ADMIN, twUser.getEmail()));
                });
            }
            else {
                logger.warn("Failed to load admin user: {}", twUser.getDetailedStatus());
                Alert alert = new Alert(Alert.AlertType.ERROR, "Invalid admin session token");
                // showAndWait blocks until the dialog is closed, so the app exits only after the
                // error has been shown.
                alert.showAndWait();
                DesktopApp.exitApp();
            }
        });
    }
}
