/*
 * Connects the shared mid/nat price control to the futures roll entry state. One observer rebuilds
 * the bar helper and pushes new pricing to the base control; another schedules a price refresh
 * when the limit cost changes. The overrides give the base class its data: the limit cost read
 * from the state, writes sent through the manager as user input, the destination leg's security as
 * underlying, and an entry that is always valid.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.trade.control.BaseMidNatControl;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;

import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollMidNat extends BaseMidNatControl {
    private final FuturesRollEntryManager futuresRollEntryManager;
    private final FuturesRollEntryState entryState;
    /**
     * The observer for the order entry pricing instance.
     */
    private final Observer<ChangeEvent> orderEntryPricingChanged;
    /**
     * The observer for the limit cost.
     */
    private final Observer<ChangeEvent> limitCostChanged;
    /**
     * Defines how to calculate pricing midnat bar sizes.
     */
    private MidNatBarHelper midNatBarHelper;

    public FuturesRollMidNat(FuturesRollEntryManager futuresRollEntryManager) {
        super();
        this.entryState = futuresRollEntryManager.getEntryState();
        this.futuresRollEntryManager = futuresRollEntryManager;

        // Runs once at registration, so midNatBarHelper is set from the current pricing before the
        // control is used.
        orderEntryPricingChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.orderEntryPricing,
                event -> {
                    OrderEntryPricing orderEntryPricing = entryState.getOrderEntryPricing();
                    // The helper is replaced before the pricing is pushed, so getMidNatBarHelper
                    // already matches the new pricing while setOrderEntryPricing runs.
                    midNatBarHelper = MidNatBarHelper.fromPricing(orderEntryPricing);
                    setOrderEntryPricing(orderEntryPricing);
                });

        limitCostChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.limitCost,
                event -> {
                    // Only schedules the inherited handlePriceChanged task instead of updating
                    // here.
                    handlePriceChanged.schedule();
                });
        getStyleClass().add("futures-roll-mid-nat");
    }

    @Override
    protected boolean isEntryValid() {
        // Always true: no entry check blocks this control.
        return true;
    }

    @Override
    protected MidNatBarHelper getMidNatBarHelper() {
        return midNatBarHelper;
    }

    @Override
    protected Cost getLimitCost() {
        return entryState.getLimitCost();
    }

    @Override
    protected void setLimitCost(Cost limitCost) {
        // User edits go through the manager, not straight into the state; the new value comes back
        // through the limitCost observer.
        futuresRollEntryManager.setLimitCostByUser(limitCost);
    }

    @Override
    protected Security getUnderlyingSecurity() {
        // The destination leg, not the source, supplies the underlying security.
        return entryState.getDestinationLeg().getSecurity();
    }
}
