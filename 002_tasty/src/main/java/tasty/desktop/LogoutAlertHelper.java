/*
 * Runs the exit confirmation dialog. confirmExit builds a confirmation Alert whose title and body
 * text are chosen through BrokerUtil from the platform configuration. It fixes the button order
 * and blocks until the user answers. Choosing Sign Out asks MainTradingController to sign the user
 * out. Any other answer, including closing the dialog, does nothing.
 */
package tasty.desktop;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.util.BrokerUtil;

import dagger.Reusable;

import java.util.Optional;
import java.util.stream.Stream;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

import javax.inject.Inject;

@Reusable
public class LogoutAlertHelper {
    private final MainTradingController mainTradingController;
    private final PlatformConfigurationManager platformConfigurationManager;

    /**
     * A single shared instance, because confirmExit matches the chosen button by reference and not
     * by equality.
     */
    public static final ButtonType SIGN_OUT;
    private static final String DEFAULT_EXIT_TITLE = "Exit tastytrade";
    private static final String DEFAULT_HEADER_TEXT = "Do you want to sign out?";
    private static final String DEFAULT_CONTENT_TEXT = "Signing out will require you to sign in the next time you come back to tastytrade.";

    private static final String IG_EXIT_TITLE = "Exit IG US Options and Futures";
    private static final String IG_CONTENT_TEXT = "Signing out will require you to sign in the next time you come back to IG US Options and Futures.";

    @Inject
    public LogoutAlertHelper(MainTradingController mainTradingController,
                             PlatformConfigurationManager platformConfigurationManager) {
        this.mainTradingController = mainTradingController;
        this.platformConfigurationManager = platformConfigurationManager;
    }

    /**
     * Picks either the default title or the alternate title, with the choice delegated to
     * BrokerUtil and based on the platform configuration.
     */
    private String getExitTitle() {
        return BrokerUtil.getUrlByBroker(platformConfigurationManager, DEFAULT_EXIT_TITLE, IG_EXIT_TITLE);
    }

    /**
     * The header text is the same for every configuration.
     */
    private String getHeaderText() {
        return DEFAULT_HEADER_TEXT;
    }

    /**
     * Chooses between the two content texts in the same way getExitTitle chooses between the
     * titles.
     */
    private String getContentText() {
        return BrokerUtil.getUrlByBroker(platformConfigurationManager, DEFAULT_CONTENT_TEXT, IG_CONTENT_TEXT);
    }

    public void confirmExit(Window window) {
        // In admin mode the app exits immediately, skipping the logout flow.
        if (DesktopApp.ADMIN) {
            DesktopApp.exitApp();
            return;
        }

        // The owner window makes the dialog modal to that window and positions it relative to it.
        Alert alert = getAlert();
        alert.initOwner(window);


        // Finds the first ButtonBar child of the dialog pane. The Optional.get below relies on one
        // being present and throws NoSuchElementException if it is not.
        Optional<ButtonBar> findAny = alert.getDialogPane().getChildren().stream()
                .flatMap(n -> n instanceof ButtonBar ? Stream.of((ButtonBar)n) : Stream.empty())
                .findFirst();
        ButtonBar buttonBar = findAny.get();
        // Replaces the ButtonBar's platform-dependent default order with one fixed string, so
        // Cancel (CANCEL_CLOSE) and Sign Out (APPLY) are laid out the same way on every OS.
        buttonBar.setButtonOrder("L_HE+U+FBIX_NCYOA_R");

        final Optional<ButtonType> buttonTypeOptional;
        try {
            buttonTypeOptional = alert.showAndWait();
            // An empty result, for example when the dialog closes without a button, becomes null
            // and falls through without signing out.
            ButtonType buttonType = buttonTypeOptional.orElse(null);

            // Reference comparison works because showAndWait returns the same ButtonType instance
            // that was passed to the Alert. Cancel returns ButtonType.CANCEL and is ignored.
            if (buttonType == SIGN_OUT) {
                mainTradingController.activeSignOutByUser();
            }
        } catch (NullPointerException ex) {
            // If showing the dialog throws a NullPointerException, the app exits instead of
            // propagating the exception.
            DesktopApp.exitApp();
        }

    }

    private Alert getAlert() {
        // Cancel is listed first. It also gives the dialog a cancel button, so closing the window
        // resolves to Cancel.
        ButtonType[] buttonTypes = new ButtonType[] {ButtonType.CANCEL, SIGN_OUT};

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, getContentText(), buttonTypes);
        alert.setTitle(getExitTitle());
        alert.setHeaderText(getHeaderText());

        return alert;
    }

    static {
        // APPLY button data decides where Sign Out falls in the fixed button order that
        // confirmExit sets.
        SIGN_OUT = new ButtonType("Sign Out", ButtonBar.ButtonData.APPLY);

    }
}
