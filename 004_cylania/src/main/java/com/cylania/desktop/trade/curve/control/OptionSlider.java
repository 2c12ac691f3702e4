/*
 * A draggable card on the curve that shows one option leg of the order and lets the user drag it
 * to another strike of the same expiration. The card is positioned by the strike of its security,
 * and its bid/ask text follows the leg through legToQuoteAdapter and the quote property. A drag
 * runs as handleDragStart, which builds the strikes a leg may move to, then handleDragging, which
 * switches the leg's security to the closest one, then handleDragEnd, which drops the list. As a
 * renderer, setUpRenderer registers the card with the flow, updateItem gives it a leg, and
 * tearDownRenderer undoes the bindings and listener made in the constructor.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.BidAskText;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.OptionExpirationPositionable;
import com.cylania.desktop.trade.model.OptionLeg;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.SecurityToQuoteAdapter;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumericFindingMode;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.fxml.FXML;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public class OptionSlider extends DraggableSlider implements OptionExpirationPositionable, CellRenderer<OptionLeg> {
	/**
	 * Turned on by closingPseudoBinding while the leg adapter's isClose property is true, so
	 * stylesheets can style closing legs differently.
	 */
	public static final PseudoClass CLOSING = PseudoClass.getPseudoClass("closing");

	private final OrderEntryLegToQuoteAdapter legToQuoteAdapter;
	/**
	 * Exposes the quote of legToQuoteAdapter as a read-only property; it is pointed at the adapter
	 * in the constructor, detached at teardown and bound into bidAskText in initialize.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntryLegToQuoteAdapter, Quote> quote = new ReadOnlyPropertyAdapter<>(this, "quote", SecurityToQuoteAdapter.Property.quote, SecurityToQuoteAdapter::getQuote);

	/**
	 * Bound to the security's strike and returned as the price position, so the flow places the
	 * card at its strike.
	 */
	private DoubleProperty strikePrice = new SimpleDoubleProperty(this, "strikePrice");
	private final CurveVirtualFlow curveVirtualFlow;
	private final CurveController curveController;
	private final OrderEntryController orderEntryController;
	private final ChangeListener<OrderEntryLeg> orderEntryLegChangeListener;
	private final PseudoUtil.Bindable closingPseudoBinding;
	/**
	 * Set by updateItem and cleared at teardown; handleDragStart does nothing while it is null.
	 */
	private OptionLeg optionLeg;
	/**
	 * Non-null only between a drag start that found an expiration and the drag end; handleDragging
	 * ignores events while it is null.
	 */
	private List<OptionStrike> availableOptionStrikes;

	public OptionSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController) {
		super(curveVirtualFlow, curveController.getOrderEntryController().getOrderEntryLegSelectionTracker());
		this.curveController = curveController;
		this.orderEntryController = curveController.getOrderEntryController();
		this.curveVirtualFlow = curveVirtualFlow;
		legToQuoteAdapter = new OrderEntryLegToQuoteAdapter(curveController.getQuoteService());
		quote.setTargetBoule(legToQuoteAdapter);

		strikePrice.bind(BindingUtil.createObjectBinding(securityProperty(), Security::getStrikePrice));
		// Keeps the quote adapter on the same leg as this card; the listener is kept in a field so
		// tearDownRenderer can remove it.
		orderEntryLegChangeListener = (observable, oldValue, newValue) -> legToQuoteAdapter.setOrderEntryLeg(newValue);
		orderEntryLegProperty().addListener(orderEntryLegChangeListener);

		// Cards are shown only while the expiration visibility mode is LEGS.
		visibleProperty().bind(
				Bindings.equal(curveController.expirationVisibilityModeProperty(), ExpirationVisibilityMode.LEGS));

		closingPseudoBinding = PseudoUtil.bindable(this, CLOSING);
		closingPseudoBinding.bind(getOrderEntryLegAdapter().isCloseProperty());

		// While an order is being edited the card is disabled, and isDraggable refuses drags for
		// the same state.
		disableProperty().bind(orderEntryController.isEditOrderProperty());
		FxmlUtil.load(getClass(), "optionSlider.fxml", this, this);
	}

	@Override
	protected boolean isDraggable() {
		return !orderEntryController.getOrderEntryManager().isEditOrder();
	}

	@Override
	protected void handleDragStart(MouseEvent event) {
		// With no leg rendered the drag is ignored before dragContext starts.
		if (null == optionLeg) return;
		dragContext.start(event);

		OrderEntry orderEntry = orderEntryController.getOrderEntry();
		// Securities already used by any other leg of the order are left out so a
		// drag never lands two legs on one contract.
		Set<Security> securitiesToIgnore = orderEntry.getLegs().stream().filter(leg -> leg != getOrderEntryLeg()).map(OrderEntryLeg::getSecurity).collect(Collectors.toSet());
		OptionExpiration optionExpiration = optionLeg.getOptionExpiration();
		// With no expiration the list stays null, so the following drag events are ignored.
		if (null == optionExpiration) return;
		OptionStrikes strikes = optionExpiration.getStrikes();
		OptionType callOrPut = getSecurity().getCallOrPut();
		// Only strikes whose security of this leg's call/put type is free are kept; with strikes
		// 95, 100 and 105 and the 105 call used by another leg, a call leg can move to 95 or 100.
		availableOptionStrikes = strikes.stream()
				.filter(optionStrike -> !securitiesToIgnore.contains(optionStrike.getSecurity(callOrPut)))
				.collect(Collectors.toCollection(() -> new ArrayList<>(strikes.size())));
	}

	@Override
	protected void handleDragEnd(MouseEvent event) {
		// Dropping the list makes any later dragging events no-ops until the next drag start.
		availableOptionStrikes = null;
	}

	@Override
	protected void handleDragging(MouseEvent event) {
		if (null == availableOptionStrikes) return;

		// Maps the pointer position onto a price within the ruler's current range.
		double price = dragContext.calcPrice(event, curveController.getTicksState().getRulerRange());
		// Picks the free strike nearest the price, so with 95 and 100 available a price of 98.4
		// selects 100; a null result, as from an empty list, leaves the leg unchanged.
		OptionStrike optionStrike = NumericFindingMode.CLOSEST.findObject(availableOptionStrikes, price, OptionStrike::getStrikePrice);
		if (null == optionStrike) return;

		Security nextSecurity = optionStrike.getSecurity(getSecurity().getCallOrPut());
		// The drag moves the leg to another contract of the same call/put type rather than moving
		// the node itself; the strike and texts follow through bindings on securityProperty.
		getOrderEntryLeg().setSecurity(nextSecurity);
	}

	@FXML
	Text contractText;
	@FXML
	Text expirationText;
	@FXML
	BidAskText bidAskText;
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		super.initialize(location, resources);

		// Shows the strike followed by the long call/put label.
		contractText.textProperty().bind(
				BindingUtil.createObjectBinding(
						securityProperty(),
						security -> SecurityFormatter.strikePrice(security) + " " + SecurityFormatter.callOrPutLong(security.getCallOrPut())
				)
		);
		// Shows the expiration as a short month and day, with the days to expiration in
		// parentheses.
		expirationText.textProperty().bind(
				BindingUtil.createObjectBinding(
						securityProperty(),
						security -> DateFormatter.formatShortMonthDay(security.getExpirationDate()) + " (" + SecurityFormatter.daysToExpiration(security) + ")"
				)
		);
		// All three texts wrap at the card's width.
		contractText.wrappingWidthProperty().bind(widthProperty());
		expirationText.wrappingWidthProperty().bind(widthProperty());
		bidAskText.wrappingWidthProperty().bind(widthProperty());
		bidAskText.quoteProperty().bind(quote);
		bidAskText.positionTypeProperty().bind(positionTypeProperty());
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return strikePrice;
	}

	@Override
	public boolean includeOptionTypeInExpirationPositioning() {
		// Tells the flow to take the call/put type into account when positioning the card by
		// expiration.
		return true;
	}

	@Override
	protected void layoutChildren() {
		// Header bar is 30px tall
		double height = getHeight();
		double width = getWidth();
		final double headerBarHeight = 30.0;
		double textHeight = contractText.prefHeight(-1);
		// A BUY card stacks the header at the top, a 5px gap, contract, expiration and bid/ask,
		// with credit/debit one header height above the bottom; with height 150 and text height 15
		// the texts sit at 35, 50 and 65 and credit/debit at 120.
		if (Action.BUY == currentAction) {
			double y = 0;
			headerBar.relocate(0, 0);
			y += headerBarHeight + 5;
			contractText.relocate(0, y);
			y += textHeight;
			expirationText.relocate(0, y);
			y += textHeight;
			bidAskText.relocate(0, y);
			creditDebitText.relocate(0, height - headerBarHeight);
		} else { // SELL
			// A SELL card mirrors this with credit/debit at half the header height and the header
			// at the bottom; with height 150 and text height 15, credit/debit sits at 15, the
			// texts at 30, 45 and 60, and the header at 120.
			double y = headerBarHeight / 2;
			creditDebitText.relocate(0, y);
			y += textHeight;
			contractText.relocate(0, y);
			y += textHeight;
			expirationText.relocate(0, y);
			y += textHeight;
			bidAskText.relocate(0, y);
			headerBar.relocate(0, height - headerBarHeight);
		}
		// Every child spans the full width; each text gets the preferred height of contractText,
		// so all are laid out as one-line rows.
		headerBar.resize(width, headerBarHeight);
		contractText.resize(width, textHeight);
		expirationText.resize(width, textHeight);
		bidAskText.resize(width, textHeight);
		creditDebitText.resize(width, textHeight);
	}

	@Override
	public void setUpRenderer() {
		curveVirtualFlow.setUpPricePositionable(this);
		curveVirtualFlow.setUpOptionExpirationPositionable(this);
	}

	@Override
	public OptionLeg getItem() {
		return optionLeg;
	}

	@Override
	public void updateItem(int index, OptionLeg optionLeg) {
		// The leg must not be null, since its order leg is read at once; setting the order entry
		// leg fires the listener that retargets the quote adapter.
		this.optionLeg = optionLeg;
		setOrderEntryLeg(optionLeg.getOrderLeg());
	}

	@Override
	public void tearDownRenderer() {
		// Clearing the leg first lets the listener push null into the quote adapter before the
		// listener is removed at the end; setUpRenderer does not remake the visibility or strike
		// bindings undone here.
		optionLeg = null;
		setOrderEntryLeg(null);
		visibleProperty().unbind();
		strikePrice.unbind();
		quote.setTargetBoule(null);
		legToQuoteAdapter.setOrderEntryLeg(null);
		curveVirtualFlow.tearDownPricePositionable(this);
		curveVirtualFlow.tearDownOptionExpirationPositionable(this);
		orderEntryLegProperty().removeListener(orderEntryLegChangeListener);
	}
}
