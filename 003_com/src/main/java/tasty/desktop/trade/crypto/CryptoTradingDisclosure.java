/*
 * Builds a fixed-height disclosure strip with a logo and a "View Disclosure" link across its top
 * row and a one-sentence notice below them. Clicking the link builds a new information alert each
 * time and shows it modally. The alert holds a wrapped risk statement and an external link. The
 * three child nodes are created once as fields, added in the constructor, positioned by hand in
 * layoutChildren and styled through CSS classes.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;

import javafx.scene.control.Alert;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CryptoTradingDisclosure extends Region {

    public static final String CSS_CLASS = "crypto-trading-disclosure";

    public static final String CRYPTO_TRADING_DISCLOSURE = "Cryptocurrency Trading Disclosure";
    public static final String ZH_RISK_DISCLOSURE = "Zero Hash risk disclosure";
    /**
     * The layout is sized around this height: the bottom label takes HEIGHT - 20 = 40 of it, which
     * leaves 20 for the row holding the logo and the link.
     */
    public static final double HEIGHT = 60;
    private final Hyperlink disclosureHyperlink = NodeUtil.addStyleClass(new Hyperlink("View Disclosure"), "crypto-trading-disclosure-hyperlink");
    private final Label disclosureLabel = NodeUtil.addStyleClass(new Label("By clicking ‘Send to ZH’ you are placing an order to trade cryptocurrency with Zero Hash"),
            "crypto-trading-disclosure-label");
    private static final double LOGO_HEIGHT = 14;
    private final ZeroHashLogoView zeroHashLogoView = NodeUtil.addStyleClass(new ZeroHashLogoView(LOGO_HEIGHT), "crypto-trading-disclosure-logo");

    @Inject
    public CryptoTradingDisclosure() {

        // The alert is built again on every click, so no dialog state carries over from one view
        // to the next.
        disclosureHyperlink.setOnAction(e -> {
            // Consumes the action event so it is not passed on to other handlers.
            e.consume();
            final Alert alert = createDisclosureAlert();
            // Blocks this handler until the user closes the dialog.
            alert.showAndWait();
        });

        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(zeroHashLogoView, disclosureHyperlink, disclosureLabel);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        // Passing -1 asks for the preferred width with no height limit.
        final double logoWidth = zeroHashLogoView.prefWidth(-1);
        // The top row starts 5 pixels below the content top. The logo is also inset 5 from the
        // left, and the link is placed right-to-left from the helper's start, so both share one
        // row 20 pixels high.
        double y = helper.contentY + 5;
        helper.leftToRight(zeroHashLogoView, helper.contentX + 5, y, logoWidth, 20);
        helper.rightToLeft(disclosureHyperlink, helper.getRightToLeftStart(), y, disclosureHyperlink.prefWidth(-1), 20);
        // The label spans the full content width and is placed bottom-to-top from the content
        // height, taking 40 pixels.
        helper.bottomToTop(disclosureLabel, helper.contentX, helper.contentHeight, helper.contentWidth, HEIGHT-20);
    }

    private static Alert createDisclosureAlert() {

        // The content text is left empty because the VBox set below replaces the dialog body.
        final Alert alert = AlertUtil.create(Alert.AlertType.INFORMATION, "");
        alert.setHeaderText(CRYPTO_TRADING_DISCLOSURE);

        DialogPane dialogPane = alert.getDialogPane();
        dialogPane.getStyleClass().add("crypto-trading-disclosure-modal");
        // A fixed width of 500 gives the wrapped message a set line length.
        dialogPane.setPrefWidth(500);

        // add to dialog content
        final ExternalLink link = new ExternalLink(DesktopApp.CONFIG.getHostServices());
        link.setHref("https://zerohash.zendesk.com/hc/en-us/articles/28327983001235-General-Risks-of-Digital-Assets");
        link.setText(ZH_RISK_DISCLOSURE);
        link.getStyleClass().add("crypto-trading-zero-hash-hyperlink");

        Label messageLabel = new Label("Cryptocurrency trading provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC. Cryptocurrency assets are not held in your brokerage account with Example Brokerage. " +
                "Zero Hash is a licensed virtual currency business by the NYDFS and is a licensed money transmitter in jurisdictions where so required. Zero Hash is not a registered broker dealer " +
                "or a member of FINRA or the NFA. Cryptocurrencies are not FDIC insured or protected by SIPC. Cryptocurrency trading is not suitable for all investors due to the significant risks involved, including volatile market prices, illiquid market conditions, lack of " +
                "regulatory oversight, market manipulation, and other risks.");
        messageLabel.setWrapText(true);

        VBox vbox = new VBox(messageLabel, link);
        vbox.setSpacing(10);
        dialogPane.setContent(vbox);
        return alert;
    }
}
