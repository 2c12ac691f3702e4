/*
 * Keeps a short text label for one option leg on the curve. The label is rebuilt whenever the
 * leg's quantity or action changes and whenever the base slider updates.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderEntryLeg;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

/**
 * The compact slider of an option leg, labelled with its signed quantity and option type
 * (e.g. "+1C", "-2P").
 */
public class MiniCurveOptionSlider extends BaseCurveOptionSlider {

    private final BouleProperty<String> text = new BouleProperty<>(this, Property.text);

    @AssistedInject
    public MiniCurveOptionSlider(RunLoop runLoop,
                                 CurveVisibleState visibleState,
                                 CurveTicksState ticksState,
                                 @Assisted OrderEntryLeg optionLeg) {
        super(visibleState, optionLeg);
        // Quantity and action feed the label's amount and sign, so a change to either rebuilds it
        // right away.
        optionLeg.addObserver(OrderEntryLeg.Property.quantity, event -> updateText());
        optionLeg.addObserver(OrderEntryLeg.Property.action, event -> updateText());
        updateText();
    }

    @Override
    protected void update() {
        super.update();
        // text is initialized only after the superclass constructor returns, so an update() run
        // from inside that constructor would find it null. The check skips the label in that case,
        // and the constructor's own updateText call fills it in.
        if (null != text) {
            updateText();
        }
    }

    private void updateText() {
        // A leg without a security gets no label at all.
        if (null == optionLeg.getSecurity()) {
            text.set(null);
            return;
        }
        double quantity = optionLeg.getQuantity();
        // Whole quantities print without a decimal: 2.0 gives "2", and "+2C" for a long call. 1.5
        // stays "1.5".
        String amount = quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
        String sign = optionLeg.isShort() ? "-" : "+";
        // Uses the first letter of the type's enum name. With no type, the label is just sign and
        // amount.
        String type = null == optionLeg.getCallOrPut() ? "" : optionLeg.getCallOrPut().name().substring(0, 1);
        text.set(sign + amount + type);
    }

    public String getText() {
        return text.get();
    }

    public ReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }
}
