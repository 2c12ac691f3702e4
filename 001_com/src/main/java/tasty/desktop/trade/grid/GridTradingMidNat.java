/*
 * Mid/natural price control wired to the grid trading manager's entry state. It rebuilds its bar
 * helper whenever the entry's pricing changes and reschedules the base class's price handling when
 * the order's limit price changes. It writes user-picked costs back through the manager. Reads of
 * the limit cost and the security go to the current entry state each time rather than to cached
 * copies.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.trade.control.BaseMidNatControl;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;

import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;
import tasty.ui.orderentry.SingleUnderlyingTradingState;

public class GridTradingMidNat extends BaseMidNatControl {

    private final GridTradingManager gridTradingManager;
    private final Observer<ChangeEvent> orderEntryPricingListener;
    private final Observer<ChangeEvent> limitPriceObserver;
    private MidNatBarHelper midNatBarHelper;

    public GridTradingMidNat(GridTradingManager gridTradingManager) {
        this.gridTradingManager = gridTradingManager;

        GridTradingState entryState = gridTradingManager.getEntryState();
        orderEntryPricingListener = BouleUtil.addWeakListener(entryState, SingleUnderlyingTradingState.Property.orderEntryPricing,
                SingleUnderlyingTradingState::getOrderEntryPricing,
                newValue -> {
                    // On null pricing the helper is cleared but setOrderEntryPricing is not
                    // called, so the base control keeps the last pricing it was given while
                    // getMidNatBarHelper returns null.
                    if (null == newValue) {
                        midNatBarHelper = null;
                    } else {
                        this.midNatBarHelper = MidNatBarHelper.fromPricing(newValue);
                        setOrderEntryPricing(newValue);
                    }
                });
        // A limit price change only schedules the base class's handlePriceChanged task instead of
        // running it inline.
        limitPriceObserver = BouleUtil.addWeakObserver(entryState.getOrderEntry(), OrderEntry.Property.limitPrice,
                event -> handlePriceChanged.schedule());
    }

    @Override
    protected boolean isEntryValid() {
        return true;
    }

    @Override
    protected MidNatBarHelper getMidNatBarHelper() {
        return midNatBarHelper;
    }

    @Override
    protected Cost getLimitCost() {
        return gridTradingManager.getEntryState().getOrderEntry().getLimitCost();
    }

    @Override
    protected void setLimitCost(Cost limitCost) {
        // Only the numeric value of the cost is passed on, and the manager applies it as a
        // user-entered limit price.
        gridTradingManager.setLimitPriceByUser(limitCost.getValue());
    }

    @Override
    protected Security getUnderlyingSecurity() {
        return gridTradingManager.getEntryState().getSecurity();
    }
}
