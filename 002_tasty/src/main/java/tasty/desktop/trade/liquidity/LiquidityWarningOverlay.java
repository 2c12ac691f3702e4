/*
 * A clickable notification telling the user to use the dedicated liquidity pool mode. A click is
 * consumed and fires the event that switches to that mode.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import com.cylania.javafx.util.NodeUtil;

/**
 * Informs the user that they are not in the dedicated liquidity pool trading mode
 */
public class LiquidityWarningOverlay extends StackPane {

  /**
   * Public so other code can reuse the warning text; the label here appends the redirect sentence.
   */
  public static final String LIQUIDITY_WARNING_MESSAGE =
      "Please trade Liquidity Pools in the dedicated mode. ";
  private static final String LIQUIDITY_REDIRECT_MESSAGE =
      LIQUIDITY_WARNING_MESSAGE + "Click here to go there.";

  private final Label message =
      NodeUtil.addStyleClass(new Label(LIQUIDITY_REDIRECT_MESSAGE),
          "simple-notification-message");

  @Inject
  public LiquidityWarningOverlay(DesktopEventBus desktopEventBus) {
    setOnMouseClicked(event -> {
      event.consume();
      desktopEventBus.trigger(DesktopEventType.ShowLiquidityTradingMode);
    });

    // Unmanaged, so the parent's layout does not size or place it; whoever adds it must position
    // it.
    setManaged(false);
    getChildren().add(message);

    getStyleClass().add("simple-notification");
  }
}
