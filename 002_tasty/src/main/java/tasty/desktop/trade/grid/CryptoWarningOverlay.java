/*
 * Shows a notification that points crypto trading to its dedicated mode. It is a label inside an
 * unmanaged StackPane, and the constructor chooses its text and click behaviour once, from the
 * crypto-underlying trade permission. When that permission is region-restricted, the overlay only
 * states the restriction. Otherwise a click fires ShowCryptoTradingMode on the desktop event bus.
 * The static helpers run the same permission check and return the matching text without building
 * an overlay.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import com.cylania.javafx.util.NodeUtil;

public class CryptoWarningOverlay extends StackPane {
    public final static String CRYPTO_WARNING_MESSAGE = "Please trade Cryptocurrencies in the dedicated mode. ";
    /**
     * Appends a click prompt to the warning. The trailing space in the warning keeps the two
     * sentences apart.
     */
    private static final String CRYPTO_REDIRECT_MESSAGE = CRYPTO_WARNING_MESSAGE + "Click here to go there.";
    private static final String CRYPTO_REGION_RESTRICTION_MESSAGE = "Cryptocurrency trading is not available in your region.";

    private final Label message;
    private final PlatformConfigurationManager platformConfigurationManager;

    @Inject
    public CryptoWarningOverlay(DesktopEventBus desktopEventBus, PlatformConfigurationManager platformConfigurationManager) {
        message = NodeUtil.addStyleClass(new Label(CRYPTO_REDIRECT_MESSAGE), "simple-notification-message");

        // Must be assigned before the restriction check on the next line, because the instance
        // check reads this field.
        this.platformConfigurationManager = platformConfigurationManager;
        if (!tradeCryptoUnderlyingViewRegionRestricted()) {
            setOnMouseClicked(event -> {
                // Consuming the click stops it from reaching handlers on parent nodes.
                event.consume();
                desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
            });
        } else {
            // In the restricted case no click handler is installed, so clicking the overlay does
            // nothing.
            message.setText(CRYPTO_REGION_RESTRICTION_MESSAGE);
        }

        // The overlay is unmanaged, so the parent's layout neither sizes nor positions it. Whoever
        // holds the overlay has to lay it out.
        setManaged(false);
        getChildren().add(message);
        getStyleClass().add("simple-notification");
    }

    public boolean tradeCryptoUnderlyingViewRegionRestricted() {
        return tradeCryptoUnderlyingViewRegionRestricted(platformConfigurationManager);
    }

    public static boolean tradeCryptoUnderlyingViewRegionRestricted(PlatformConfigurationManager platformConfigurationManager) {
        return platformConfigurationManager.getTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING).isViewRegionRestricted();
    }

    /**
     * Returns the warning without the click prompt, for places that show the text with nothing to
     * click.
     */
    public static String getWarningMessage(PlatformConfigurationManager platformConfigurationManager) {
        return tradeCryptoUnderlyingViewRegionRestricted(platformConfigurationManager) ? CRYPTO_REGION_RESTRICTION_MESSAGE
                                                                                       : CRYPTO_WARNING_MESSAGE;
    }
}
