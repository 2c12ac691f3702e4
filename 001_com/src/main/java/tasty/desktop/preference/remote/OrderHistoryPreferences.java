/*
 * Keeps the order-history preferences under the "order-history" node: one boolean for the right
 * sidebar plus a separate OrderStatusPreferences child for each Target, held in an EnumMap cache.
 * The constructor calls get for every Target, so both children exist once construction finishes.
 * Later calls to get return the same cached instance. Each child stores a days-back choice and a
 * list of raw order states, which it converts to and from the UI's visual states.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatusState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tasty.ui.orderstatus.VisualOrderStatusState;

public class OrderHistoryPreferences extends BaseNestedPreference {
    /**
     * Key for the single boolean stored directly on this node; per-panel settings live in the
     * child nodes.
     */
    public enum Property implements Key {
        rightSidebarFilterBySymbol,
        ;
    }

    /**
     * Each constant names one child node through its name(), for example "rightSidebar". The tab
     * label, "RIGHT SIDEBAR", is not used as the node name anywhere in this class.
     */
    public enum Target {
        rightSidebar("RIGHT SIDEBAR"),
        centerPanel("CENTER MAIN"),
        ;
        private final String tabName;

        Target(String tabName) {
            this.tabName = tabName;
        }

        public String getTabName() {
            return tabName;
        }
    }

    /**
     * Field initializers run after super(...) returns and before the constructor body, so this map
     * already exists when the loop in the constructor calls get.
     */
    private final Map<Target, OrderStatusPreferences> cache = new EnumMap<>(Target.class);
    public final FxBooleanField rightSidebarFilterBySymbol = new FxBooleanField(this, Property.rightSidebarFilterBySymbol, true);
    public OrderHistoryPreferences(NestedField source) {
        super(source, "order-history");
        for (Target target : Target.values()) {
            get(target);
        }
    }

    /**
     * Lazy lookup. On the first call for a target it builds the child with this object as parent
     * and caches it; every later call returns that same object. A null target throws
     * IllegalArgumentException instead of reaching the EnumMap.
     */
    public OrderStatusPreferences get(Target target) {
        if (null == target) {
            throw new IllegalArgumentException("Key required");
        }
        OrderStatusPreferences statusPreferences = cache.get(target);
        if (null != statusPreferences) {
            return statusPreferences;
        }
        statusPreferences = new OrderStatusPreferences(this, target);
        cache.put(target, statusPreferences);
        return statusPreferences;
    }

    /**
     * Child node named after its Target. It holds the look-back period and which order states are
     * shown.
     */
    public static class OrderStatusPreferences extends BaseNestedPreference {

        public enum Property implements Key {
            daysBack,
            states,
            ;
        }
        public final FxEnumField<DaysBack> daysBack = new FxEnumField<>(this, Property.daysBack, DaysBack.ONE_WEEK, PrefUtil.DAYS_BACK);
        /**
         * Defaults to WORKING, PENDING and FILLED. It is private so callers go through the
         * visual-state conversion in getStates and setStates.
         */
        private FxEnumArrayField<OrderStatusState> states = new FxEnumArrayField<>(this, Property.states, false, PrefUtil.ORDER_STATUS_STATE,
                new OrderStatusState[] {OrderStatusState.WORKING, OrderStatusState.PENDING, OrderStatusState.FILLED});


        public Set<VisualOrderStatusState> getStates() {
            return VisualOrderStatusState.getFrom(states.getObservableList());
        }

        /**
         * Flattens every visual state into its underlying order states. The HashSet drops
         * duplicates when two visual states share one, and the result is stored as a list in
         * HashSet order. An empty collection stores an empty list.
         */
        public void setStates(Collection<VisualOrderStatusState> visualStates) {
            Set<OrderStatusState> orderStatusStates = new HashSet<>();
            for (VisualOrderStatusState visualOrderStatusState : visualStates) {
                orderStatusStates.addAll(visualOrderStatusState.getOrderStatusStates());
            }
            states.setValue(new ArrayList<>(orderStatusStates));
        }

        public OrderStatusPreferences(NestedField source, Target target) {
            super(source, target.name());
        }
    }
}
