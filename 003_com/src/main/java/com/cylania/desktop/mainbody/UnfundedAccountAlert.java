/*
 * Shows a modal prompt asking the user to fund the account, and logs the choice. The constructor
 * starts an asynchronous content fetch that fills a static text node, so all instances share one
 * description, and that description stays unchanged until the fetch completes. Each show() builds
 * a new dialog and blocks until it closes. "Fund My Account" logs the click and opens the deposits
 * page, while "Not Now" only logs it.
 */
package com.cylania.desktop.mainbody;

import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.UnfundedAccountContentStackIdentifier;
import com.cylania.tw.contentstack.UnfundedAccountEntry;
import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.util.AlertUtil;

public class UnfundedAccountAlert {
    private final HostServices hostServices;
    private final WebViewService webViewService;
    private final AnalyticsManager analyticsManager;
    /**
     * Each show() puts this one shared node into a new TextFlow. A JavaFX node can have only one
     * parent, so the node leaves any earlier flow.
     */
    private static final PlainText descriptionText = new PlainText();
    private static final PlainText disclaimerText = new PlainText();

    @Inject
    public UnfundedAccountAlert(HostServices hostServices, WebViewService webViewService,
            AnalyticsManager analyticsManager, CachingContentStackService contentStackService) {
        this.hostServices = hostServices;
        this.webViewService = webViewService;
        this.analyticsManager = analyticsManager;

        // The fetch is not awaited: the lambda runs only if the fetch completes normally, and each
        // new instance overwrites the shared text again.
        contentStackService.fetchEntry(UnfundedAccountContentStackIdentifier.UNFUNDED_ACCOUNT_WARNING)
                .thenAccept((UnfundedAccountEntry entry) -> {
                    descriptionText.setText(entry.getText());
                });
    }

    public void show() {
        Alert alert = AlertUtil.callToActionAlert("Ready to start trading?", 540, 240);
        TextFlow textFlow = new TextFlow(descriptionText);
        alert.getDialogPane().setContent(textFlow);

        ButtonType fundAcctButton = new ButtonType("Fund My Account", ButtonBar.ButtonData.APPLY);
        ButtonType notNowButton = new ButtonType("Not Now", ButtonBar.ButtonData.CANCEL_CLOSE);

        alert.getButtonTypes().setAll(fundAcctButton, notNowButton);
        alert.getDialogPane().getStyleClass().add("main-brokerage-body-zero-funded-alert");

        // An empty result, from a dialog closed without a button, logs nothing. The == checks work
        // because the result is one of the two ButtonType objects made above in this call.
        alert.showAndWait().ifPresent(type -> {
            if (type == fundAcctButton) {
                analyticsManager.logCallToActionClicked(CallToActionEventType.Action.FundAccount);
                hostServices.showDocument(webViewService.getDepositsUrl());
            } else if (type == notNowButton) {
                analyticsManager.logCallToActionClicked(CallToActionEventType.Action.FundAccountNotNow);
            }
        });
    }
}
