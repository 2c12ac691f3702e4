/*
 * Mirrors the stock slider onto a compact one. It copies the stock leg, price position and
 * visibility from CurveStockSlider and adds a signed share-count label. Every change, whether from
 * the stock slider or from the current leg's quantity and action, goes through scheduleOnce to
 * update(). update() also moves the leg observers when the stock slider's leg is replaced.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The compact slider of the order's stock leg: follows the stock slider and is labelled with the
 * signed share count (e.g. "+100").
 */
@Singleton
public class MiniCurveStockSlider extends CurveLegSlider {

    private final CurveStockSlider curveStockSlider;
    /**
     * Wraps update(), so schedule() calls go through the run loop given to the constructor instead
     * of running update directly.
     */
    private final ScheduleOnce scheduleOnce;
    private final BouleProperty<OrderEntryLeg> stockLeg = new BouleProperty<>(this, Property.stockLeg);
    private final BouleProperty<Double> pricePosition = new BouleProperty<>(this, Property.pricePosition, Double.NaN);
    private final BouleProperty<String> text = new BouleProperty<>(this, Property.text);
    /**
     * A single observer instance, kept so that the same object can be removed from a leg it was
     * added to.
     */
    private final Observer<ChangeEvent> legObserver;
    /**
     * The leg that legObserver is currently attached to. Each update compares it by identity with
     * the stock slider's leg.
     */
    private OrderEntryLeg observedLeg;

    @Inject
    public MiniCurveStockSlider(RunLoop runLoop,
                                CurveVisibleState visibleState,
                                CurveTicksState ticksState,
                                CurveStockSlider curveStockSlider) {
        this.curveStockSlider = curveStockSlider;
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        this.legObserver = event -> scheduleOnce.schedule();
        Observer<ChangeEvent> sliderObserver = event -> scheduleOnce.schedule();
        curveStockSlider.addObserver(Property.stockLeg, sliderObserver);
        curveStockSlider.addObserver(Property.pricePosition, sliderObserver);
        curveStockSlider.addObserver(Property.visible, sliderObserver);
        // Runs once directly so the mirrored values exist before the first scheduled update.
        update();
    }

    protected void update() {
        OrderEntryLeg leg = curveStockSlider.getStockLeg();
        // When the leg changes, the old leg's observers are removed first, so its later edits no
        // longer schedule updates. A null leg leaves nothing observed.
        if (observedLeg != leg) {
            if (null != observedLeg) {
                observedLeg.removeObserver(OrderEntryLeg.Property.quantity, legObserver);
                observedLeg.removeObserver(OrderEntryLeg.Property.action, legObserver);
            }
            observedLeg = leg;
            if (null != leg) {
                leg.addObserver(OrderEntryLeg.Property.quantity, legObserver);
                leg.addObserver(OrderEntryLeg.Property.action, legObserver);
            }
        }
        stockLeg.set(leg);
        pricePosition.set(curveStockSlider.getPricePosition());
        // No leg, or a leg without an action, gives no label.
        if (null == leg || null == leg.getAction()) {
            text.set(null);
        } else {
            double quantity = leg.getQuantity();
            // For example, a short leg of 100.0 shares reads "-100", and a long leg of 50.5 reads
            // "+50.5".
            String amount = quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
            text.set((leg.isShort() ? "-" : "+") + amount);
        }
        // Visibility follows the stock slider on every update.
        setVisible(curveStockSlider.isVisible());
    }

    public OrderEntryLeg getStockLeg() {
        return stockLeg.get();
    }

    public ReadOnlyProperty<OrderEntryLeg> stockLegProperty() {
        return stockLeg.getReadOnlyProperty();
    }

    public double getPricePosition() {
        return pricePosition.get();
    }

    public ReadOnlyProperty<Double> pricePositionProperty() {
        return pricePosition.getReadOnlyProperty();
    }

    public String getText() {
        return text.get();
    }

    public ReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }
}
