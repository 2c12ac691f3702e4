/*
 * Keeps a one-leg crypto order in a CryptoTradingState and keeps its derived texts in step with
 * it. Observers set up in the constructor call updateTexts whenever the quantity, limit price or
 * order type changes, and updateSellShortMessage whenever the action or the held position changes.
 * The manager-held dollarAmount is the only input of a notional order: setDollarAmount stores it
 * as the order's limit price and derives the coin quantity through getPrice, so the order-type
 * observer must clear or replace that limit once the type leaves NOTIONAL_MARKET. A security
 * change and reset both drop the amount before refreshing the texts.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleArray;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * The order of one crypto cell: bought in coins (limit, market, stop-limit) or for a dollar amount
 * (notional market), sold only out of what is held. It goes to the current crypto account.
 */
public class CryptoTradingManager extends SingleUnderlyingTradingManager<CryptoTradingState> {

    /** One dollar step of the dollar amount. */
    static final double DOLLAR_STEP = 10;
    /** One quantity step in coins. */
    static final double COIN_STEP = 0.0001;

    /**
     * The same four types are offered for every crypto security; determineOrderTypes returns a new
     * ArrayList copy, which a caller may change, since a List.of list cannot be modified.
     */
    private static final List<OrderType> CRYPTO_ORDER_TYPES =
            List.of(OrderType.LIMIT, OrderType.MARKET, OrderType.NOTIONAL_MARKET, OrderType.STOP_LIMIT);

    private final UnifiedAccountsManager unifiedAccountsManager;
    /**
     * The dollar amount of a notional order, NaN while none is entered. Only setDollarAmount sets
     * a real value, and handleSecurityChanged and reset set it back to NaN. The order-type
     * observer compares the limit price with it to tell whether the limit still holds an amount
     * rather than a per-coin price.
     */
    private double dollarAmount = Double.NaN;

    /**
     * The state is created in the super call, so getEntryState is usable right after it. The
     * crypto account is read once and then followed; its listener calls refreshPreflight only
     * while the visual state is confirmation. The final updateTexts fills both texts for the
     * starting order before any observer has fired.
     */
    @Inject
    public CryptoTradingManager(RunLoop runLoop,
                                AppSession appSession,
                                TradeSession tradeSession,
                                QuoteService quoteService,
                                UnderlyingPositionOrderViewHelper positionOrderHelper,
                                OrderEntryLegHelper orderEntryLegHelper,
                                OrderEntryService orderEntryService,
                                OrderTypesCalculator orderTypesCalculator,
                                UnifiedAccountsManager unifiedAccountsManager,
                                OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                                PositionClosingService positionClosingService,
                                StrategyPlayDetectionService strategyPlayDetectionService,
                                FeatureFlagManager featureFlagManager) {
        super(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper,
                orderEntryService, orderTypesCalculator, new CryptoTradingState());
        this.unifiedAccountsManager = unifiedAccountsManager;
        final CryptoTradingState state = getEntryState();
        // Set before any listener exists, so the first getAccount call already sees the current
        // crypto account; a null value makes getAccount use the superclass account.
        state.setCryptoAccount(unifiedAccountsManager.getCurrentCryptoAccount());
        unifiedAccountsManager.currentCryptoAccountProperty().addSimpleListener(account -> {
            state.setCryptoAccount(account);
            if (state.getVisualState().isConfirmation()) {
                refreshPreflight();
            }
        });
        final OrderEntryLeg leg = state.getOrderLeg();
        leg.addObserver(OrderEntryLeg.Property.quantity, event -> updateTexts());
        leg.addObserver(OrderEntryLeg.Property.action, event -> updateSellShortMessage());
        state.getOrderEntry().addObserver(OrderEntry.Property.limitPrice, event -> updateTexts());
        state.getOrderEntry().addObserver(OrderEntry.Property.orderType, event -> {
            final OrderEntry orderEntry = state.getOrderEntry();
            // Runs only when the type is no longer notional and the limit price still equals the
            // entered amount. Example: amount 250 stored as limit 250, then a switch to LIMIT with
            // a quote mid of 40000 sets the limit to roundPrice(40000), while a switch to MARKET
            // clears it to NaN. A limit price typed after the amount differs from it, so it is
            // kept.
            if (OrderType.NOTIONAL_MARKET != orderEntry.getOrderType() && NumberUtil.isReal(dollarAmount)
                    && orderEntry.getLimitPrice() == dollarAmount) {
                // The amount is no per-coin price: a market order keeps none, a limit-like one
                // (which must keep a price) takes the mid.
                final Quote quote = state.getQuote();
                if (!OrderType.isLimitLike(orderEntry.getOrderType())) {
                    orderEntry.setLimitPrice(Double.NaN);
                } else if (null != quote && NumberUtil.isReal(quote.getMidOrLast())) {
                    orderEntry.setLimitPrice(roundPrice(quote.getMidOrLast()));
                }
            }
            // Refreshed on every type change, because the dollar text switches between the entered
            // amount and price times quantity.
            updateTexts();
        });
        // A position appearing or vanishing changes whether a sell is allowed, so the message
        // follows the position as well as the action.
        positionOrderHelper.addObserver(UnderlyingPositionOrderViewHelper.Property.hasValidPosition, event -> updateSellShortMessage());
        updateTexts();
    }

