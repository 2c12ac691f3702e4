/*
 * Shows a footer inviting the user to trade futures, made of a message label and two buttons. Each
 * button logs a call-to-action analytics event and then opens a page through HostServices. All
 * wiring happens in the constructor, and layoutChildren places the label at the top of the content
 * area and lines the buttons up along the right edge.
 */
package com.cylania.desktop.trade;

import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class FuturesEnabledCallToActionFooter extends Region {

    private static final String CHECK_FUTURES_ELIGIBILITY_BUTTON = "check-futures-eligibility-button";
    private static final String BUTTON_STYLE = "text-icon-button";
    private static final String LEARN_MORE_BUTTON = "learn-more-button";
    private static final String ELIGIBILITY_MESSAGE_LABEL = "message-label-eligibility";
    private static final String LEARN_MORE_URL =
            "https://support.example/solutions/articles/43000435201";
    /**
     * The casts assume NodeUtil.addStyleClass returns the same node it was given, with the style
     * classes added.
     */
    private final Button learnMoreButton = (Button) NodeUtil.addStyleClass(new Button("Learn More"), BUTTON_STYLE, LEARN_MORE_BUTTON);
    private final Button checkEligibilityButton = (Button) NodeUtil.addStyleClass(new Button("Check Futures Eligibility"), BUTTON_STYLE, CHECK_FUTURES_ELIGIBILITY_BUTTON);
    private final Label descriptionLabel = (Label) NodeUtil.addStyleClass(new Label("Looking to trade futures? See if you're eligible to apply."), ELIGIBILITY_MESSAGE_LABEL);

    @Inject
    public FuturesEnabledCallToActionFooter(HostServices hostServices, WebViewService webViewService, AnalyticsManager analyticsManager) {
        // Root style class that stylesheet rules for this footer can target.
        getStyleClass().add("enable-futures-cta");
        learnMoreButton.setOnAction(actionEvent -> {
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.PlatformLearnMore);
            hostServices.showDocument(LEARN_MORE_URL);
        });
        // The eligibility address is asked of WebViewService on each click rather than once at
        // construction, while the learn-more address is a constant.
        checkEligibilityButton.setOnAction(actionEvent -> {
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.PlatformCheckEligibility);
            hostServices.showDocument(webViewService.getAdvancedTradingPreferencesUrl());
        });
        // setAll replaces any existing children, and the order here does not decide positions,
        // since layoutChildren sets those explicitly.
        getChildren().setAll(descriptionLabel, learnMoreButton, checkEligibilityButton);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        helper.topToBottom(descriptionLabel, y);
        // buttons are placed from the right edge leftwards
        double x = helper.getRightToLeftStart();
        // The x returned after placing the eligibility button is where learn more is placed, so
        // learn more ends up to the left of it.
        x = helper.rightToLeft(checkEligibilityButton, x);
        helper.rightToLeft(learnMoreButton, x);
    }
}
