/*
 * Picks which of two profitability states the order entry statistics read from, and publishes that
 * pick through the source property. The constructor wraps the order entry statistics in an
 * OrderEntryContext, then watches the chain state's available flag and the preferOrderChains flag.
 * Each change to either flag schedules update through a ScheduleOnce built on the run loop, and
 * update sets clickable and source together from the current values. togglePreferredContext only
 * flips the preference, so the source changes on the next scheduled update rather than at the
 * click. Observers of sourceProperty get either the chain state or the wrapper, and both answer
 * through the same OrderEntryProfitabilityState interface.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Cost;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.util.Percent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Chooses which profitability context the order entry statistics show: the order alone, or the
 * order together with its open order chain. The chain context is offered (clickable) only while it
 * is available; a click toggles the preferred context, and the source falls back to the order alone
 * whenever the chain context is not available.
 */
@Singleton
public class OrderChainsProfitabilityManager extends BouleObject {

    public enum Property implements Key {
        source, clickable, preferOrderChains
    }

    private final OrderChainsProfitabilityState orderChainsState;
    private final OrderEntryProfitabilityState orderEntryContext;
    private final ScheduleOnce updater;

    private final BouleProperty<OrderEntryProfitabilityState> source = new BouleProperty<>(this, Property.source);
    private final BouleBooleanProperty clickable = new BouleBooleanProperty(this, Property.clickable, false);
    /**
     * Starts true, so the chain context is shown as soon as it becomes available. Flips are
     * refused while the chain is unavailable, so the last choice still holds when the chain
     * returns.
     */
    private final BouleBooleanProperty preferOrderChains = new BouleBooleanProperty(this, Property.preferOrderChains, true);

    @Inject
    public OrderChainsProfitabilityManager(OrderEntryStatisticsState orderEntryStatisticsState,
                                           OrderChainsProfitabilityState orderChainsProfitabilityState,
                                           RunLoop runLoop) {
        this.orderChainsState = orderChainsProfitabilityState;
        this.orderEntryContext = new OrderEntryContext(orderEntryStatisticsState);
        this.updater = new ScheduleOnce(runLoop, this::update);
        // Sets the fallback before any observer is attached; update below then sets source again
        // from the chain state's current availability.
        source.set(orderEntryContext);
        orderChainsProfitabilityState.addObserver(OrderChainsProfitabilityState.ChainProperty.available, event -> updater.schedule());
        preferOrderChains.addObserver(event -> updater.schedule());
        // Runs once synchronously so that clickable and source match the chain state at
        // construction instead of waiting for its first change.
        update();
    }

    private void update() {
        final boolean available = orderChainsState.isAvailable();
        clickable.setValue(available);
        // The chain state wins only when both flags are true. For example, available=false with
        // prefer=true gives orderEntryContext, and available=true with prefer=false gives
        // orderEntryContext as well.
        source.set(available && preferOrderChains.getValue() ? orderChainsState : orderEntryContext);
    }

    /**
     * Does nothing while not clickable, so the preference never changes when there is nothing to
     * switch to. The flip itself only schedules update through the preference observer.
     */
    public void togglePreferredContext() {
        if (clickable.getValue()) {
            preferOrderChains.setValue(!preferOrderChains.getValue());
        }
    }

    public OrderEntryProfitabilityState getSource() {
        return source.get();
    }

    public BouleReadOnlyProperty<OrderEntryProfitabilityState> sourceProperty() {
        return source.getReadOnlyProperty();
    }

    public boolean isClickable() {
        return clickable.getValue();
    }

    public BouleBooleanReadOnlyProperty isClickableProperty() {
        return clickable.getReadOnlyProperty();
    }

    /**
     * The order entry statistics seen as a profitability state: reads through to them and announces
     * their changes under the profitability state's keys.
     */
    private static final class OrderEntryContext extends BouleObject implements OrderEntryProfitabilityState {
        /**
         * Every getter reads through to this state, so the values always follow it and nothing is
         * stored here.
         */
        private final OrderEntryStatisticsState state;
        /**
         * This instance is used only by getPopInDays.
         */
        private final PopService popService = new PopService();

        OrderEntryContext(OrderEntryStatisticsState state) {
            this.state = state;
            relay(OrderEntryStatisticsState.Property.profitabilityResult, OrderEntryProfitabilityState.Property.profitabilityResult);
            relay(OrderEntryStatisticsState.Property.pop, OrderEntryProfitabilityState.Property.pop);
            relay(OrderEntryStatisticsState.Property.totalTheta, OrderEntryProfitabilityState.Property.totalTheta);
            relay(OrderEntryStatisticsState.Property.extrinsicValue, OrderEntryProfitabilityState.Property.extrinsicValue);
            relay(OrderEntryStatisticsState.Property.totalDelta, OrderEntryProfitabilityState.Property.totalDelta);
            // The pop input is set last, after the profitability result.
            relay(OrderEntryStatisticsState.Property.popInput, OrderEntryProfitabilityState.Property.popInDays);
        }

        /**
         * Re-announces each statistics change under the matching profitability key, with the same
         * old and new values. Observers of source therefore get the same events whichever state
         * they hold.
         */
        private void relay(Key from, Key to) {
            state.addObserver(from, event -> trigger(to, event.getOldValue(), event.getNewValue()));
        }

        @Override
        public ProfitabilityResult getProfitabilityResult() {
            return state.getProfitabilityResult();
        }

        @Override
        public Percent getPop() {
            return state.getPop();
        }

        @Override
        public double getTotalTheta() {
            return state.getTotalTheta();
        }

        @Override
        public Cost getExtrinsicValue() {
            return state.getExtrinsicValue();
        }

        @Override
        public double getTotalDelta() {
            return state.getTotalDelta();
        }

        /**
         * Worked out on each call from the statistics state's pop input and profitability result,
         * so the value follows that state without any caching.
         */
        @Override
        public Percent getPopInDays(int days) {
            return OrderChainsProfitabilityCalculator.popInDays(popService, state.getPopInput(), state.getProfitabilityResult(), days);
        }
    }
}
