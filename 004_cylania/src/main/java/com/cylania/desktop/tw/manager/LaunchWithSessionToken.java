/*
 * Starts the desktop app from a session token and account passed in as parameters, without a login
 * screen. The token is put on doughSession, then the app user's info is requested and the token is
 * validated. Only when the user request loads are TRADE_DESK, twSession and doughSession filled,
 * the stage prepared and a brokerage sign-in event raised. If the user fails to load, a blocking
 * error alert is shown and the app exits.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.model.TradeDeskSession;
import com.cylania.model.User;
import com.cylania.net.AppSession;
import com.cylania.service.UserService;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.service.TwSessionService;

import javafx.scene.control.Alert;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class LaunchWithSessionToken {

    private static final Logger logger = LoggerFactory.getLogger(LaunchWithSessionToken.class);

    private final DesktopTwSession twSession;
    private final AppSession doughSession;
    private final UserService userService;
    private final TwSessionService sessionService;

    @Inject
    public LaunchWithSessionToken(DesktopTwSession twSession, AppSession doughSession, UserService userService,
                                  TwSessionService sessionService) {
        this.twSession = twSession;
        this.doughSession = doughSession;
        this.userService = userService;
        this.sessionService = sessionService;
    }

    public void launch(DesktopApp app, String tastyworksToken, String tastyworksAccount) {
        logger.info("tastyworks token passed in via parameters");
        // Set before userService.getInfo is called, so the token is already on the session when
        // the user request is made.
        doughSession.setTastyworksToken(tastyworksToken);
        User user = new User();
        logger.info("dough user jump start");
        userService.getInfo(user);

        TwUser twUser = sessionService.validateSession(tastyworksToken);

        // Success is decided by the user request alone; twUser goes into TradeDeskSession as
        // returned by validateSession.
        user.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                DesktopApp.TRADE_DESK = new TradeDeskSession(twUser, tastyworksToken, tastyworksAccount);
                logger.info("dough user loaded");
                twSession.setAuthToken(tastyworksToken);
                twSession.setAccountNumber(tastyworksAccount);
                doughSession.setUser(user);
                app.prepareStageForViewing();
                app.onBrokerageSignIn(new BrokerageSignInEvent(BrokerageMode.TW));
            } else {
                logger.warn("Failed to load dough user: {}", user.getDetailedStatus());
                Alert alert = new Alert(Alert.AlertType.ERROR, "Invalid session token");

                alert.showAndWait();
                DesktopApp.exitApp();
            }
        });
    }
}
