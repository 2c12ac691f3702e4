/*
 * Keeps one analysis row's values as JavaFX properties. Cost, gain and theo net liq are inputs,
 * and the constructor binds theo P/L, theo cost and the four per-quantity values to them, so these
 * recompute whenever an input or the quantity changes. Position rows come from from(), which
 * registers one shared observer on six position properties and copies the position's values at
 * once; later position changes overwrite anything set through the public setters. Totals rows pass
 * no security entry. Subclasses pass their own entry to the protected constructor and fill the
 * protected account, quantity, type and security wrappers themselves.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.position.PositionStatistics;

import javafx.beans.binding.Binding;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;

import tasty.common.Quantity;

/**
 * Row of the curve analysis: a position, an order leg (see CurveAnalysisOrderLegEntry) or the
 * totals row, with its cost, gain and theoretical values and the per-quantity values derived from
 * them. The values change on the run loop (the JavaFX thread of the desktop).
 */
public class CurveAnalysisSecurityEntry {

    /**
     * The four protected wrappers are written by from() and by subclasses; outside code sees them
     * only through read-only properties.
     */
    protected final ReadOnlyObjectWrapper<Account> account = new ReadOnlyObjectWrapper<>(this, "account");
    private final SecurityEntry securityEntry;
    /**
     * Cost, gain and theo net liq start at Cost.ZERO, so the derived values have inputs from the
     * start. Setting any of them to null makes every value derived from it null too.
     */
    private final ObjectProperty<Cost> gain = new SimpleObjectProperty<>(this, "gain", Cost.ZERO);
    private final ObjectProperty<Cost> cost = new SimpleObjectProperty<>(this, "cost", Cost.ZERO);
    private final ObjectProperty<Cost> theoNetLiq = new SimpleObjectProperty<>(this, "theoNetLiq", Cost.ZERO);
    private final ReadOnlyObjectWrapper<Cost> theoCost = new ReadOnlyObjectWrapper<>(this, "theoCost", Cost.ZERO);
    private final ReadOnlyObjectWrapper<Cost> theoProfitLoss = new ReadOnlyObjectWrapper<>(this, "theoProfitLoss", Cost.ZERO);
    protected final ReadOnlyObjectWrapper<Quantity> quantity = new ReadOnlyObjectWrapper<>(this, "quantity");
    protected final ReadOnlyObjectWrapper<PositionType> positionType = new ReadOnlyObjectWrapper<>(this, "positionType");
    protected final ReadOnlyObjectWrapper<Security> security = new ReadOnlyObjectWrapper<>(this, "security");
    /**
     * Per-quantity values have no initial value of their own. The constructor binds each one, and
     * JavaFX rejects set on a bound property, so they change only through their sources.
     */
    private final ReadOnlyObjectWrapper<Cost> gainPerQuantity = new ReadOnlyObjectWrapper<>(this, "gainPerQuantity");
    private final ReadOnlyObjectWrapper<Cost> costPerQuantity = new ReadOnlyObjectWrapper<>(this, "costPerQuantity");
    private final ReadOnlyObjectWrapper<Cost> theoNetLiqPerQuantity = new ReadOnlyObjectWrapper<>(this, "theoNetLiqPerQuantity");
    private final ReadOnlyObjectWrapper<Cost> theoProfitLossPerQuantity = new ReadOnlyObjectWrapper<>(this, "theoProfitLossPerQuantity");
    /**
     * Only stored for callers; no binding in this class reads the theo input.
     */
    private final ObjectProperty<TheoPricingInput> theoInput = new SimpleObjectProperty<>(this, "theoInput");
    /**
     * Written from the position on each update. Like theoNetLiqChange below, it feeds no binding
     * here.
     */
    private final ObjectProperty<Cost> currentValuePerQuantity = new SimpleObjectProperty<>(this, "currentValuePerQuantity", Cost.ZERO);
    private final ObjectProperty<Cost> theoNetLiqChange = new SimpleObjectProperty<>(this, "theoNetLiqChange", Cost.ZERO);
    private final boolean isPositionEntry;
    /**
     * Keeps the observer registered on the position entry alive as long as this row.
     */
    private Observer<ChangeEvent> positionObserver;

    /**
     * The value divided by the entry's deliverable quantity; null when either is missing.
     */
    private Binding<Cost> createPerQuantityBinding(ReadOnlyObjectProperty<Cost> source) {
        // The binding depends on the source and on the quantity property, so it recomputes when
        // the quantity changes, even though the divisor is read from the security entry and not
        // from that property.
        return Bindings.createObjectBinding(() -> {
            Cost value = source.get();
            if (null == value || null == securityEntry) {
                return null;
            }
            double deliverableQuantity = securityEntry.getDeliverableQuantity();
            // The negated comparison also catches NaN, because every comparison with NaN is false.
            // A zero or NaN deliverable quantity therefore gives null instead of a division by
            // zero.
            if (!(Math.abs(deliverableQuantity) > 0)) {
                return null;
            }
            // The divisor is always positive: a deliverable quantity of -3 divides the value by 3.
            return value.divide(Math.abs(deliverableQuantity));
        }, source, quantity);
    }

