/*
 * Shows a clickable notice telling the user to trade cryptocurrencies in their own mode. A click
 * anywhere on the overlay publishes ShowCryptoTradingMode on the desktop event bus.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import com.cylania.javafx.util.NodeUtil;

public class CryptoWarningOverlay extends StackPane {
    public static final String CRYPTO_WARNING_MESSAGE = "Please trade Cryptocurrencies in the dedicated mode. ";
    private static final String CRYPTO_REDIRECT_MESSAGE = CRYPTO_WARNING_MESSAGE +"Click here to go there.";

    private final Label message = NodeUtil.addStyleClass(new Label(CRYPTO_REDIRECT_MESSAGE), "simple-notification-message");

    @Inject
    public CryptoWarningOverlay(DesktopEventBus desktopEventBus) {
        // Consuming the click stops it from also reaching the controls beneath the overlay.
        setOnMouseClicked(event -> {
            event.consume();
            desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        });
        // The overlay is unmanaged, so its parent neither sizes nor places it, and whoever adds it
        // must position it.
        setManaged(false);
        getChildren().add(message);
        getStyleClass().add("simple-notification");
    }
}
