/*
 * Asks the user how to leave the app and acts on the answer. confirmExit builds a confirmation
 * alert through getAlert, with broker-specific title and body text chosen from the platform
 * configuration. It reorders the dialog's buttons and blocks until the user picks one. The choice
 * then either exits the app or triggers a user sign-out through the trading controller. Admin mode
 * skips the dialog and exits at once.
 */
package tasty.desktop;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.util.BrokerUtil;

import dagger.Reusable;

import java.util.stream.Stream;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

import javax.inject.Inject;

@Reusable
public class LogoutAlertHelper {
    /**
     * Padding spaces inside the label widen the rendered button.
     */
    public static final ButtonType STAY_SIGNED_IN_FOR_TODAY = new ButtonType("   Stay Signed in for Today   ", ButtonBar.ButtonData.YES);
    public static final ButtonType SIGN_OUT = new ButtonType("Sign Out", ButtonBar.ButtonData.APPLY);
    private final LocalDesktopPreferences localDesktopPreferences;
    private final MainTradingController mainTradingController;
    private final PlatformConfigurationManager platformConfigurationManager;
    private static final String DEFAULT_EXIT_TITLE = "Exit tastytrade";
    private static final String DEFAULT_HEADER_TEXT = "Do you want to sign out?";
    private static final String DEFAULT_CONTENT_TEXT = "Signing out will require you to sign in the next time you come back to tastytrade.";
    private static final String IG_EXIT_TITLE = "Exit IG US Options and Futures";
    private static final String IG_CONTENT_TEXT = "Signing out will require you to sign in the next time you come back to IG US Options and Futures.";

    @Inject
    public LogoutAlertHelper(LocalDesktopPreferences localDesktopPreferences,
                             MainTradingController mainTradingController,
                             PlatformConfigurationManager platformConfigurationManager) {
        this.localDesktopPreferences = localDesktopPreferences;
        this.mainTradingController = mainTradingController;
        this.platformConfigurationManager = platformConfigurationManager;
    }

    private String getExitTitle() {
        // Picks between the default and IG strings according to the platform configuration.
        return BrokerUtil.getUrlByBroker(platformConfigurationManager, DEFAULT_EXIT_TITLE, IG_EXIT_TITLE);
    }

    private String getHeaderText() {
        return DEFAULT_HEADER_TEXT;
    }

    private String getContentText() {
        return BrokerUtil.getUrlByBroker(platformConfigurationManager, DEFAULT_CONTENT_TEXT, IG_CONTENT_TEXT);
    }

    public void confirmExit(Window window) {
        // In admin mode the app exits without prompting.
        if (DesktopApp.ADMIN) {
            DesktopApp.exitApp();
            return;
        }
        var alert = getAlert();
        alert.initOwner(window);
        // Finds the dialog pane's ButtonBar child; get throws if none exists.
        var buttonBar = alert.getDialogPane().getChildren().stream()
            .flatMap(node -> (node instanceof ButtonBar) ? Stream.of((ButtonBar) node) : Stream.empty())
            .findFirst().get();
        // JavaFX button-order codes; within the NCYOA group, cancel comes before yes (stay signed
        // in), then apply (sign out).
        buttonBar.setButtonOrder("L_HE+U+FBIX_NCYOA_R");
        try {
            // Closing the dialog without a button yields null, which matches neither branch, so
            // the alert just closes.
            var buttonType = alert.showAndWait().orElse(null);
            // Identity comparison works because the alert holds these same static instances.
            if (buttonType == STAY_SIGNED_IN_FOR_TODAY) {
                DesktopApp.exitApp();
            } else if (buttonType == SIGN_OUT) {
                mainTradingController.activeSignOutByUser();
            }
        } catch (NullPointerException ex) {
            DesktopApp.exitApp();
        }
    }

    private Alert getAlert() {
        ButtonType[] buttonTypes;
        // Staying signed in is offered only when a session id is stored.
        if (localDesktopPreferences.tw.sessionId.isPresent()) {
            buttonTypes = new ButtonType[]{ ButtonType.CANCEL, STAY_SIGNED_IN_FOR_TODAY, SIGN_OUT };
        } else {
            buttonTypes = new ButtonType[]{ ButtonType.CANCEL, SIGN_OUT };
        }
        final var alert = new Alert(
            Alert.AlertType.CONFIRMATION,
            getContentText(),
            buttonTypes
        );
        alert.setTitle(getExitTitle());
        alert.setHeaderText(getHeaderText());
        return alert;
    }
}