    /**
     * A position's row follows the position's quantity, type, cost, gain and mark. Futures cost is
     * rebuilt from quantity x notional multiplier x average price (e.g. 2 x 50 x 4000.0 = 400000)
     * with the position's cost effect.
     */
    public static CurveAnalysisSecurityEntry from(PositionEntry positionEntry) {
        CurveAnalysisSecurityEntry entry = new CurveAnalysisSecurityEntry(positionEntry);
        entry.account.set(positionEntry.getAccount());
        entry.security.set(positionEntry.getSecurity());
        // One lambda serves all six registrations below. It ignores which property changed and
        // recomputes every field from the position.
        entry.positionObserver = event -> entry.updateFromPosition(positionEntry);
        positionEntry.addObserver(PositionEntry.Property.quantity, entry.positionObserver);
        positionEntry.addObserver(PositionEntry.Property.positionType, entry.positionObserver);
        positionEntry.addObserver(PositionEntry.Property.averagePrice, entry.positionObserver);
        positionEntry.addObserver(PositionStatistics.Property.cost, entry.positionObserver);
        positionEntry.addObserver(PositionStatistics.Property.gain, entry.positionObserver);
        positionEntry.addObserver(PositionStatistics.Property.currentValuePerQuantity, entry.positionObserver);
        // Copies the position's current values now instead of waiting for its first change.
        entry.updateFromPosition(positionEntry);
        return entry;
    }

    private void updateFromPosition(PositionEntry positionEntry) {
        quantity.set(Quantity.of(positionEntry.getQuantity()));
        positionType.set(positionEntry.getPositionType());
        if (positionEntry.isFutures()) {
            double notional = FuturesContract.lookupNotionalMultiplier(positionEntry.getSecurity()).toDouble();
            // The absolute quantity drops the sign, so direction comes only from the position's
            // cost effect. A NaN quantity, multiplier or average price makes the product NaN and
            // the cost null, which also nulls theo P/L and the per-quantity cost.
            double value = Math.abs(positionEntry.getQuantity()) * notional * positionEntry.getAveragePrice();
            setCost(Double.isNaN(value) ? null : Cost.create(value, positionEntry.getCostEffect()));
        } else {
            // Other positions use the cost the position already computed.
            setCost(positionEntry.getCost());
        }
        setGain(positionEntry.getGain());
        currentValuePerQuantity.set(positionEntry.getCurrentValuePerQuantity());
    }

    /**
     * A totals row has no security entry and no quantity, type or security, so its per-quantity
     * values stay null; cost, gain and theo net liq are set directly.
     */
    public static CurveAnalysisSecurityEntry totalsEntry() {
        // With a null entry, isPositionEntry is false and every per-quantity binding returns null,
        // however cost or gain change.
        return new CurveAnalysisSecurityEntry(null);
    }

    /**
     * Every binding is made here, so by the time a subclass constructor runs, the derived values
     * already track cost, gain and theo net liq.
     */
    protected CurveAnalysisSecurityEntry(SecurityEntry securityEntry) {
        this.securityEntry = securityEntry;
        // False for order legs and for the totals row.
        this.isPositionEntry = securityEntry instanceof PositionEntry;
        // Theo P/L is the cost adjusted by the theo net liq; null when either is null.
        theoProfitLoss.bind(Bindings.createObjectBinding(this::computeTheoProfitLoss, cost, theoNetLiq));
        gainPerQuantity.bind(createPerQuantityBinding(gain));
        costPerQuantity.bind(createPerQuantityBinding(cost));
        theoNetLiqPerQuantity.bind(createPerQuantityBinding(theoNetLiq));
        // Uses the read-only view of the bound theo P/L as its source, so this value follows both
        // cost and theo net liq through that binding.
        theoProfitLossPerQuantity.bind(createPerQuantityBinding(theoProfitLoss.getReadOnlyProperty()));
        // Theo cost is the opposite of theo net liq: a net liq of 150 CR costs 150 DB to open.
        theoCost.bind(Bindings.createObjectBinding(() -> {
            Cost value = getTheoNetLiq();
            return null == value ? null : value.getOpposite();
        }, theoNetLiq));
    }

