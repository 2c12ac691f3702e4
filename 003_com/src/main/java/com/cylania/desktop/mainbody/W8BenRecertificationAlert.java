/*
 * Shows a modal notice that the W-8 BEN form needs recertification, with an inline "Learn More"
 * link. Its single "Verify" button opens the W-8 BEN page, taken from the web view service, in the
 * host browser once the dialog closes.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.desktop.control.util.AlertUtil;

public class W8BenRecertificationAlert {
    /**
     * This is the help article behind the "Learn More" link. It is fixed, unlike the verify page,
     * which comes from the web view service.
     */
    private static final String LEARN_MORE_URL = "https://support.broker.example/support/s/solutions/articles/43000472762";

    private final HostServices hostServices;
    private final WebViewService webViewService;

    @Inject
    public W8BenRecertificationAlert(HostServices hostServices, WebViewService webViewService) {
        this.hostServices = hostServices;
        this.webViewService = webViewService;
    }

    public void show() {
        Alert alert = AlertUtil.callToActionAlert("Your W-8 BEN is expiring", 540, 240);
        String text = "Your W-8 BEN requires recertification for tax purposes.  ";
        TextFlow textFlow = DesktopDisclaimerUtil.buildTextFlowWithLink(text, "Learn More", LEARN_MORE_URL);

        alert.getDialogPane().setContent(textFlow);

        alert.getButtonTypes().setAll(new ButtonType("Verify", ButtonBar.ButtonData.APPLY));

        // Any present result opens the page, since Verify is the only button, and an empty result
        // does nothing.
        alert.showAndWait().ifPresent(type -> {
            hostServices.showDocument(webViewService.getW8BenUrl());
        });
    }
}
