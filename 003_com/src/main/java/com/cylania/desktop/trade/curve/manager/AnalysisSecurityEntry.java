/*
 * Holds one observable row for a curve analysis view, built from a held position, an order-entry
 * leg, or nothing at all for a totals row. The factory methods turn the source entry's quantity,
 * position type and security into read-only properties. The constructor then wires the derived
 * values: theo cost is the opposite of theo net liq, theo profit/loss is derived from cost and
 * theo net liq, and four per-quantity values are divided by the entry's deliverable quantity. For
 * positions, cost, gain and current value per quantity are bound later, on the JavaFX application
 * thread. Theo net liq, theo input and theo net liq change are only ever set from outside.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.position.PositionStatistics;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.Binding;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;

import tasty.common.Quantity;
import tasty.javafx.util.PropertyUtil;

public class AnalysisSecurityEntry {

	/**
	 * Set once from the position's account for positions, bound to the current account for order
	 * legs, and left null for the totals row.
	 */
	private final ReadOnlyObjectWrapper<Account> account=new ReadOnlyObjectWrapper<>();
	private final SecurityEntry securityEntry;
	private final ObjectProperty<Cost> gain=new SimpleObjectProperty<Cost>(this,"gain",Cost.ZERO);
	private final ObjectProperty<Cost> cost=new SimpleObjectProperty<Cost>(this,"cost",Cost.ZERO);
	private final ObjectProperty<Cost> theoNetLiq=new SimpleObjectProperty<Cost>(this,"theoNetLiq",Cost.ZERO);
	private final ReadOnlyObjectWrapper<Cost> theoCost=new ReadOnlyObjectWrapper<Cost>(this,"theoCost",Cost.ZERO);
	private final ReadOnlyObjectWrapper<Cost> theoProfitLoss=new ReadOnlyObjectWrapper<Cost>(this,"theoProfitLoss",Cost.ZERO);
	private final ReadOnlyProperty<Quantity> quantity;
	private final ReadOnlyProperty<PositionType> positionType;
	private final ReadOnlyProperty<Security> security;
	/**
	 * These four per-quantity wrappers start without a value and are bound in the constructor.
	 */
	private final ReadOnlyObjectWrapper<Cost> gainPerQuantity=new ReadOnlyObjectWrapper<>(this,"gainPerQuantity");
	private final ReadOnlyObjectWrapper<Cost> costPerQuantity=new ReadOnlyObjectWrapper<>(this,"costPerQuantity");
	private final ReadOnlyObjectWrapper<Cost> theoNetLiqPerQuantity=new ReadOnlyObjectWrapper<>(this,"theoNetLiqPerQuantity");
	private final ReadOnlyObjectWrapper<Cost> theoProfitLossPerQuantity=new ReadOnlyObjectWrapper<>(this,"theoProfitLossPerQuantity");
	private final ObjectProperty<TheoPricingInput> theoInput=new SimpleObjectProperty<>(this,"theoInput");
	private final ObjectProperty<Cost> currentValuePerQuantity=new SimpleObjectProperty<Cost>(this,"currentValuePerQuantity",Cost.ZERO);
	private final ObjectProperty<Cost> theoNetLiqChange=new SimpleObjectProperty<>(this,"theoNetLiqChange",Cost.ZERO);
	/**
	 * Fixed at construction from the runtime type of the wrapped entry; it is false for order legs
	 * and for the totals row.
	 */
	private final boolean isPositionEntry;

	// Divides the source value by the entry's deliverable quantity; null when either is missing.
	private static Binding<Cost> createPerQuantityBinding(ReadOnlyObjectProperty<Cost> source,ReadOnlyProperty<Quantity> quantity,SecurityEntry securityEntry) {
		return Bindings.createObjectBinding(()->{
			Cost cost=source.get();
			// The totals row has no security entry, so every per-quantity value there stays null.
			if (null==cost||null==securityEntry)
				return null;
			// The divisor is the entry's deliverable quantity, not the quantity property; that
			// property is a dependency only so the result is recomputed when it changes. For
			// example, a cost of 500 with a deliverable quantity of 100 yields 5.
			Quantity deliverableQuantity=securityEntry.getDeliverableQuantity();
			if (!Quantity.isPresent(deliverableQuantity))
				return null;
			return cost.divide(deliverableQuantity);
		},source,quantity);
	}
	
	/**
	 * The quantity and position type adapters are created with no target, while the security is a
	 * fixed snapshot that does not follow later changes on the position.
	 */
	public static AnalysisSecurityEntry from(PositionEntry positionEntry) {
		ReadOnlyPropertyAdapter<PositionEntry,Quantity> quantity=new ReadOnlyPropertyAdapter<PositionEntry, Quantity>(null, PositionEntry.Property.quantity, PositionEntry::getQuantity);
		ReadOnlyPropertyAdapter<PositionEntry,PositionType> positionType=new ReadOnlyPropertyAdapter<PositionEntry, PositionType>(null, PositionEntry.Property.positionType, PositionEntry::getPositionType);
		ReadOnlyProperty<Security> security=PropertyUtil.createReadOnly(positionEntry.getSecurity());
		AnalysisSecurityEntry entry=new AnalysisSecurityEntry(positionEntry,quantity,positionType,security);
		entry.account.set(positionEntry.getAccount());
		ReadOnlyPropertyAdapter<PositionEntry,Cost> cost=new ReadOnlyPropertyAdapter<PositionEntry, Cost>(null, PositionStatistics.Property.cost, posEntry->{
			// A futures cost is quantity times notional multiplier times average price, carrying
			// the position's cost effect. For example, 2 × 50 × 4000 gives 400000. Other positions
			// use the cost they report.
			if (posEntry.isFutures())
				return Cost.create(posEntry.getQuantity().toDouble()*posEntry.getNotionalMultiplier().toDouble()*posEntry.getAveragePrice(), posEntry.getCostEffect());
			return posEntry.getCost();
			}
		);
		ReadOnlyPropertyAdapter<PositionEntry,Cost> gain=new ReadOnlyPropertyAdapter<PositionEntry, Cost>(null, PositionStatistics.Property.gain, PositionEntry::getGain);
		ReadOnlyPropertyAdapter<PositionEntry,Cost> currentValuePerQty=new ReadOnlyPropertyAdapter<PositionEntry, Cost>(null, PositionStatistics.Property.currentValuePerQuantity, PositionEntry::getCurrentValuePerQuantity);
		// Attaching targets and binding run later on the FX thread, so until then cost, gain and
		// current value stay zero and quantity and type have no target. Once bound, calling
		// setCost or setGain on this entry throws, as JavaFX does for any bound property.
		Platform.runLater(()->{
			quantity.setTargetBoule(positionEntry);
			positionType.setTargetBoule(positionEntry);
			cost.setTargetBoule(positionEntry);
			entry.costProperty().bind(cost);
			gain.setTargetBoule(positionEntry);
			entry.gainProperty().bind(gain);
			currentValuePerQty.setTargetBoule(positionEntry);
			entry.currentValuePerQuantityProperty().bind(currentValuePerQty);
		});
		return entry;
	}
	
	/**
	 * Each adapter gets its target at once, so quantity, position type and security follow the leg
	 * live. The position type is read from the leg's action. Cost and gain are never bound here
	 * and stay zero unless callers set them.
	 */
	public static AnalysisSecurityEntry from(UnifiedAccountsController unifiedAccountsManager,OrderEntryLeg orderEntryLeg) {
		ReadOnlyPropertyAdapter<OrderEntryLeg,Quantity> quantity=new ReadOnlyPropertyAdapter<OrderEntryLeg, Quantity>(null, OrderEntryLeg.Property.quantity, OrderEntryLeg::getQuantity);
		quantity.setTargetBoule(orderEntryLeg);
		ReadOnlyPropertyAdapter<OrderEntryLeg,PositionType> positionType=new ReadOnlyPropertyAdapter<OrderEntryLeg, PositionType>(null, OrderEntryLeg.Property.action, ActionSecurityEntry::getPositionType);
		positionType.setTargetBoule(orderEntryLeg);
		ReadOnlyPropertyAdapter<OrderEntryLeg,Security> security=new ReadOnlyPropertyAdapter<OrderEntryLeg, Security>(null, OrderEntryLeg.Property.security, OrderEntryLeg::getSecurity);
		security.setTargetBoule(orderEntryLeg);
		AnalysisSecurityEntry entry=new AnalysisSecurityEntry(orderEntryLeg,quantity,positionType,security);
		// Following the controller's current account means the row's account changes whenever the
		// selected account changes.
		entry.account.bind(unifiedAccountsManager.currentAccountProperty());
		return entry;
	}

	public static AnalysisSecurityEntry totalsEntry() {
		// With a null entry and null inputs, quantity, type and security read null, and
		// isPositionEntry is false.
		AnalysisSecurityEntry entry=new AnalysisSecurityEntry(null,PropertyUtil.createReadOnly(null),PropertyUtil.createReadOnly(null),PropertyUtil.createReadOnly(null));
		return entry;
	}

	public AnalysisSecurityEntry(SecurityEntry securityEntry,ReadOnlyProperty<Quantity> quantity,ReadOnlyProperty<PositionType> positionType,ReadOnlyProperty<Security> security) {
		super();
		this.securityEntry=securityEntry;
		this.quantity=quantity;
		this.positionType=positionType;
		this.security=security;
		isPositionEntry=securityEntry instanceof PositionEntry;
		// Recomputed whenever cost or theo net liq changes; it is null while either of them is
		// null.
		theoProfitLoss.bind(Bindings.createObjectBinding(this::computeTheoProfitLoss, cost,theoNetLiq));
		// Each per-quantity binding captures the quantity and entry passed here, so replacing them
		// later has no effect.
		gainPerQuantity.bind(createPerQuantityBinding(gain, quantity, securityEntry));
		costPerQuantity.bind(createPerQuantityBinding(cost, quantity, securityEntry));
		theoNetLiqPerQuantity.bind(createPerQuantityBinding(theoNetLiq, quantity, securityEntry));
		theoProfitLossPerQuantity.bind(createPerQuantityBinding(theoProfitLoss, quantity, securityEntry));
		// Theo cost is the opposite of theo net liq, and it is null when theo net liq is null.
		theoCost.bind(Bindings.createObjectBinding(()->{
			Cost theoNetLiq=getTheoNetLiq();
			if (null==theoNetLiq)
				return null;
			return theoNetLiq.getOpposite();
		}, theoNetLiq));
	}
	
	private Cost computeTheoProfitLoss() {
		// Despite its name, this local holds the theo net liq, which is adjusted into the cost to
		// give the profit/loss.
		Cost theoCost=getTheoNetLiq();
		Cost cost=getCost();
		if (null==cost||null==theoCost)
			return null;
		return cost.adjust(theoCost);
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
	public ReadOnlyProperty<Quantity> quantityProperty() {
		return quantity;
	}
	public Quantity getQuantity() {
		return quantity.getValue();
	}
	public ReadOnlyProperty<PositionType> positionTypeProperty() {
		return positionType;
	}
	public PositionType getPositionType() {
		return positionType.getValue();
	}
	public ReadOnlyProperty<Security> securityProperty() {
		return security;
	}
	public Security getSecurity() {
		return security.getValue();
	}

	public Cost getCost() {
		return cost.get();
	}
	public ObjectProperty<Cost> costProperty() {
		return cost;
	}
	/**
	 * Throws for position entries once the deferred binding has run, because the property is then
	 * bound.
	 */
	public void setCost(Cost cost) {
		this.cost.set(cost);
	}
	
	public Cost getTheoNetLiq() {
		return theoNetLiq.get();
	}
	public ObjectProperty<Cost> theoNetLiqProperty() {
		return theoNetLiq;
	}
	/**
	 * Setting this drives theo cost, theo profit/loss and their per-quantity values through the
	 * constructor's bindings.
	 */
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
	public ObjectProperty<Cost> gainProperty() {
		return gain;
	}
	/**
	 * Like setCost, this fails for a position entry after its gain has been bound.
	 */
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
	/**
	 * Only stored here; no binding in this class reads it.
	 */
	public void setTheoInput(TheoPricingInput theoInput) {
		this.theoInput.set(theoInput);
	}
	public Cost getCurrentValuePerQuantity() {
		return currentValuePerQuantity.get();
	}
	/**
	 * There is no setter. For a position it is bound to the position's value, and otherwise it
	 * stays zero unless a caller writes to the property.
	 */
	public ObjectProperty<Cost> currentValuePerQuantityProperty() {
		return currentValuePerQuantity;
	}
	public Cost getTheoNetLiqChange() {
		return theoNetLiqChange.get();
	}
	public ObjectProperty<Cost> theoNetLiqChangeProperty() {
		return theoNetLiqChange;
	}
	/**
	 * Only stored here; none of the derived bindings depend on it.
	 */
	public void setTheoNetLiqChange(Cost theoNetLiqChange) {
		this.theoNetLiqChange.set(theoNetLiqChange);
	}
	
}
