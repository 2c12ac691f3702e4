/*
 * Shows a banner that promotes opening a forex account, with a logo, a header, a wrapping info
 * text, a commission disclaimer and an open-account button. The constructor wires the button to
 * log an analytics click and then open the account-management page through the web handoff.
 * layoutChildren positions every child by hand from the InsetsHelper content area, so sizes come
 * from each child's preferred size rather than from a layout pane.
 */
package tasty.desktop.tastyfx;

import com.cylania.tw.service.WebViewService;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import tasty.desktop.control.ThemeAwareImageView;
import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OnboardingIncompleteBanner extends Region {
    private static final String IMG_PATH = "tasty/desktop/";
    private static final String HEADER_TEXT = "All forex. All the time.";
    private static final String INFO_TEXT = "Trade 80+ FX pairs with tight spreads and $0 commissions* all from the comfort of your tastytrade platform.";
    public static final String COMMISSION_TEXT = "*tastyFX does not charge commissions. tastyFX is compensated through a hedging arrangement with IG Markets LTD. Forex trading offered by tastyfx LLC, a separate but affiliated entity & business of tastytrade Inc. Forex trading involves risk, losses may exceed deposits.";

    /**
     * Height passed to the logo for both its dark and light variants; the info row below is pushed
     * down by a fixed 30 whatever this value is.
     */
    private static final int IMAGE_HEIGHT = 26;

    private final Button openAccountButton = NodeUtil.addStyleClass(new Button("Open Forex Account"), "tasty-fx-open-account-button");
    private final Label header = NodeUtil.addStyleClass(new Label(HEADER_TEXT), "tasty-fx-message-label-title");
    private final Label info = NodeUtil.addStyleClass(new Label(INFO_TEXT), "tasty-fx-message-label-info");
    private final Label commission = NodeUtil.addStyleClass(new Label(COMMISSION_TEXT), "tasty-fx-message-label-commission");

    private final ThemeAwareImageView tastyFxImage;

    @Inject
    public OnboardingIncompleteBanner(WebHandoff webHandoff, WebViewService webViewService, AnalyticsManager analyticsManager) {
        getStyleClass().add("tasty-fx-onboarding-incomplete-banner");

        // The click is logged first, then the page is opened; the URL is fetched from the service
        // on each click, not once at construction.
        openAccountButton.setOnAction(event -> {
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.TastyFxOpenAccount);
            webHandoff.open(HandoffDestination.ACCOUNT_MANAGEMENT, webViewService.getCustomerAccountManagementUrl());
        });

        // tasty fx
        tastyFxImage = new ThemeAwareImageView(
            IMG_PATH + "tastyfx-logo-dark.png",
            IMG_PATH + "tastyfx-logo-light.png",
            IMAGE_HEIGHT
        );

        // Children must be registered here because layoutChildren only positions them; if any
        // overlap, later entries paint above earlier ones.
        getChildren().setAll(
            openAccountButton,
            header,
            info,
            commission,
            tastyFxImage
        );
    }

    @Override
    protected void layoutChildren() {
        // Every offset below starts from the helper's contentX, contentY and contentWidth, so
        // insets set through the style class are honoured.
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        double startingX = helper.contentX;

        double x = helper.leftToRight(tastyFxImage, startingX, y, tastyFxImage.prefWidth(-1), tastyFxImage.prefHeight(-1));

        // put the header to the right of the logo
        x += 15;
        helper.leftToRight(header, x, y, header.prefWidth(-1), header.prefHeight(-1));
        // The info row and button start a fixed 30 below the header's top, regardless of the
        // header's or logo's real height.
        y += 30;

        double availableWidth = helper.contentWidth;
        double buttonWidth = openAccountButton.prefWidth(-1);

        // this defines our maximum bounds for the info
        double infoWidth = availableWidth - buttonWidth - 180;
        // Height is asked for at infoWidth so it matches the width the label is given below.
        double infoHeight = info.prefHeight(infoWidth);

        helper.leftToRight(info, startingX, y, infoWidth, infoHeight);

        // get the max x value that the button can exist at, based on the remaining width
        double maxButtonX = availableWidth - buttonWidth - 60;
        // With contentWidth 1000 and a 150-wide button, infoWidth is 1000 - 150 - 180 = 670 and
        // the button x is 1000 - 150 - 60 = 790, so from a startingX of 0 the info ends at 670 and
        // a 120 gap remains before the button.
        helper.leftToRight(openAccountButton, maxButtonX, y, buttonWidth, openAccountButton.prefHeight(-1));

        // The commission text sits 5 below the info and reuses infoWidth so both texts share the
        // same left column and right bound.
        y += infoHeight + 5;
        helper.topToBottom(commission, startingX, y, infoWidth, commission.prefHeight(infoWidth));
    }
}
