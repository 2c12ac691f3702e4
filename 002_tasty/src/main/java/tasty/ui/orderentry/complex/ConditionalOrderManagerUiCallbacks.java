package tasty.ui.orderentry.complex;

import com.cylania.util.RequestState;

/**
 * What the conditional order manager asks of the user interface.
 */
public interface ConditionalOrderManagerUiCallbacks {

    /**
     * Shows the conditional order entry (e.g. after a working conditional order was opened for
     * replacing).
     */
    RequestState showConditionalOrderView();
}
