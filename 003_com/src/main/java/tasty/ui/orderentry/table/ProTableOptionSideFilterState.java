/*
 * Holds a single observable side choice that the option table reads through isShown and that
 * listeners follow through optionSideProperty. The constructor ties the state to
 * OrderEntryManager: any change of its orderEntry property schedules resetter on the run loop,
 * which sets the side back to BOTH through the run loop rather than inside the observer callback.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionType;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Which side of the option table is shown: calls and puts, calls only or puts only. A new order
 * (another underlying) shows both sides again, so none of its legs is hidden.
 */
@Singleton
public class ProTableOptionSideFilterState extends BouleObject {

    public enum Property implements Key {
        optionSide
    }

    public enum OptionSide {
        BOTH,
        CALLS,
        PUTS;

        /**
         * Under BOTH every type passes, null included. CALLS and PUTS compare by identity, so
         * CALLS.shows(PUT) and CALLS.shows(null) are both false.
         */
        public boolean shows(OptionType optionType) {
            switch (this) {
                case CALLS:
                    return OptionType.CALL == optionType;
                case PUTS:
                    return OptionType.PUT == optionType;
                default:
                    return true;
            }
        }
    }

    /**
     * Starts at BOTH, and setOptionSide never stores null, so getOptionSide always has a side to
     * ask.
     */
    private final BouleProperty<OptionSide> optionSide = new BouleProperty<>(this, Property.optionSide, OptionSide.BOTH);
    private final ScheduleOnce resetter;

    @Inject
    public ProTableOptionSideFilterState(RunLoop runLoop, OrderEntryManager orderEntryManager) {
        // The reset goes through setOptionSide, so observers of optionSide see it like any other
        // choice.
        resetter = new ScheduleOnce(runLoop, () -> setOptionSide(OptionSide.BOTH));
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, event -> resetter.schedule());
    }

    public OptionSide getOptionSide() {
        return optionSide.get();
    }

    public void setOptionSide(OptionSide side) {
        optionSide.set(null == side ? OptionSide.BOTH : side);
    }

    public BouleReadOnlyProperty<OptionSide> optionSideProperty() {
        return optionSide.getReadOnlyProperty();
    }

    public boolean isShown(OptionType optionType) {
        return getOptionSide().shows(optionType);
    }
}