    @Override
    protected Account getAccount() {
        // The superclass account is used only while the state holds no crypto account.
        final Account account = getEntryState().getCryptoAccount();
        return null == account ? super.getAccount() : account;
    }

    @Override
    protected List<OrderType> determineOrderTypes() {
        return new ArrayList<>(CRYPTO_ORDER_TYPES);
    }

    @Override
    protected void handleSecurityChanged(Security security) {
        // Positions come from the unified accounts for the security's underlying, so a sell can be
        // checked against coins held; a null security clears them. The amount is dropped because
        // its quantity was worked out at the old security's price; the time in force, texts and
        // sell message are then updated for the new security.
        positionOrderHelper.setPositionEntries(null == security ? null : unifiedAccountsManager.getValidPositionEntriesForUnderlying(security));
        dollarAmount = Double.NaN;
        OrderEntryUtil.updateTimeInForce(getEntryState().getOrderEntry());
        updateTexts();
        updateSellShortMessage();
    }

    /**
     * Quantity moves in steps of COIN_STEP and a new order starts at one step, 0.0001 coins.
     */
    @Override
    protected double getQuantityIncrement() {
        return COIN_STEP;
    }

    @Override
    protected double getDefaultQuantity() {
        return COIN_STEP;
    }

    /**
     * Buying opens, selling closes: coins are not sold short.
     */
    @Override
    public void toggleAction() {
        final Action action = getEntryState().getOrderLeg().getAction();
        // A null action counts as long, so the first toggle picks SELL_TO_CLOSE.
        setAction(null == action || action.isLong() ? Action.SELL_TO_CLOSE : Action.BUY_TO_OPEN);
    }

    /**
     * Selling needs coins held; without them the screen says they cannot be sold short.
     */
    private void updateSellShortMessage() {
        final Action action = getEntryState().getOrderLeg().getAction();
        // A null action counts as buying; only a short action without a valid position raises the
        // message, which validate then turns into an error.
        final boolean selling = null != action && !action.isLong();
        getEntryState().setShowSecuritySellShortMessage(selling && !positionOrderHelper.hasValidPosition());
    }

    // region dollar amount and quantity texts

    private double getPrice() {
        // The per-coin price used for the dollar text and for turning an amount into a quantity: a
        // real limit price of a limit-like order, otherwise the quote's mid or last, and NaN
        // without a quote.
        final OrderEntry orderEntry = getEntryState().getOrderEntry();
        if (OrderType.isLimitLike(orderEntry.getOrderType()) && NumberUtil.isReal(orderEntry.getLimitPrice())) {
            return orderEntry.getLimitPrice();
        }
        final Quote quote = getEntryState().getQuote();
        return null == quote ? Double.NaN : quote.getMidOrLast();
    }

    /**
     * The dollar amount follows quantity times price, except for a notional order, where the
     * quantity follows the amount.
     */
    private void updateTexts() {
        final CryptoTradingState state = getEntryState();
        final double quantity = state.getOrderLeg().getQuantity();
        final Security security = state.getSecurity();
        final String coin = null == security ? "" : " " + coinOf(security);
        // stripTrailingZeros drops padding and toPlainString keeps exponent notation out, so
        // quantity 0.0001 on "ETH/USD" shows as "0.0001 ETH"; a NaN quantity clears the text.
        state.setQuantityCoinText(NumberUtil.isReal(quantity) ? BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString() + coin : null);
        // A notional order shows the entered amount; any other shows price times quantity, e.g.
        // 0.5 coins at 40000 gives the currency text of 20000. Either text is null when one of its
        // inputs is NaN.
        if (OrderType.NOTIONAL_MARKET == state.getOrderType()) {
            state.setDollarAmountText(NumberUtil.isReal(dollarAmount) ? NumberFormatUtil.currency(dollarAmount) : null);
        } else {
            final double price = getPrice();
            state.setDollarAmountText(NumberUtil.isReal(price) && NumberUtil.isReal(quantity) ? NumberFormatUtil.currency(price * quantity) : null);
        }
    }

