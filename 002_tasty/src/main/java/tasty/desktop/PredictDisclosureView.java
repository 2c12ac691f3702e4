/*
 * Shows a centred notice that event contracts must be traded on the web. It has a sign-in button,
 * a caption and a QR image. The constructor wires the button so that a click logs an analytics
 * call-to-action and then opens the event-contracts URL through HostServices. layoutChildren
 * stacks the five nodes vertically with fixed gaps and centres the block inside the content area.
 */
package tasty.desktop;

import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class PredictDisclosureView extends Region {
    public static final String CSS_CLASS = "predict-disclosure";
    private static final String TITLE_TEXT = "Event contracts are not available on this platform";
    private static final String SUBTITLE_TEXT = "Switch to web to trade them.";
    private static final String SIGN_IN_TO_WEB_TEXT = "SIGN IN TO WEB";
    private static final String CAPTION_TEXT = "Prefer mobile? Scan to download the app.";
    private static final String QR_IMAGE_PATH = "tasty/desktop/mobile-download-qr-code.png";
    private static final double QR_IMAGE_SIZE = 120D;

    private final Label title = NodeUtil.addStyleClass(new Label(TITLE_TEXT), "predict-disclosure-title");
    private final Label subtitle = NodeUtil.addStyleClass(new Label(SUBTITLE_TEXT), "predict-disclosure-subtitle");
    /**
     * A path with no URL scheme is resolved by JavaFX Image as a classpath resource.
     */
    private final ImageView qrImage = new ImageView(new Image(QR_IMAGE_PATH));
    private final Button signInToWebButton = NodeUtil.addStyleClass(new Button(SIGN_IN_TO_WEB_TEXT), "predict-disclosure-sign-in-to-web");
    private final Label caption = NodeUtil.addStyleClass(new Label(CAPTION_TEXT), "predict-disclosure-caption");

    @Inject
    public PredictDisclosureView(HostServices hostServices, WebViewService webViewService, AnalyticsManager analyticsManager) {
        getStyleClass().add(CSS_CLASS);

        // Fitting both dimensions to 120 with preserveRatio keeps the image inside a 120x120 box.
        // layoutChildren reserves exactly that height.
        qrImage.setFitWidth(QR_IMAGE_SIZE);
        qrImage.setFitHeight(QR_IMAGE_SIZE);
        qrImage.setPreserveRatio(true);

        // The analytics event is logged before the browser is asked to open the URL, so it is
        // recorded even if opening the URL fails.
        signInToWebButton.setOnAction(__ -> {
            analyticsManager.logCallToActionClicked(CallToActionEventType.Action.EventContractsSignInToWeb);
            hostServices.showDocument(webViewService.getEventContractsRedirectUrl());
        });

        // The order of this list sets paint order only. Positions come entirely from
        // layoutChildren.
        getChildren().addAll(title, subtitle, signInToWebButton, caption, qrImage);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        // A width of -1 asks for each control's preferred height without a width constraint.
        double titleHeight = title.prefHeight(-1);
        double subtitleHeight = subtitle.prefHeight(-1);
        double signInToWebButtonHeight = signInToWebButton.prefHeight(-1);
        double captionHeight = caption.prefHeight(-1);
        // The total includes the gaps 5, 20, 20 and 10 that are also added between calls below.
        // For example, with title 20, subtitle 16, button 30 and caption 14, the total is
        // 20+5+16+20+30+20+14+10+120 = 255.
        double totalHeight = titleHeight + 5D + subtitleHeight + 20D + signInToWebButtonHeight + 20D + captionHeight + 10D + QR_IMAGE_SIZE;

        // Centres the block vertically. With a content height of 455 and a total of 255, y starts
        // 100 below contentY. When the content is shorter than the total, the max clamps the
        // offset to 0, so the block starts at the top and overflows at the bottom.
        double y = insetsHelper.contentY + Math.max(0D, (insetsHelper.contentHeight - totalHeight) / 2D);
        // The value returned by each horizontalCenter call, plus the next gap, becomes the y for
        // the following node.
        y = LayoutUtil.horizontalCenter(this, insetsHelper.contentWidth, title, y, titleHeight) + 5D;
        y = LayoutUtil.horizontalCenter(this, insetsHelper.contentWidth, subtitle, y, subtitleHeight) + 20D;
        y = LayoutUtil.horizontalCenter(this, insetsHelper.contentWidth, signInToWebButton, y, signInToWebButtonHeight) + 20D;
        y = LayoutUtil.horizontalCenter(this, insetsHelper.contentWidth, caption, y, captionHeight) + 10D;
        // The QR image is placed with an explicit 120 width and height, which matches its fit
        // size.
        LayoutUtil.horizontalCenter(this, insetsHelper.contentWidth, qrImage, y, QR_IMAGE_SIZE, QR_IMAGE_SIZE);
    }
}
