/*
 * Shows a two-button dialog asking the user to fund the account, logs which button was chosen and,
 * if the user accepts, opens the deposit page through the web handoff. The description comes from
 * a static text node. The constructor fills that node asynchronously from the content service, and
 * show() wraps it in the dialog content.
 */
package com.cylania.desktop.mainbody;

import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.UnfundedAccountContentStackIdentifier;
import com.cylania.tw.service.WebViewService;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.util.AlertUtil;

/**
 * Alert prompting the user to fund their account.
 */
public class UnfundedAccountAlert {

  private final WebHandoff webHandoff;
  private final WebViewService webViewService;
  private final AnalyticsManager analyticsManager;

  /**
   * This node is shared by every instance. Each constructor's fetch overwrites its text, and
   * show() displays whatever text has arrived by then.
   */
  private static final PlainText descriptionText = new PlainText();
  private static final PlainText disclaimerText = new PlainText();

  @Inject
  public UnfundedAccountAlert(WebHandoff webHandoff, WebViewService webViewService, AnalyticsManager analyticsManager,
                              CachingContentStackService contentStackService) {
    this.webHandoff = webHandoff;
    this.webViewService = webViewService;
    this.analyticsManager = analyticsManager;

    contentStackService.fetchEntry(UnfundedAccountContentStackIdentifier.UNFUNDED_ACCOUNT_WARNING)
            .thenAccept(entry -> {
              descriptionText.setText(entry.getText());
            });
  }

  public void show() {
    Alert alert = AlertUtil.callToActionAlert("Ready to start trading?", 540, 240);

    // In JavaFX a node can have only one parent, so this new TextFlow takes the shared node away
    // from any TextFlow built by an earlier show().
    final TextFlow textFlow = new TextFlow(descriptionText);
    alert.getDialogPane().setContent(textFlow);

    ButtonType fundAcctButton = new ButtonType("Fund My Account", ButtonBar.ButtonData.APPLY);
    ButtonType notNowButton = new ButtonType("Not Now", ButtonBar.ButtonData.CANCEL_CLOSE);
    alert.getButtonTypes().setAll(fundAcctButton, notNowButton);
    alert.getDialogPane().getStyleClass().add("main-brokerage-body-zero-funded-alert");

    // showAndWait blocks until the dialog closes. The result is compared by identity with the two
    // button types created above, and when there is no result nothing is logged or opened.
    alert.showAndWait().ifPresent(t -> {
      if (t == fundAcctButton) {
        analyticsManager.logCallToActionClicked(CallToActionEventType.Action.FundAccount);
        webHandoff.open(HandoffDestination.DEPOSIT_FUNDS, webViewService.getDepositsUrl());
      } else if (t == notNowButton) {
        analyticsManager.logCallToActionClicked(CallToActionEventType.Action.FundAccountNotNow);
      }
    });
  }
}
