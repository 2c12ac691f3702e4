/*
 * Edits the liquidity trading state's allocation amount as a price field. Values move both ways:
 * BouleUtil.bind pushes each state change into the field through update, and a listener on the
 * price writes typed values back to the state. The step buttons call the state's increment and
 * decrement instead of changing the text. Typed text is parsed against the pool's security, and
 * display uses the normal price format.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.trade.control.PriceInputField;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.util.QuotePriceFormatter;

import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityTradingState;

public class LiquidityAllocationAmountInputField extends PriceInputField {

    private final LiquidityTradingState liquidityTradingState;
    private final Observer<ChangeEvent> allocationAmountObserver;

    public LiquidityAllocationAmountInputField(LiquidityPoolsManager liquidityPoolsManager, PropertyAdapter<LiquidityTradingState, Double> allocationAmountAdapter) {
        super(allocationAmountAdapter);
        this.liquidityTradingState = liquidityPoolsManager.getTradingState();
        // Points the adapter at the same trading state that this field writes to, so
        // updateTextFromAdapter reads the amount the state holds.
        allocationAmountAdapter.setTargetBoule(liquidityPoolsManager.getTradingState());

        // Whenever allocationAmount changes, the new amount is passed to update.
        allocationAmountObserver = BouleUtil.bind(liquidityPoolsManager.getTradingState(), LiquidityTradingState.Property.allocationAmount, LiquidityTradingState::getAllocationAmount, this::update);
        priceProperty().addListener((observable, oldValue, newValue) -> {
            // A NaN price is not written, so the state keeps its previous allocation amount.
            if (Double.isNaN(newValue)) return;
            liquidityTradingState.setAllocationAmount(newValue);
        });
    }

    /**
     * Sets the price first and then refreshes the text from the adapter.
     */
    public void update(double price) {
        setPrice(price);
        updateTextFromAdapter();
    }

    @Override
    protected void increment(int multiple) {
        liquidityTradingState.incrementAllocationAmount();
    }

    @Override
    protected void decrement(int multiple) {
        liquidityTradingState.decrementAllocationAmount();
    }

    @Override
    protected double formatToDouble(String text) {
        return QuotePriceFormatter.formatToDouble(text, liquidityTradingState.getLiquidityPoolSecurity());
    }

    @Override
    protected String format(double price) {
        return QuotePriceFormatter.formatNormalPrice(price);
    }

    @Override
    protected String formatRaw(double price) {
        // Uses the same formatter as format, so the raw text and the display text are identical.
        return QuotePriceFormatter.formatNormalPrice(price);
    }
}
