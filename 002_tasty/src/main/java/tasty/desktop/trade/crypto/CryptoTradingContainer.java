/*
 * A JavaFX region that places a logo and a one-line disclaimer in a strip above a collection of
 * crypto trading cells. The disclaimer is a text flow made of a text node, a space and a FAQ
 * hyperlink that opens an external page through HostServices. The text node starts empty and
 * receives its text whenever the asynchronous content fetch delivers the trading notice.
 * layoutChildren sizes the strip and gives the collection all remaining space below it.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.ZeroHashContentStackIdentifier;

import javafx.application.HostServices;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.Region;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CryptoTradingContainer extends Region {
    public static final String CSS_CLASS = "crypto-trading-container";
    /**
     * Per instance, so every container has its own disclaimer node and FAQ link. A JavaFX node can
     * have only one parent, so these nodes cannot be shared between containers.
     */
    private final PlainText disclaimerText = NodeUtil.addStyleClass(new PlainText(), "crypto-trading-container-disclaimer");
    private final Hyperlink zeroHashFaqHyperlink = NodeUtil.addStyleClass(new Hyperlink("ZeroHash FAQ"), "crypto-trading-container-hyperlink");
    private final TextFlow cryptoDisclaimer;
    private final ZeroHashLogoView zeroHashLogoView = NodeUtil.addStyleClass(new ZeroHashLogoView(), "crypto-trading-container-logo-view");
    private final CryptoTradingCollection cryptoTradingCollection;
    private final HostServices hostServices;

    @Inject
    public CryptoTradingContainer(CryptoTradingCollection cryptoTradingCollection,
                                  HostServices hostServices,
                                  CachingContentStackService contentStackService) {
        this.cryptoTradingCollection = cryptoTradingCollection;
        this.hostServices = hostServices;
        // Each container sets its own link's handler.
        zeroHashFaqHyperlink.setOnAction(event -> {
            event.consume();
            hostServices.showDocument("https://zerohash.zendesk.com/hc/en-us/articles/8693333871379-FAQ");
        });
        contentStackService.fetchEntry(ZeroHashContentStackIdentifier.ZERO_HASH_TRADING_NOTICE)
                .thenAccept(entry -> disclaimerText.setText(entry.getText()));
        // The single-space text node keeps the disclaimer text and the hyperlink from running
        // together inside the flow.
        cryptoDisclaimer = new TextFlow(disclaimerText, new PlainText(" "), zeroHashFaqHyperlink);
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(cryptoTradingCollection, zeroHashLogoView, cryptoDisclaimer);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        // The logo's width is its preferred width for a height of 20, matching the 20-high slot it
        // is laid out in.
        double logoWidth = zeroHashLogoView.prefWidth(20);
        double y = insetsHelper.getTop() + 5;
        // The return value is taken as the logo's right edge. The disclaimer then starts 10 to its
        // right and takes the remaining width.
        double right = insetsHelper.leftToRight(zeroHashLogoView, insetsHelper.contentX + 5, y, logoWidth, 20);
        insetsHelper.leftToRight(cryptoDisclaimer, right + 10, y - 10, insetsHelper.remainingWidthRight(right), 20);
        // Worked example with a top inset of 0: the logo sits at y 5, the disclaimer at y -5, and
        // the collection starts at y 35. The collection fills the height below that.
        y += 30;
        cryptoTradingCollection.resizeRelocate(insetsHelper.contentX, y, insetsHelper.contentWidth, insetsHelper.remainingHeightBottom(y));
    }
}
