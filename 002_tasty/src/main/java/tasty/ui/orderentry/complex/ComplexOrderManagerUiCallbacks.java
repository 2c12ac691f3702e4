package tasty.ui.orderentry.complex;

import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.util.RequestState;

/**
 * What the complex order manager asks of the user interface.
 */
public interface ComplexOrderManagerUiCallbacks {

    /**
     * Shows the bracket order entry, which the bracket manager has been started for.
     */
    RequestState showBracketOrderView();

    /**
     * Opens a new pairs trade filled from the given one.
     */
    RequestState openNewPairsTrading(ComplexOrderEntry complexOrderEntry);

    /**
     * Opens a working pairs trade for replacing.
     */
    RequestState openEditPairsTrading(ComplexOrderStatus complexOrderStatus);
}
