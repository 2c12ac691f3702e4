/*
 * Decides whether the user should be prompted to enable futures for liquidity pools, and shows a
 * blocking modal saying futures trading is not enabled. The modal includes a link to the account's
 * trading preferences page.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.trade.util.CallToActionUtil;
import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.desktop.control.util.AlertUtil;

public class FuturesEnableAlert {
  private final WebViewService webViewService;
  private final AppTwSession appTwSession;
  private final SelectedSecurityManager selectedSecurityManager;

  @Inject
  public FuturesEnableAlert(WebViewService webViewService, AppTwSession appTwSession,
      SelectedSecurityManager selectedSecurityManager) {
    this.webViewService = webViewService;
    this.appTwSession = appTwSession;
    this.selectedSecurityManager = selectedSecurityManager;
  }

  /**
   * The decision comes entirely from CallToActionUtil, based on the selected security and the
   * session. displayAlert does not check this itself, so callers must call this first.
   */
  public boolean shouldDisplayWarningModal() {
    return CallToActionUtil.promptEnableFuturesForLiquidityPools(selectedSecurityManager,
        appTwSession);
  }

  public void displayAlert() {
    final Alert alert =
        AlertUtil.callToActionAlert("Futures trading is not enabled for this account", 420, 210);

    // The URL is fetched from the service each time the alert is built.
    final String futuresEnablingUrl = webViewService.getAdvancedTradingPreferencesUrl();
    final TextFlow textFlow = DesktopDisclaimerUtil.buildTextFlowWithLink(
        "Your account must first be approved for futures trading.\n",
        "Click here to enable futures.", futuresEnablingUrl);

    alert.getDialogPane().setContent(textFlow);
    // setAll replaces the alert's default buttons, leaving OK as the only choice.
    alert.getButtonTypes().setAll(ButtonType.OK);
    // showAndWait blocks the caller until the user dismisses the dialog. JavaFX requires this call
    // to be made on the FX application thread.
    alert.showAndWait();
  }
}
