/*
 * Shows a single-button dialog telling the user their W-8 BEN needs recertification, with a
 * learn-more link in the text. Once the dialog returns a result, it opens the W-8 BEN page through
 * the web handoff.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.tw.service.WebViewService;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.desktop.control.util.AlertUtil;

public class W8BenRecertificationAlert {

  private static final String LEARN_MORE_URL = "https://support.example/support/s/solutions/articles/43000472762";
  private final WebHandoff webHandoff;
  private final WebViewService webViewService;

  @Inject
  public W8BenRecertificationAlert(WebHandoff webHandoff, WebViewService webViewService) {
    this.webHandoff = webHandoff;
    this.webViewService = webViewService;
  }
  
  public void show() {
    Alert alert = AlertUtil.callToActionAlert("Your W-8 BEN is expiring", 540, 240);

    TextFlow textFlow = DesktopDisclaimerUtil.buildTextFlowWithLink(
            "Your W-8 BEN requires recertification for tax purposes.  ", "Learn More", LEARN_MORE_URL);
    alert.getDialogPane().setContent(textFlow);

    // This is the only button type, labelled Verify. With just one button, any result present in
    // the lambda below can only be this one, so the handoff opens without comparing results.
    ButtonType notNowButton = new ButtonType("Verify", ButtonBar.ButtonData.APPLY);
    alert.getButtonTypes().setAll(notNowButton);

    alert.showAndWait().ifPresent(t -> {
      webHandoff.open(HandoffDestination.W8_BEN, webViewService.getW8BenUrl());
    });
  }
}