    /**
     * Reads through the getters, so each recompute sees the current cost and theo net liq, the
     * binding's only two dependencies.
     */
    private Cost computeTheoProfitLoss() {
        Cost theoNetLiqValue = getTheoNetLiq();
        Cost costValue = getCost();
        if (null == costValue || null == theoNetLiqValue) {
            return null;
        }
        return costValue.adjust(theoNetLiqValue);
    }

    public Account getAccount() {
        return account.get();
    }

    public ReadOnlyObjectProperty<Account> accountProperty() {
        return account.getReadOnlyProperty();
    }

    public SecurityEntry getSecurityEntry() {
        return securityEntry;
    }

    public boolean isPositionEntry() {
        return isPositionEntry;
    }

    public ReadOnlyObjectProperty<Quantity> quantityProperty() {
        return quantity.getReadOnlyProperty();
    }

    public Quantity getQuantity() {
        return quantity.get();
    }

    public ReadOnlyObjectProperty<PositionType> positionTypeProperty() {
        return positionType.getReadOnlyProperty();
    }

    public PositionType getPositionType() {
        return positionType.get();
    }

    public ReadOnlyObjectProperty<Security> securityProperty() {
        return security.getReadOnlyProperty();
    }

    public Security getSecurity() {
        return security.get();
    }

    public Cost getCost() {
        return cost.get();
    }

    /**
     * Writable. Setting or binding it recomputes theo P/L, cost per quantity and theo P/L per
     * quantity; for a position row, the next position change overwrites it.
     */
    public ObjectProperty<Cost> costProperty() {
        return cost;
    }

    public void setCost(Cost cost) {
        this.cost.set(cost);
    }

    public Cost getTheoNetLiq() {
        return theoNetLiq.get();
    }

    /**
     * Changes here flow to theo cost, theo P/L, theo net liq per quantity and theo P/L per
     * quantity.
     */
    public ObjectProperty<Cost> theoNetLiqProperty() {
        return theoNetLiq;
    }

    public void setTheoNetLiq(Cost theoNetLiq) {
        this.theoNetLiq.set(theoNetLiq);
    }

    public Cost getTheoProfitLoss() {
        return theoProfitLoss.get();
    }

    public ReadOnlyObjectProperty<Cost> theoProfitLossProperty() {
        return theoProfitLoss.getReadOnlyProperty();
    }

    public Cost getGain() {
        return gain.get();
    }

    /**
     * Only gain per quantity depends on gain. A position row's gain is replaced on each position
     * change.
     */
    public ObjectProperty<Cost> gainProperty() {
        return gain;
    }

    public void setGain(Cost gain) {
        this.gain.set(gain);
    }

    public Cost getGainPerQuantity() {
        return gainPerQuantity.get();
    }

    public ReadOnlyObjectProperty<Cost> gainPerQuantityProperty() {
        return gainPerQuantity.getReadOnlyProperty();
    }

    public Cost getCostPerQuantity() {
        return costPerQuantity.get();
    }

    public ReadOnlyObjectProperty<Cost> costPerQuantityProperty() {
        return costPerQuantity.getReadOnlyProperty();
    }

    public Cost getTheoNetLiqPerQuantity() {
        return theoNetLiqPerQuantity.get();
    }

    public ReadOnlyObjectProperty<Cost> theoNetLiqPerQuantityProperty() {
        return theoNetLiqPerQuantity.getReadOnlyProperty();
    }

    public Cost getTheoProfitLossPerQuantity() {
        return theoProfitLossPerQuantity.get();
    }

    public ReadOnlyObjectProperty<Cost> theoProfitLossPerQuantityProperty() {
        return theoProfitLossPerQuantity.getReadOnlyProperty();
    }

    public Cost getTheoCost() {
        return theoCost.get();
    }

    public ReadOnlyObjectProperty<Cost> theoCostProperty() {
        return theoCost.getReadOnlyProperty();
    }

    public TheoPricingInput getTheoInput() {
        return theoInput.get();
    }

    public ObjectProperty<TheoPricingInput> theoInputProperty() {
        return theoInput;
    }

    public void setTheoInput(TheoPricingInput theoInput) {
        this.theoInput.set(theoInput);
    }

    public Cost getCurrentValuePerQuantity() {
        return currentValuePerQuantity.get();
    }

    public ObjectProperty<Cost> currentValuePerQuantityProperty() {
        return currentValuePerQuantity;
    }

    public Cost getTheoNetLiqChange() {
        return theoNetLiqChange.get();
    }

    /**
     * Stored only; nothing in this class derives a value from the theo net liq change.
     */
    public ObjectProperty<Cost> theoNetLiqChangeProperty() {
        return theoNetLiqChange;
    }

    public void setTheoNetLiqChange(Cost theoNetLiqChange) {
        this.theoNetLiqChange.set(theoNetLiqChange);
    }
}