    /**
     * "ETH/USD" gives "ETH"; a symbol without a slash, or with one at index 0, is returned whole,
     * and a null symbol gives an empty coin.
     */
    private static String coinOf(Security security) {
        final String symbol = security.getSymbol();
        if (null == symbol) {
            return "";
        }
        final int slash = symbol.indexOf('/');
        return slash > 0 ? symbol.substring(0, slash) : symbol;
    }

    public void incrementDollarAmount() {
        final double current = NumberUtil.isReal(dollarAmount) ? dollarAmount : 0;
        // Moves up to the next multiple of 10: NaN or 0 gives 10, 25 gives 30 and 30 gives 40. The
        // 1e-9 nudge keeps a quotient such as 2.9999999999 from flooring an exact multiple down,
        // which would step 30 to 30.
        setDollarAmount((Math.floor(current / DOLLAR_STEP + 1e-9) + 1) * DOLLAR_STEP);
    }

    public void decrementDollarAmount() {
        final double current = NumberUtil.isReal(dollarAmount) ? dollarAmount : 0;
        // Moves down to the previous multiple of 10: 25 gives 20 and 30 gives 20, while 10 would
        // give 0 and is ignored, so the amount never reaches zero; NaN counts as 0 and also does
        // nothing.
        final double next = (Math.ceil(current / DOLLAR_STEP - 1e-9) - 1) * DOLLAR_STEP;
        if (next > 0) {
            setDollarAmount(next);
        }
    }

    /**
     * Takes a typed dollar amount ("$1,250.50" or "1250.5"); false for text that is no amount above
     * zero.
     */
    public boolean updateDollarAmount(String text) {
        // Blank text fails without touching any state.
        if (!StringUtil.isPresent(text)) {
            return false;
        }
        try {
            // "$1,250.50" becomes "1250.50" and parses to 1250.5.
            final double amount = Double.parseDouble(text.replace("$", "").replace(",", "").trim());
            // The negated test also rejects NaN; a rejected amount refreshes the texts so the
            // field shows the last amount again.
            if (!(amount > 0)) {
                updateTexts();
                return false;
            }
            setDollarAmount(amount);
            return true;
        } catch (NumberFormatException e) {
            updateTexts();
            return false;
        }
    }

    /**
     * A dollar amount makes the order a notional one; its quantity is the amount at the current
     * price.
     */
    private void setDollarAmount(double amount) {
        // The type is switched before getPrice, so the price is read for the type now set; the
        // order-type observer fired by that switch skips its reset because the new type is
        // notional.
        dollarAmount = amount;
        final CryptoTradingState state = getEntryState();
        if (OrderType.NOTIONAL_MARKET != state.getOrderType()) {
            state.getOrderEntry().setOrderType(OrderType.NOTIONAL_MARKET);
        }
        final double price = getPrice();
        if (NumberUtil.isReal(price) && price > 0) {
            // E.g. 100 dollars at 40000 gives 0.0025 coins; without a real positive price the
            // quantity keeps its old value.
            state.getOrderLeg().setQuantity(amount / price);
        }
        // The amount is stored as the limit price, which the state's getTotalTradeCost reads as
        // the cost of a notional order.
        state.getOrderEntry().setLimitPrice(amount);
        updateTexts();
    }

    // endregion

    /**
     * Closes the whole position at the market.
     */
    public void flattenPosition(PositionEntry positionEntry) {
        // Null does nothing; the type is set after startClosing, so any type it chose is replaced
        // by MARKET.
        if (null == positionEntry) {
            return;
        }
        startClosing(positionEntry);
        getEntryState().getOrderEntry().setOrderType(OrderType.MARKET);
    }

    /**
     * Checks run in order and the first failure wins. A notional order passes on its amount alone,
     * so the superclass checks apply only to the other types.
     */
    @Override
    protected String validate() {
        final CryptoTradingState state = getEntryState();
        if (null == state.getCryptoAccount()) {
            return "There is no account enabled for crypto trading";
        }
        if (state.isShowSecuritySellShortMessage()) {
            return "Only coins held can be sold";
        }
        if (OrderType.NOTIONAL_MARKET == state.getOrderType()) {
            return NumberUtil.isReal(dollarAmount) && dollarAmount > 0 ? null : "Enter a dollar amount";
        }
        return super.validate();
    }

    @Override
    protected void reset() {
        // Cleared before super.reset, so the order-type observer fired during the reset finds no
        // real amount and leaves the limit price alone.
        dollarAmount = Double.NaN;
        super.reset();
        updateTexts();
        updateSellShortMessage();
    }

    /**
     * The positions of the cell's coin.
     */
    BouleArray<PositionEntry> getPositions() {
        final Security security = getEntryState().getSecurity();
        // Null for no security; otherwise the same lookup handleSecurityChanged hands to the
        // position helper.
        return null == security ? null : unifiedAccountsManager.getValidPositionEntriesForUnderlying(security);
    }
}
