/*
 * Ties a leg slider's visibility to whether its leg's expiration is one of the curve's visible
 * rows. It rechecks whenever the visible expirations or the leg's security change. The constructor
 * registers both observers and runs update once. An override of update therefore runs before the
 * subclass's own fields are set. tearDown removes the observers so the slider stops following the
 * state.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;

/**
 * A slider for one option leg: it sits in the row of the leg's expiration and is shown while that
 * expiration is visible.
 */
public abstract class BaseCurveOptionSlider extends CurveLegSlider {

    protected final CurveVisibleState visibleState;
    protected final OrderEntryLeg optionLeg;
    /**
     * Kept in a field because removeObserver in tearDown needs the same instance that was added.
     */
    private final Observer<ChangeEvent> updateObserver = event -> update();

    protected BaseCurveOptionSlider(CurveVisibleState visibleState, OrderEntryLeg optionLeg) {
        this.visibleState = visibleState;
        this.optionLeg = optionLeg;
        visibleState.addObserver(CurveVisibleState.Property.visibleExpirations, updateObserver);
        optionLeg.addObserver(OrderEntryLeg.Property.security, updateObserver);
        update();
    }

    protected void update() {
        // An index of −1 hides the slider.
        setVisible(getExpirationIndex() >= 0);
    }

    public OrderEntryLeg getOptionLeg() {
        return optionLeg;
    }

    /** The row of the leg's expiration (and option type); -1 when not shown. */
    public int getExpirationIndex() {
        // A leg with no security cannot sit in any row.
        if (null == optionLeg.getSecurity()) {
            return -1;
        }
        return visibleState.findOptionExpirationIndexBy(optionLeg.getSecurity());
    }

    public PositionType getPositionType() {
        return optionLeg.getPositionType();
    }

    @Override
    public void tearDown() {
        // Must mirror the two addObserver calls in the constructor.
        visibleState.removeObserver(CurveVisibleState.Property.visibleExpirations, updateObserver);
        optionLeg.removeObserver(OrderEntryLeg.Property.security, updateObserver);
        super.tearDown();
    }
}
