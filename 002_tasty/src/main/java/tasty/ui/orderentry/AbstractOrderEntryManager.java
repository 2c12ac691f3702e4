/*
 * Drives an order entry screen's state object through its steps. beginConfirmation validates the
 * order, switches the state to CONFIRMATION, starts a preflight check and starts a pause that
 * keeps send off. placeOrder sends through the subclass, and on success clear returns the screen
 * to NEW; cancel steps back from review or drops the order. The state object S is shared with the
 * screen, and every change goes through its setters so observers see each step. Send is off while
 * either a pause timer is pending or an order is in flight, and updateConfirmDisabled must run
 * whenever either of these changes.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleObject;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.RequestState;

/**
 * The steps of an order entry screen: put the order together (new or editing a sent one), review it
 * (confirmation: the brokerage checks it, the send button stays off for the confirmation pause),
 * send it, and start again. Subclasses say how their order is checked, sent and reset.
 *
 * @param <S> the screen's state
 * @param <O> the kind of order
 * @param <R> what sending returns
 */
public abstract class AbstractOrderEntryManager<S extends CommonOrderEntryState<O>, O extends RequestState, R extends RequestState>
        extends BouleObject {

    protected final RunLoop runLoop;
    protected final AppSession appSession;
    protected final TradeSession tradeSession;
    private final S entryState;
    /**
     * Non-null only from startConfirmPause until the timer fires or cancelConfirmPause runs;
     * updateConfirmDisabled reads it.
     */
    private LoopCancellable confirmPauseTimer;
    /**
     * True from placeOrder until the send result completes or clear runs.
     */
    private boolean orderInFlight;
    /**
     * The latest preflight started, so checks that finish after a newer one began can be
     * recognised and ignored.
     */
    private PreflightResult pendingPreflight;

    protected AbstractOrderEntryManager(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, S entryState) {
        this.runLoop = runLoop;
        this.appSession = appSession;
        this.tradeSession = tradeSession;
        this.entryState = entryState;
    }

    public S getEntryState() {
        return entryState;
    }

    /**
     * The account the order goes to: the current one unless a subclass knows better.
     */
    protected Account getAccount() {
        return tradeSession.getCurrentAccount();
    }

    /**
     * Why the order cannot be reviewed yet; null when it can.
     */
    protected abstract String validate();

    protected abstract PreflightResult runPreflight(Account account);

    protected abstract R send(Account account, boolean admin);

    /**
     * Starts a new order (after sending, clearing or cancelling an edit).
     */
    protected abstract void reset();

    /**
     * From entering to reviewing: the order is checked, and send stays off during the
     * confirmation pause.
     */
    public void beginConfirmation() {
        // Does nothing unless the current visual state shows the review button.
        if (!entryState.getVisualState().showReviewButton()) {
            return;
        }
        final String error = validate();
        // Set even when null, so an old validation message is cleared once the order passes.
        entryState.setErrorMessage(error);
        if (null != error) {
            return;
        }
        // The state switches to CONFIRMATION before the preflight starts, because the completion
        // listener in refreshPreflight drops results outside confirmation.
        entryState.setVisualState(OrderEntryVisualState.CONFIRMATION);
        refreshPreflight();
        startConfirmPause();
    }

    /**
     * Checks the order again, e.g. after the account changed during review.
     */
    public void refreshPreflight() {
        final Account account = getAccount();
        // With no account, no check runs and the previous preflight result is left in place.
        if (null == account) {
            entryState.setErrorMessage("There is no account to send the order to");
            return;
        }
        // The old result is cleared first, so notes from a previous account do not show while the
        // new check runs.
        entryState.setPreflightResult(null);
        final PreflightResult result = runPreflight(account);
        pendingPreflight = result;
        result.addCompleteListener(rs -> {
            // Drops a stale check that a later refreshPreflight has replaced, and also drops a
            // check that finishes after the screen has left review.
            if (result == pendingPreflight && entryState.getVisualState().isConfirmation()) {
                entryState.setPreflightResult(result);
            }
        });
    }

    private void startConfirmPause() {
        cancelConfirmPause();
        // The pause length comes from the user's preferences; a missing session or missing
        // preferences means no pause.
        final int delay = null == appSession || null == appSession.getOrderEntryViewPreferences()
                ? 0 : appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
        // With a zero or negative delay, send turns on at once unless an order is in flight.
        if (delay <= 0) {
            updateConfirmDisabled();
            return;
        }
        entryState.setConfirmDisabled(true);
        confirmPauseTimer = runLoop.later(() -> {
            // The field is cleared before updateConfirmDisabled reads it; otherwise send would
            // stay off after the pause ends.
            confirmPauseTimer = null;
            updateConfirmDisabled();
        }, delay);
    }

    private void cancelConfirmPause() {
        if (null != confirmPauseTimer) {
            confirmPauseTimer.cancel();
            confirmPauseTimer = null;
        }
    }

    protected void updateConfirmDisabled() {
        // Example: while a pause runs and no order is in flight this gives true; after the timer
        // fires it gives false.
        entryState.setConfirmDisabled(null != confirmPauseTimer || orderInFlight);
    }

    /**
     * Back from reviewing to entering; outside review it gives up editing a sent order.
     */
    public void cancel() {
        cancelConfirmPause();
        // In review, cancel goes back to EDIT or NEW and keeps the order, dropping only the check
        // and its error.
        if (entryState.getVisualState().isConfirmation()) {
            entryState.setPreflightResult(null);
            entryState.setErrorMessage(null);
            entryState.setVisualState(entryState.isEdit() ? OrderEntryVisualState.EDIT : OrderEntryVisualState.NEW);
            updateConfirmDisabled();
            return;
        }
        // Outside review, cancel falls through to clear, which resets the order through the
        // subclass.
        clear();
    }

    /**
     * Sends the reviewed order (forced past the checks for admins); a new order starts once it
     * went through, otherwise the error is shown.
     */
    public RequestState placeOrder(boolean admin) {
        if (!entryState.getVisualState().isConfirmation()) {
            return RequestState.error("The order has not been reviewed");
        }
        final Account account = getAccount();
        if (null == account) {
            return RequestState.error("There is no account to send the order to");
        }
        // Send is marked off before sending, so the screen shows it disabled while this request is
        // pending.
        orderInFlight = true;
        updateConfirmDisabled();
        final R result = send(account, admin);
        result.addCompleteListener(rs -> {
            orderInFlight = false;
            // On error the screen stays in review and shows the brokerage's message, and send
            // turns back on unless the pause is still running.
            if (rs.isError()) {
                entryState.setErrorMessage(rs.getDetailedStatus());
                updateConfirmDisabled();
            } else {
                clear();
            }
        });
        // The same request object is returned, so callers can attach their own listeners to it.
        return result;
    }

    /**
     * Drops the order and starts a new one.
     */
    public void clear() {
        cancelConfirmPause();
        // Reset here as well, so clearing during a send does not leave send disabled.
        orderInFlight = false;
        entryState.setPreflightResult(null);
        entryState.setErrorMessage(null);
        // reset runs before the state goes back to NEW, so the visualState observers recompute
        // derived states against the fresh order.
        reset();
        entryState.setVisualState(OrderEntryVisualState.NEW);
        updateConfirmDisabled();
    }

    @Override
    public void tearDown() {
        // A pending pause timer is cancelled so it cannot fire after teardown.
        cancelConfirmPause();
        super.tearDown();
    }
}
