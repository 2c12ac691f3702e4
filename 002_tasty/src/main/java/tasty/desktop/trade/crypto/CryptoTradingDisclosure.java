/*
 * A JavaFX region that shows a logo, a "View Disclosure" hyperlink and a label with transaction
 * disclaimer text. The hyperlink opens an external risk page through HostServices. The label's
 * text arrives asynchronously from the caching content service and stays empty until then.
 * layoutChildren puts the logo top-left, the hyperlink top-right, and the label in a 70-high band
 * measured from the bottom of the content area.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.ZeroHashContentStackIdentifier;

import javafx.application.HostServices;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CryptoTradingDisclosure extends Region {
    public static final String CSS_CLASS = "crypto-trading-disclosure";
    final public static String ZH_RISK_DISCLOSURE = "Zero Hash risk disclosure";
    /**
     * Not read inside this class. The layout works from the content height it is given rather than
     * from this constant.
     */
    public static final double HEIGHT = 90;
    private final Hyperlink disclosureHyperlink = NodeUtil.addStyleClass(new Hyperlink("View Disclosure"), "crypto-trading-disclosure-hyperlink");
    private final Label disclosureLabel = NodeUtil.addStyleClass(new Label(), "crypto-trading-disclosure-label");
    private static final double LOGO_HEIGHT = 14;
    /**
     * The logo is built 14 high but laid out in a 20-high slot.
     */
    private final ZeroHashLogoView zeroHashLogoView = NodeUtil.addStyleClass(new ZeroHashLogoView(LOGO_HEIGHT), "crypto-trading-disclosure-logo");
    private final HostServices hostServices;

    @Inject
    public CryptoTradingDisclosure(HostServices hostServices, CachingContentStackService contentStackService) {
        this.hostServices = hostServices;
        disclosureHyperlink.setOnAction(event -> {
            event.consume();
            hostServices.showDocument("https://zerohash.zendesk.com/hc/en-us/articles/28327983001235-General-Risks-of-Digital-Assets");
        });
        contentStackService.fetchEntry(ZeroHashContentStackIdentifier.ZERO_HASH_TRANSACTION_DISCLAIMER)
                        .thenAccept(entry -> disclosureLabel.setText(entry.getText()));
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(zeroHashLogoView, disclosureHyperlink, disclosureLabel);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);
        double insetWidth = 5;
        // Passing -1 asks for the preferred width without constraining the height.
        double width = zeroHashLogoView.prefWidth(-1);
        double y = insets.contentY + insetWidth;
        double x = insets.contentX + insetWidth;
        insets.leftToRight(zeroHashLogoView, x, y, width, 20);
        // The hyperlink is sized to its preferred width and placed from the right-hand start
        // position. It shares the logo's row at y offset 5.
        insets.rightToLeft(disclosureHyperlink, insets.getRightToLeftStart(), y, disclosureHyperlink.prefWidth(-1), 20);
        double height = insets.contentHeight;
        double disclosureLabelHeight = 70;
        // The label spans the full content width. The content height is passed as its reference
        // edge, so the label grows upward 70 from there.
        insets.bottomToTop(disclosureLabel, insets.contentX, height, insets.contentWidth, disclosureLabelHeight);
    }
}
