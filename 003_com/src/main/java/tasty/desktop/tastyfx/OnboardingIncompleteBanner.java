/*
 * Banner with a logo, a headline, info text and a disclaimer, plus a button. The button logs a
 * call-to-action analytics event and then asks HostServices to open the customer account
 * management URL. layoutChildren places every child by hand from the content insets. The logo and
 * header go on the first row, and the info text and button on a row 30 pixels lower. The
 * disclaimer goes under the info text at the same width. The logo picks one of two image paths by
 * theme.
 */
package tasty.desktop.tastyfx;

import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import tasty.desktop.control.ThemeAwareImageView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OnboardingIncompleteBanner extends Region {


    /**
     * Classpath prefix shared by the dark and light logo files.
     */
    private static final String IMG_PATH = "tasty/desktop/";

    private static final String HEADER_TEXT = "All forex. All the time.";

    private static final String INFO_TEXT = "Trade 80+ FX pairs with tight spreads and $0 commissions* all from the comfort of your tastytrade platform.";
    /**
     * Public, unlike the other texts.
     */
    public static final String COMMISSION_TEXT = "*tastyFX does not charge commissions. tastyFX is compensated through a hedging arrangement with IG Markets LTD. Forex trading offered by tastyfx LLC, a separate but affiliated entity & business of tastytrade Inc. Forex trading involves risk, losses may exceed deposits.";
    private static final int IMAGE_HEIGHT = 26;

    private final Button openAccountButton = NodeUtil.addStyleClass(new Button("Open Forex Account"), "tasty-fx-open-account-button");
    private final Label header = NodeUtil.addStyleClass(new Label(HEADER_TEXT), "tasty-fx-message-label-title");
    private final Label info =  NodeUtil.addStyleClass(new Label(INFO_TEXT), "tasty-fx-message-label-info");

    private final Label commission =  NodeUtil.addStyleClass(new Label(COMMISSION_TEXT), "tasty-fx-message-label-commission");

    /**
     * The first path is the dark variant and the second the light one; IMAGE_HEIGHT is passed as
     * the image view's height.
     */
    private final ThemeAwareImageView tastyFxImage = new ThemeAwareImageView(IMG_PATH + "tastyfx-logo-dark.png",
                                                                                   IMG_PATH + "tastyfx-logo-light.png",
                                                                                   IMAGE_HEIGHT);

    @Inject
    public OnboardingIncompleteBanner(HostServices hostServices,
                                      WebViewService webViewService,
                                      AnalyticsManager analyticsManager) {
        getStyleClass().add("tasty-fx-onboarding-incomplete-banner");
        // The click is logged before the URL is fetched and handed to HostServices.
        openAccountButton.setOnAction(event -> {
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.TastyFxOpenAccount);
            hostServices.showDocument(webViewService.getCustomerAccountManagementUrl());
        });

        getChildren().setAll(openAccountButton,
                             header,
                             info,
                             commission,
                             tastyFxImage);
    }

    @Override
    protected void layoutChildren() {
        // The helper derives the content origin and width from this region's insets; every
        // position below starts from them.
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        double startingX = helper.contentX;

        // The x that leftToRight returns becomes the header's start, after a 15-pixel gap.
        double x = helper.leftToRight(tastyFxImage,
                                      startingX,
                                      y,
                                      tastyFxImage.prefWidth(-1),
                                      tastyFxImage.prefHeight(-1));



        x += 15;
        helper.leftToRight(header,
                           x,
                           y,
                           header.prefWidth(-1),
                           header.prefHeight(-1));
        // The second row starts a fixed 30 pixels below the first, whatever the header's actual
        // height.
        y += 30;
        double availableWidth  = helper.contentWidth;

        final double buttonWidth = openAccountButton.prefWidth(-1);

        // The info text leaves room on the right for the open account button
        final double infoWidth = availableWidth - buttonWidth - 180;

        // The height is measured at the reduced width so wrapped text gets its full height; for
        // example, a content width of 1000 and a button width of 140 give an info width of 1000 -
        // 140 - 180 = 680.
        final double infoHeight = info.prefHeight(infoWidth);
        helper.leftToRight(info,
                           startingX,
                           y,
                           infoWidth,
                           infoHeight);

        // With the same numbers, the button's x is 1000 - 140 - 60 = 800, which is 60 pixels short
        // of the content width.
        final double maxButtonX = availableWidth - buttonWidth - 60;
        helper.leftToRight(openAccountButton,
                           maxButtonX,
                           y,
                           buttonWidth,
                           openAccountButton.prefHeight(-1));

        // The disclaimer starts 5 pixels below the measured info height and wraps at the same
        // infoWidth.
        y += infoHeight + 5;
        helper.topToBottom(commission,
                           startingX,
                           y,
                           infoWidth,
                           commission.prefHeight(infoWidth));


    }
}
