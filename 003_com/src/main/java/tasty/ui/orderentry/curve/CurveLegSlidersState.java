/*
 * Follows the order's structure: each change rebuilds both option slider lists from scratch
 * through the factories. The new lists are published into the observable arrays, and then the
 * sliders they replaced are torn down. The stock sliders are injected once and returned as the
 * same objects on every call.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One option slider and one mini option slider per option leg of the order, rebuilt on every
 * structure change; plus the stock sliders.
 */
@Singleton
public class CurveLegSlidersState {

    private final CurveOptionSliderFactory optionSliderFactory;
    private final MiniCurveOptionSliderFactory miniOptionSliderFactory;
    private final CurveStockSlider stockSlider;
    private final MiniCurveStockSlider miniStockSlider;
    /**
     * Returned through getOptionSliders as a BouleArray; its contents are replaced wholesale on
     * each update.
     */
    private final ArrayProxy<CurveOptionSlider> optionSliders = new ArrayProxy<>();
    private final ArrayProxy<MiniCurveOptionSlider> miniOptionSliders = new ArrayProxy<>();

    @Inject
    public CurveLegSlidersState(StructureChangedTracker structureChangedTracker,
                                CurveOptionSliderFactory optionSliderFactory,
                                MiniCurveOptionSliderFactory miniOptionSliderFactory,
                                CurveStockSlider stockSlider,
                                MiniCurveStockSlider miniStockSlider) {
        this.optionSliderFactory = optionSliderFactory;
        this.miniOptionSliderFactory = miniOptionSliderFactory;
        this.stockSlider = stockSlider;
        this.miniStockSlider = miniStockSlider;
        structureChangedTracker.addObserver(event -> update(event.getOrderEntry()));
        // Builds the first lists from the current order right after subscribing.
        update(structureChangedTracker.getOrderEntry());
    }

    protected void update(OrderEntry orderEntry) {
        List<CurveOptionSlider> sliders = new ArrayList<>();
        List<MiniCurveOptionSlider> miniSliders = new ArrayList<>();
        // A null order yields empty lists, which tears down every existing slider.
        if (null != orderEntry) {
            for (OrderEntryLeg leg : orderEntry.getLegs()) {
                // Legs without a security, or that are not option-like, get no slider, so a
                // slider's position in the list need not match its leg's index.
                if (null != leg.getSecurity() && leg.isOptionLike()) {
                    // New sliders are made for every leg on every change, even for legs that did
                    // not change.
                    sliders.add(optionSliderFactory.create(leg));
                    miniSliders.add(miniOptionSliderFactory.create(leg));
                }
            }
        }
        // Copies are taken before setAll, since setAll replaces the contents of the same arrays.
        List<CurveOptionSlider> oldSliders = new ArrayList<>(optionSliders);
        List<MiniCurveOptionSlider> oldMiniSliders = new ArrayList<>(miniOptionSliders);
        optionSliders.setAll(sliders);
        miniOptionSliders.setAll(miniSliders);
        // Teardown comes after the new lists are published, so the arrays never hold torn-down
        // sliders.
        oldSliders.forEach(CurveOptionSlider::tearDown);
        oldMiniSliders.forEach(MiniCurveOptionSlider::tearDown);
    }

    public BouleArray<CurveOptionSlider> getOptionSliders() {
        return optionSliders;
    }

    public BouleArray<MiniCurveOptionSlider> getMiniOptionSliders() {
        return miniOptionSliders;
    }

    public CurveStockSlider getStockSlider() {
        return stockSlider;
    }

    public MiniCurveStockSlider getMiniStockSlider() {
        return miniStockSlider;
    }
}
