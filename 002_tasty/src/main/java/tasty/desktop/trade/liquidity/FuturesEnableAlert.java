/*
 * Decides whether to warn that futures trading is not enabled and shows that warning. The decision
 * is handed entirely to CallToActionUtil, using the selected security and the session. The modal
 * alert has a single OK button and a clickable line. Clicking the line closes the alert and then
 * opens the advanced trading preferences page through the web handoff.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.trade.util.CallToActionUtil;
import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.desktop.control.util.AlertUtil;

public class FuturesEnableAlert {

    private final WebViewService webViewService;
    private final AppTwSession appTwSession;
    private final SelectedSecurityManager selectedSecurityManager;
    private final WebHandoff webHandoff;

    @Inject
    public FuturesEnableAlert(WebViewService webViewService, AppTwSession appTwSession, SelectedSecurityManager selectedSecurityManager, WebHandoff webHandoff) {
        this.webViewService = webViewService;
        this.appTwSession = appTwSession;
        this.selectedSecurityManager = selectedSecurityManager;
        this.webHandoff = webHandoff;
    }

    /**
     * Adds no logic of its own: the result is exactly what the helper returns for the current
     * selection and session.
     */
    public boolean shouldDisplayWarningModal() {
        return CallToActionUtil.promptEnableFuturesForLiquidityPools(selectedSecurityManager, appTwSession);
    }

    public void displayAlert() {
        Alert alert = AlertUtil.callToActionAlert("Futures trading is not enabled for this account", 420, 210);

        // The action closes the alert first. It then defers the handoff with Platform.runLater, so
        // the page opens only after the close has been handled rather than from inside the link's
        // click handler.
        TextFlow textFlow = DesktopDisclaimerUtil.buildTextFlowWithAction("Your account must first be approved for futures trading.\n", "Click here to enable futures.", () -> {
            alert.close();
            Platform.runLater(() -> webHandoff.open(HandoffDestination.ADVANCED_TRADING_PREFERENCES, webViewService.getAdvancedTradingPreferencesUrl()));
        });

        alert.getDialogPane().setContent(textFlow);

        // setAll replaces whatever buttons the helper created, leaving OK as the only one.
        alert.getButtonTypes().setAll(ButtonType.OK);
        // Blocks until the user dismisses the alert, either with OK or through the link.
        alert.showAndWait();
    }
}
