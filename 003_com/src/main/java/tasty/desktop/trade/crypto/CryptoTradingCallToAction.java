/*
 * A call-to-action panel: a "Trade with" line next to a logo, plus an "ENABLE CRYPTO TRADING"
 * button. The constructor wires the button to `cryptoTradingAction`, which opens a preferences URL
 * and logs a click event. `layoutChildren` places the text line near the top of the content area
 * and pins the button to the bottom.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.tw.service.WebViewService;

import javafx.application.HostServices;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CryptoTradingCallToAction extends Region {

    /**
     * Base class name; each child's class is this prefix plus a suffix such as "-trade-with".
     */
    private static final String CSS_CLASS = "crypto-trading-call-to-action";

    private final ZeroHashLogoView zeroHash = new ZeroHashLogoView();
    /**
     * The logo view sits inline after the text inside one `TextFlow`, so the two wrap and lay out
     * as one line of content.
     */
    private final TextFlow tradeWithZeroHash = new TextFlow(
            NodeUtil.addStyleClass(new Text("Trade with"), CSS_CLASS + "-trade-with"),
            NodeUtil.addStyleClass(zeroHash, CSS_CLASS + "-zero-hash-logo"));

    /**
     * A text button with a right-chevron glyph; its action is set in the constructor.
     */
    private final TextIconButton enableCryptoTrading = NodeUtil.addStyleClass(
            new TextIconButton("ENABLE CRYPTO TRADING", GlyphHalflingIcon.CHEVRON_RIGHT),
            CSS_CLASS + "-enable-crypto-trading");

    @Inject
    public CryptoTradingCallToAction(WebViewService webViewService, HostServices hostServices, AnalyticsManager analyticsManager) {
        NodeUtil.addStyleClass(tradeWithZeroHash, CSS_CLASS + "-trade-with-zero-hash");
        getChildren().addAll(tradeWithZeroHash, enableCryptoTrading);

        // The lambda captures the three injected services, so the panel needs no fields for them.
        enableCryptoTrading.setOnAction(event -> cryptoTradingAction(webViewService, hostServices, analyticsManager));
    }

    /**
     * Static and package-private, so it takes its services as arguments instead of reading
     * instance state. It opens the URL from `getAdvancedTradingPreferencesUrl` through
     * `HostServices.showDocument`, then logs the EnableCrypto call-to-action click. The log call
     * runs only if `showDocument` returns normally.
     */
    static void cryptoTradingAction(WebViewService webViewService, HostServices hostServices, AnalyticsManager analyticsManager) {
        hostServices.showDocument(webViewService.getAdvancedTradingPreferencesUrl());
        analyticsManager.logCallToActionClicked(CallToActionEventType.Action.EnableCrypto);
    }

    @Override
    protected void layoutChildren() {
        // Passing -1.0 to `prefHeight` is JavaFX's "no particular width" value, so each child
        // reports its unconstrained preferred height.
        final InsetsHelper helper = InsetsHelper.create(this);

        // "Trade with" text spans the content width, 90px below the top of the content area
        helper.topToBottom(tradeWithZeroHash, helper.contentX, helper.contentY + 90,
                helper.contentWidth, tradeWithZeroHash.prefHeight(-1.0));

        // Enable Crypto Trading button is anchored to the bottom
        helper.bottomToTop(enableCryptoTrading, helper.contentHeight, enableCryptoTrading.prefHeight(-1.0));
    }

}
