/*
 * Lays out a crypto trading panel. A logo and a disclaimer sentence ending in an FAQ link sit in a
 * fixed 20-pixel strip at the top, and the injected trading collection fills the space below. The
 * constructor sets the link to open a help page through the injected host services and adds the
 * three children. layoutChildren then places them on each layout pass, using the x position
 * returned after placing the logo as the disclaimer's left edge.
 */
package tasty.desktop.trade.crypto;

import javafx.application.HostServices;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CryptoTradingContainer extends Region {
    public static final String CSS_CLASS = "crypto-trading-container";

    /**
     * The disclaimer label and hyperlink belong to each container, since a node can belong to only
     * one scene graph at a time.
     */
    private final Label disclaimerText =
            NodeUtil.addStyleClass(new Label("Cryptocurrency trading provided by Zero Hash Liquidity Services LLC " +
                                                     "and cryptocurrency custody provided by Zero Hash LLC."),
                                   "crypto-trading-container-disclaimer");
    private final Hyperlink zeroHashFaqHyperlink =
            NodeUtil.addStyleClass(new Hyperlink("ZeroHash FAQ"), "crypto-trading-container-hyperlink");

    private final TextFlow cryptoDisclaimer;
    private final ZeroHashLogoView zeroHashLogoView;

    private final CryptoTradingCollection cryptoTradingCollection;
    private final HostServices hostServices;

    @Inject
    public CryptoTradingContainer(CryptoTradingCollection cryptoTradingCollection,
                                  HostServices hostServices) {
        this.zeroHashLogoView = NodeUtil.addStyleClass(new ZeroHashLogoView(),
                                                       "crypto-trading-container-logo-view");
        this.cryptoTradingCollection = cryptoTradingCollection;
        this.hostServices = hostServices;

        // Consuming the action stops it from travelling further before the page is opened by the
        // platform's host services.
        zeroHashFaqHyperlink.setOnAction(event -> {
            event.consume();
            hostServices.showDocument("https://zerohash.zendesk.com/hc/en-us/articles/8693333871379-FAQ");
        });
        cryptoDisclaimer = new TextFlow(disclaimerText, zeroHashFaqHyperlink);

        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(cryptoTradingCollection, cryptoDisclaimer, zeroHashLogoView);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double disclosureHeight = 20;
        double horizontalPadding = 5;
        double disclosureVerticalPadding = 5;
        double disclaimerVerticalSpacing = 10;

        //disclosures
        double logoWidth = zeroHashLogoView.prefWidth(disclosureHeight);
        double y = helper.getTop() + disclosureVerticalPadding;
        double x = helper.leftToRight(zeroHashLogoView, helper.contentX + horizontalPadding, y, logoWidth, disclosureHeight);

        // Moves y down so the bottom of the disclaimer lines up with the bottom of the strip; with
        // a top inset of 0 and a preferred text height of 14, y goes from 5 to 11.
        y += disclosureHeight - cryptoDisclaimer.prefHeight(-1);
        helper.leftToRight(cryptoDisclaimer, x + disclaimerVerticalSpacing, y, helper.remainingWidthRight(x), disclosureHeight);

        //crypto trading
        y += disclosureHeight + disclaimerVerticalSpacing;

        cryptoTradingCollection.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
    }
}
