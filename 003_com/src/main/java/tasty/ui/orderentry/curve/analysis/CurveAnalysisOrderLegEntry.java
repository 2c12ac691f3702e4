/*
 * Keeps one analysis row in step with an order leg. Changes to the leg's quantity, action or
 * security re-copy those into the inherited row properties and reprice. Market changes only
 * reprice, and current-account changes re-point the row's account. Only WeakObserver wrappers are
 * registered, so the observer lambdas are held in final fields that tie their lifetime to the row.
 * update() runs once at the end of construction so the row is filled before any event arrives.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.PriceUtil;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import tasty.common.Quantity;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Row of the curve analysis for a leg of the order being built. The leg has no account of its own:
 * it shows the current account. Its cost is what opening it costs now (a single-leg order at its
 * limit price, else the leg's natural price) and its gain what closing it right away at the
 * opposite price would give; both follow the market.
 */
public class CurveAnalysisOrderLegEntry extends CurveAnalysisSecurityEntry {

    private final OrderEntryLeg orderEntryLeg;
    private final MarketChangedTracker marketChangedTracker;
    /**
     * Any of the three watched leg properties triggers a full refresh, which ends by recomputing
     * cost and gain.
     */
    private final Observer<ChangeEvent> legObserver = event -> update();
    /**
     * A market change leaves quantity, side and security as they are and only reprices.
     */
    private final Observer<MarketChangedEvent> marketObserver = event -> updateCost();
    /**
     * Assigned in the constructor because it needs the accounts manager passed there.
     */
    private final Observer<ChangeEvent> accountObserver;

    @AssistedInject
    public CurveAnalysisOrderLegEntry(UnifiedAccountsManager unifiedAccountsManager,
                                      MarketChangedTracker marketChangedTracker,
                                      @Assisted OrderEntryLeg orderEntryLeg) {
        super(orderEntryLeg);
        this.orderEntryLeg = orderEntryLeg;
        this.marketChangedTracker = marketChangedTracker;

        accountObserver = event -> account.set(unifiedAccountsManager.getCurrentAccount());
        unifiedAccountsManager.currentAccountProperty().addObserver(new WeakObserver<>(accountObserver));
        // Sets the account once now, since the observer only reacts to later changes.
        account.set(unifiedAccountsManager.getCurrentAccount());

        orderEntryLeg.addObserver(OrderEntryLeg.Property.quantity, new WeakObserver<>(legObserver));
        orderEntryLeg.addObserver(OrderEntryLeg.Property.action, new WeakObserver<>(legObserver));
        orderEntryLeg.addObserver(OrderEntryLeg.Property.security, new WeakObserver<>(legObserver));
        marketChangedTracker.addObserver(new WeakObserver<>(marketObserver));
        // Fills quantity, position type, security, cost and gain before the first event.
        update();
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg;
    }

    private void update() {
        // updateCost reads the leg itself, not these properties, so the order of these sets does
        // not affect the cost.
        quantity.set(Quantity.of(orderEntryLeg.getQuantity()));
        positionType.set(orderEntryLeg.getPositionType());
        security.set(orderEntryLeg.getSecurity());
        updateCost();
    }

    /**
     * Without a quote (or, for a multi-leg order, without a price) cost and gain are cleared.
     */
    void updateCost() {
        final Security legSecurity = orderEntryLeg.getSecurity();
        final OrderEntry orderEntry = marketChangedTracker.getOrderEntry();
        // A missing order, security or action clears both values before any quote lookup.
        if (null == orderEntry || null == legSecurity || null == orderEntryLeg.getAction()) {
            setCost(null);
            setGain(null);
            return;
        }
        // Underlying-like securities all use the single underlying quote; anything else is looked
        // up per security.
        final Quote quote = legSecurity.getAssetType().isUnderlyingLike()
                ? marketChangedTracker.getUnderlyingStockQuote()
                : marketChangedTracker.getOptionQuote(legSecurity);

        final double price;
        final double opposite;
        // Only a single-leg order that contains this very leg prices at the order's limit; legs of
        // a multi-leg order price from the quote.
        if (null != orderEntry && orderEntry.isSingleLeg() && orderEntry.getLegs().contains(orderEntryLeg)) {
            price = orderEntry.getLimitPrice();
            // Without a quote the closing price falls back to the limit, so opening and closing
            // use the same price.
            opposite = null == quote ? price : PriceUtil.getOppositePrice(orderEntryLeg, quote);
        } else if (null == quote) {
            // NaN here makes the check below clear both cost and gain.
            price = Double.NaN;
            opposite = Double.NaN;
        } else {
            price = PriceUtil.getNaturalPrice(orderEntryLeg, quote);
            opposite = PriceUtil.getOppositePrice(orderEntryLeg, quote);
        }
        // The per-unit value uses the quote's mid or last with the leg's opposite cost effect. It
        // is set or cleared independently of whether a cost can be computed.
        currentValuePerQuantityProperty().set(null == quote || Double.isNaN(quote.getMidOrLast())
                ? null : Cost.create(Math.abs(quote.getMidOrLast()), orderEntryLeg.getCostEffect().getOpposite()));

        final CostEffect costEffect = orderEntryLeg.getCostEffect();
        // Absolute value, so the side comes only from the cost effect, never from the quantity's
        // sign.
        final double deliverableQuantity = Math.abs(orderEntryLeg.getDeliverableQuantity());
        if (Double.isNaN(price)) {
            setCost(null);
            setGain(null);
            return;
        }
        // The unit price is made positive, given the leg's cost effect, then scaled by the
        // deliverable quantity.
        final Cost cost = Cost.create(Math.abs(price), costEffect).multiply(deliverableQuantity);
        setCost(cost);
        // A cost can show with no gain, e.g. a limit price whose opposite came out NaN.
        if (Double.isNaN(opposite)) {
            setGain(null);
        } else {
            // Closing at the opposite price right away: the opening cost adjusted by the closing one.
            final Cost closing = Cost.create(Math.abs(opposite), costEffect.getOpposite()).multiply(deliverableQuantity);
            setGain(cost.adjust(closing));
        }
    }
}
