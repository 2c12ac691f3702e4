/*
 * A footer row with three buttons for the liquidity confirmation step: clear, edit and send. Each
 * button only delegates to LiquidityPoolsManager or to its trading state. The constructor applies
 * styling and handlers before adding the buttons in left-to-right order. The edit button is the
 * one that stretches to fill the free width between the other two.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.util.QaAutomationUtil;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import javax.inject.Inject;

import tasty.analytics.TradeConfirmationViewIdentifier;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.orderentry.OrderEntryVisualState;

public class LiquidityConfirmationPanelFooter extends HBox
{
    private final LiquidityPoolsManager liquidityPoolsManager;

    /**
     * The automation ids attach TradeConfirmationViewIdentifier values so that UI tests can locate
     * each button.
     */
    private final TextIconButton clearOrderButton = QaAutomationUtil.withAutomationId(new TextIconButton("CLEAR ORDER", DoughIcon.CLEAR), TradeConfirmationViewIdentifier.CLEAR_BUTTON);
    private final TextIconButton editOrderButton = QaAutomationUtil.withAutomationId(new TextIconButton("EDIT ORDER", GlyphHalflingIcon.CHEVRON_LEFT), TradeConfirmationViewIdentifier.EDIT_BUTTON);
    private final TextIconButton confirmButton = QaAutomationUtil.withAutomationId(new TextIconButton("SEND ORDER", GlyphHalflingIcon.CHEVRON_RIGHT), TradeConfirmationViewIdentifier.SUBMIT_BUTTON);

    @Inject public LiquidityConfirmationPanelFooter(LiquidityPoolsManager liquidityPoolsManager)
    {
        this.liquidityPoolsManager = liquidityPoolsManager;

        setupConfirmButton();
        setupEditOrderButton();
        setupClearOrderButton();

        getChildren().addAll(clearOrderButton, editOrderButton, confirmButton);
    }

    private void setupClearOrderButton()
    {
        clearOrderButton.getStyleClass().addAll("order-entry-confirmation-footer-button", "order-entry-confirmation-footer-button-clear");
        // Clearing acts on the trading state, not on the manager.
        clearOrderButton.setOnAction(e -> liquidityPoolsManager.getTradingState().clear());
    }

    private void setupEditOrderButton()
    {
        // As the cancel button, it fires when Escape is pressed in the scene, which returns the
        // user to editing.
        editOrderButton.setCancelButton(true);
        editOrderButton.getStyleClass().addAll("order-entry-confirmation-footer-button", "order-entry-confirmation-footer-button-edit");
        // Both lines are needed: HBox only grows a child up to its max width, so Hgrow alone would
        // not widen the button.
        HBox.setHgrow(editOrderButton, Priority.ALWAYS);
        editOrderButton.setMaxWidth(Double.MAX_VALUE);
        editOrderButton.setOnAction(e -> { liquidityPoolsManager.edit(); });
    }

    private void setupConfirmButton()
    {
        // As the default button, it fires on Enter.
        confirmButton.setDefaultButton(true);
        confirmButton.getStyleClass().addAll("order-entry-confirm-button", "order-entry-confirmation-footer-button", "order-entry-confirmation-footer-button-confirm");
        confirmButton.setOnAction(e ->
        {
            // The visual state is set to CONFIRMATION before submit is called, so the state is in
            // place when submission starts.
            liquidityPoolsManager.getTradingState().setVisualState(OrderEntryVisualState.CONFIRMATION);
            liquidityPoolsManager.submit();
        });
    }
}
