/*
 * A price-style input field that edits the trading state's max fill per round and keeps it in sync
 * both ways. Changes to the state are pushed into the field through update. Non-NaN price changes
 * in the field are written back to the state. Increment and decrement steps are delegated to the
 * state, and text is parsed with the pool security but formatted without it.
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

public class LiquidityMaxFillInputField extends PriceInputField
{
    private final LiquidityTradingState liquidityTradingState;

    private final Observer<ChangeEvent> maxAmountObserver;

    public LiquidityMaxFillInputField(LiquidityPoolsManager liquidityPoolsManager, PropertyAdapter<LiquidityTradingState, Double> maxFillAdapter)
    {
        super(maxFillAdapter);
        liquidityTradingState = liquidityPoolsManager.getTradingState();
        // The adapter's target is set to the same trading state whose property is bound below.
        maxFillAdapter.setTargetBoule(liquidityPoolsManager.getTradingState());

        this.maxAmountObserver =
                BouleUtil.bind(liquidityPoolsManager.getTradingState(), LiquidityTradingState.Property.maxFillPerRound,
                               LiquidityTradingState::getMaxFillPerRound, this::update);

        priceProperty().addListener((o,ov,nv) ->
        {
            // NaN values are skipped, so they are never written into the trading state.
            if (Double.isNaN(nv.doubleValue())) return;
            liquidityTradingState.setMaxFillPerRound(nv.doubleValue());
        });
    }

    public void update(double event)
    {
        // The price is set first, then the text is refreshed from the adapter.
        setPrice(event);
        updateTextFromAdapter();
    }

    @Override
    protected void increment(int multiple)
    {
        // The multiple argument is ignored; the step size is decided by the trading state.
        liquidityTradingState.incrementMaxFillPerRound();
    }

    @Override
    protected void decrement(int multiple)
    {
        liquidityTradingState.decrementMaxFillPerRound();
    }

    @Override
    protected double formatToDouble(String text)
    {
        // Parsing depends on the pool security, but format and formatRaw do not use it.
        return QuotePriceFormatter.formatToDouble(text, liquidityTradingState.getLiquidityPoolSecurity());
    }

    @Override
    protected String format(double price)
    {
        return QuotePriceFormatter.formatNormalPrice(price);
    }

    @Override
    protected String formatRaw(double price)
    {
        // Raw text is formatted the same way as normal display text.
        return QuotePriceFormatter.formatNormalPrice(price);
    }
}
