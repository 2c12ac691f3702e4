/*
 * Sends cancel requests for single and complex orders and shows warnings around them. Before each
 * request it checks whether the market is open at the current time and warns if not, but it still
 * sends the request. It then attaches a listener that shows an error message if the request fails,
 * and returns the same request state so callers can follow it too.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.RequestState;

import java.util.Date;

import javax.inject.Inject;

/**
 * Cancels orders and tells the user when that is likely to fail (before the market opens) or did
 * fail.
 */
public class WarningCancelOrderService {
    private final OrderEntryService orderEntryService;
    private final ComplexOrderEntryService complexOrderEntryService;
    private final WarningOrderStatusHandler warningOrderStatusHandler;

    @Inject
    public WarningCancelOrderService(final OrderEntryService orderEntryService,
                                     final ComplexOrderEntryService complexOrderEntryService,
                                     final WarningOrderStatusHandler warningOrderStatusHandler) {
        this.orderEntryService = orderEntryService;
        this.complexOrderEntryService = complexOrderEntryService;
        this.warningOrderStatusHandler = warningOrderStatusHandler;
    }

    public RequestState cancel(final OrderStatus orderStatus) {
        // The warning comes before the request is sent and does not stop it.
        warnBeforeOpen();
        // Single orders are cancelled by account and order number; complex orders below use their
        // own id and service.
        return watch(orderEntryService.cancel(orderStatus.getAccount(), orderStatus.getOrderNumber()));
    }

    public RequestState cancel(final ComplexOrderStatus complexOrderStatus) {
        warnBeforeOpen();
        return watch(complexOrderEntryService.cancel(complexOrderStatus.getAccount(), complexOrderStatus.getId()));
    }

    private void warnBeforeOpen() {
        // Checked against the clock at the moment of the call.
        if (!TradeUtil.isMarketOpen(new Date())) {
            warningOrderStatusHandler.showPreMarketCancelWarningMessage();
        }
    }

    private RequestState watch(final RequestState requestState) {
        requestState.addCompleteListener(state -> {
            // Only failures are reported; a successful cancel shows nothing.
            if (!state.isLoaded()) {
                final String message = state.getErrorMessage();
                // A failure without an error message still gets a generic text.
                warningOrderStatusHandler.showUnableToCancelOrderMessage(null == message ? "The cancel request failed" : message);
            }
        });
        // The same state is returned, so the caller's own listeners see the same outcome.
        return requestState;
    }
}
