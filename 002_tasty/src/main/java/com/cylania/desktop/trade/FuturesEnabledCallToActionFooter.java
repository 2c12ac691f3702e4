/*
 * Draws a footer with a prompt label and two buttons, each of which logs an analytics
 * call-to-action event before acting. The learn-more button opens a fixed support page through
 * HostServices. The eligibility button hands off to the advanced trading preferences destination,
 * using a URL read from WebViewService at click time. All wiring happens in the constructor, and
 * layoutChildren puts the label at the top and the buttons right-aligned.
 */
package com.cylania.desktop.trade;

import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * A footer that prompts the user to either check if they are eligible for futures trading or to
 * learn more about it.
 */
public class FuturesEnabledCallToActionFooter extends Region {

    /**
     * Style class names; both buttons also carry the shared BUTTON_STYLE class so they can be
     * styled together.
     */
    private static final String CHECK_FUTURES_ELIGIBILITY_BUTTON = "check-futures-eligibility-button";
    private static final String BUTTON_STYLE = "text-icon-button";
    private static final String LEARN_MORE_BUTTON = "learn-more-button";
    private static final String ELIGIBILITY_MESSAGE_LABEL = "message-label-eligibility";

    private static final String LEARN_MORE_URL = "https://support.vendor.example/support/s/solutions/articles/43000435201";

    private final Button learnMoreButton = NodeUtil.addStyleClass(
        new Button("Learn More"), BUTTON_STYLE, LEARN_MORE_BUTTON
    );

    private final Button checkEligibilityButton = NodeUtil.addStyleClass(
        new Button("Check Futures Eligibility"), BUTTON_STYLE, CHECK_FUTURES_ELIGIBILITY_BUTTON
    );

    private final Label descriptionLabel = NodeUtil.addStyleClass(new Label("Looking to trade futures? See if you're eligible to apply."), ELIGIBILITY_MESSAGE_LABEL);

    @Inject
    public FuturesEnabledCallToActionFooter(
        HostServices hostServices,
        WebHandoff webHandoff,
        WebViewService webViewService,
        AnalyticsManager analyticsManager
    ) {
        getStyleClass().add("enable-futures-cta");

        learnMoreButton.setOnAction(event -> {
            // The event is logged first, so it is recorded even if opening the page then fails.
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.PlatformLearnMore);
            hostServices.showDocument(LEARN_MORE_URL);
        });

        checkEligibilityButton.setOnAction(event -> {
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.PlatformCheckEligibility);
            // The URL is asked for on every click rather than once at construction, so the
            // service's current value is always used.
            webHandoff.open(
                HandoffDestination.ADVANCED_TRADING_PREFERENCES,
                webViewService.getAdvancedTradingPreferencesUrl()
            );
        });

        getChildren().setAll(
            descriptionLabel,
            learnMoreButton,
            checkEligibilityButton
        );
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        // The label starts at the content top; the button placement below does not depend on it.
        helper.topToBottom(descriptionLabel, y);

        // Placing from the right edge leftward puts the eligibility button rightmost with learn
        // more to its left; each rightToLeft call returns the x for the next node.
        double x = helper.getRightToLeftStart();
        x = helper.rightToLeft(checkEligibilityButton, x);
        helper.rightToLeft(learnMoreButton, x);
    }

}
