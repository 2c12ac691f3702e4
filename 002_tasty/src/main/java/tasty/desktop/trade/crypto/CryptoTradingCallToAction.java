/*
 * A call-to-action panel made of a "Trade with" line with the ZeroHash logo and an ENABLE CRYPTO
 * TRADING button. Clicking the button runs cryptoTradingAction. That method opens the advanced
 * trading preferences page through WebHandoff, using the URL from WebViewService, and then logs an
 * EnableCrypto call-to-action event. Because the helper is static and package-visible, code in
 * this package can trigger the same handoff and logging without creating the panel. Layout places
 * the text line a fixed distance below the top and positions the button using the content height.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.tw.service.WebViewService;

import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CryptoTradingCallToAction extends Region {
	private static final String CSS_CLASS = "crypto-trading-call-to-action";
	private final ZeroHashLogoView zeroHash = new ZeroHashLogoView();
	/**
	 * A TextFlow keeps the text and the logo node on one line, in the order they are added.
	 */
	private final TextFlow tradeWithZeroHash = NodeUtil.addStyleClass(new TextFlow(
		NodeUtil.addStyleClass(new Text("Trade with"), "crypto-trading-call-to-action-trade-with"),
		NodeUtil.addStyleClass(zeroHash, "crypto-trading-call-to-action-zero-hash-logo")),
		"crypto-trading-call-to-action-trade-with-zero-hash");
	private final TextIconButton enableCryptoTrading = NodeUtil.addStyleClass(new TextIconButton("ENABLE CRYPTO TRADING",
		GlyphHalflingIcon.CHEVRON_RIGHT), "crypto-trading-call-to-action-enable-crypto-trading");

	@Inject
	public CryptoTradingCallToAction(WebViewService webViewService, WebHandoff webHandoff,
		AnalyticsManager analyticsManager) {
		getChildren().addAll(tradeWithZeroHash, enableCryptoTrading);
		enableCryptoTrading.setOnAction(event -> cryptoTradingAction(webViewService, webHandoff, analyticsManager));
	}
	/**
	 * The analytics event is logged only after open() returns, so if the handoff throws, nothing
	 * is logged.
	 */
	static void cryptoTradingAction(WebViewService webViewService, WebHandoff webHandoff, AnalyticsManager analyticsManager) {
		webHandoff.open(HandoffDestination.ADVANCED_TRADING_PREFERENCES, webViewService.getAdvancedTradingPreferencesUrl());
		analyticsManager.logCallToActionClicked(CallToActionEventType.Action.EnableCrypto);
	}
	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		// The text is placed 90 px below the content top, across the full content width, at its
		// preferred height. The -1 argument means the height is asked for without a width
		// constraint.
		insets.topToBottom(tradeWithZeroHash, insets.contentX, insets.contentY + 90.0, insets.contentWidth,
			tradeWithZeroHash.prefHeight(-1.0));
		// The button is positioned from contentHeight and its own preferred height, so it does not
		// depend on the text's 90 px offset.
		insets.bottomToTop(enableCryptoTrading, insets.contentHeight, enableCryptoTrading.prefHeight(-1.0));
	}
}
