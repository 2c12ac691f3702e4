/*
 * Adapts JavaFX nodes to the UI boule field framework. Each class passes field output to a string
 * setter given at construction. Each also returns itself from getViewAdapter, so the base class
 * hands the field an adapter of the type that field expects. The nested variants add callbacks on
 * the same node: Direction styles the node by numeric direction, PrivacyAware exposes the
 * session's account preferences, and OrderStatusTimestamp marks the node by order status state.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import java.util.function.Consumer;

import javafx.scene.Node;

import tasty.ui.boule.UiOrderStatusTimestampType;
import tasty.ui.boule.UiViewAdapter;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.boule.UiViewPrivacyAwareAdapter;

/**
 * JavaFX implementation of a boule adapter. It passes the text produced by the adapted boule fields to the
 * given setter of a JavaFX node.
 *
 * @param <T> Boule type
 * @param <N> {@code Node} subclass
 */
public class FxBouleAdapter<T extends Bouleable, N extends Node>
		extends FxBaseBouleAdapter<UiViewAdapter, T, N> {


    public FxBouleAdapter(final N node, final Consumer<String> setter) {
        super(node, setter);
    }


    // UiViewAdapter
    @Override
    protected UiViewAdapter getViewAdapter() {
        // Returning this only type-checks because the class is a UiViewAdapter through its base
        // type.
        return this;
    }


    //  =========================  DIRECTION  =========================

    public static class Direction<T extends Bouleable, N extends Node>
            extends FxBaseBouleAdapter<UiViewNumericDirectionAdapter, T, N>
            implements UiViewNumericDirectionAdapter {

        public Direction(final N node, final Consumer<String> setter) {
            super(node, setter);
            // Every Direction node gets the numeric style class here, including the nodes made by
            // the FxBoule direction factories.
            node.getStyleClass().add("numeric-value");
        }


        @Override
        protected UiViewNumericDirectionAdapter getViewAdapter() {
            return this;
        }

        @Override
        public void clearNumericDirection() {
            // Direction styling is applied to and cleared from the node itself, not its text.
            NumericDirectionHelper.clear(getNode());
        }

        @Override
        public void setNumericDirection(final NumericDirection numericDirection) {
            NumericDirectionHelper.updateDirection(getNode(), numericDirection);
        }

    }


    //  =========================  PRIVACY AWARE  =========================

    public static class PrivacyAware<T extends Bouleable, N extends Node>
            extends FxBaseBouleAdapter<UiViewPrivacyAwareAdapter, T, N>
            implements UiViewPrivacyAwareAdapter {

        private final AppSession appSession;

        public PrivacyAware(final AppSession appSession, final N node, final Consumer<String> setter) {
            super(node, setter);
            this.appSession = appSession;
        }


        @Override
        protected UiViewPrivacyAwareAdapter getViewAdapter() {
            return this;
        }

        @Override
        public AccountPreferences getAccountPreferences() {
            // Preferences are read from the session on every call rather than stored here, so the
            // current account's settings apply.
            return appSession.getAccountPreferences();
        }

    }


    //  =========================  ORDER STATUS TIMESTAMP  =========================

	public static class OrderStatusTimestamp<N extends Node>
            extends FxBaseBouleAdapter<UiOrderStatusTimestampType.Adapter, OrderStatus, N>
            implements UiOrderStatusTimestampType.Adapter {

        public OrderStatusTimestamp(final N node, final Consumer<String> setter) {
            super(node, setter);
        }

        @Override
        protected UiOrderStatusTimestampType.Adapter getViewAdapter() {
            return this;
        }


		@Override
		public void setOrderStatusState(OrderStatusState state) {
			// The order status state is reflected on the node through the ORDER_STATUS_STATE
			// pseudo-class helper.
			EnumPseudo.ORDER_STATUS_STATE.clearAndSet(getNode(), state);
		}

    }
    
    
}
