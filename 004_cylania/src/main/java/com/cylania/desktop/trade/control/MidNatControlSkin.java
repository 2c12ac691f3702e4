/*
 * Renders a MidNatControl as two clickable labels, a horizontal bar and three price texts, and
 * turns clicks and drags into a new limit cost on the control. The left, middle and right texts
 * are bound to the control's three cost properties and formatted with the order entry's underlying
 * security. A press or drag on the background bar maps the pointer x linearly onto left..middle or
 * middle..right, rounds the result and stores it as a locked limit cost. layoutChildren reads the
 * limit back through calcPriceBarX to draw the price bar from the centre towards it, and shows the
 * warning icon at the nearer bar edge when the limit lies beyond the left or right cost.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.PriceUtil;
import com.cylania.util.NumberUtil;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

import java.util.Collections;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.binding.Bindings;
import javafx.css.PseudoClass;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class MidNatControlSkin extends BehaviorSkinBase<MidNatControl, BehaviorBase<MidNatControl>> {
	/**
	 * Mirrors the control's isLimitPriceTowardsNatural flag on the price bar whenever the bar
	 * spans away from the centre, so CSS can style that case.
	 */
	private static final PseudoClass TOWARDS_NATURAL=PseudoClass.getPseudoClass("towardsNatural");

	private final MidNatControl     control;

	private final Text midText=new PlainText("mid"), natText=new PlainText("nat");
	private final Text leftPrice=new PlainText(), middlePrice=new PlainText(), rightPrice=new PlainText();

	private final Region backgroundBar=NodeUtil.addStyleClass(new Region(), "order-entry-mid-nat-background-bar"),
	                     priceBar=NodeUtil.addStyleClass(new Region(), "order-entry-mid-nat-price-bar");

	private final IconView                overWarning;

	public MidNatControlSkin(final MidNatControl control) {
		// The behavior gets an empty key-binding list, so all input handling comes from the mouse
		// handlers added below.
		super(control, new BehaviorBase<MidNatControl>(control, Collections.emptyList()));
		this.control=control;

		overWarning=NodeUtil.addStyleClass(new IconView(GlyphIcon.EXCLAMATION_SIGN), "order-entry-mid-nat-over-warning");

		// Each binding depends only on its own cost property, so the text is recomputed when that
		// cost changes; formatCost yields an empty string while there is no order entry or
		// underlying security.
		leftPrice.textProperty()
		         .bind(Bindings.createStringBinding(() -> {
			         return formatCost(control.getLeftCost());
		         }, control.leftCostProperty())

		);
		middlePrice.textProperty()
		           .bind(Bindings.createStringBinding(() -> {
			           return formatCost(control.getMiddleCost());
		           }, control.middleCostProperty()));

		rightPrice.textProperty()
		          .bind(Bindings.createStringBinding(() -> {
			          return formatCost(control.getRightCost());
		          }, control.rightCostProperty()));

		// Stays hidden until layoutChildren finds the limit cost beyond the left or right cost.
		overWarning.setVisible(false);

		// Child order sets stacking: the price bar paints above the background bar, and the
		// warning icon above everything.
		getChildren().setAll(backgroundBar, priceBar, midText, natText, leftPrice, middlePrice, rightPrice, overWarning);

		// Lets presses and drags over the price bar fall through to the background bar beneath it,
		// which owns the bar handlers.
		priceBar.setMouseTransparent(true);

		// During a press-drag gesture, drag events keep arriving after the pointer leaves the bar,
		// so handleMouseClickOnBar clamps x below 0 or beyond the width to the end costs.
		backgroundBar.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> handleMouseClickOnBar(event));
		backgroundBar.addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> handleMouseClickOnBar(event));

		// The labels take their cost from the current OrderEntryPricing, not from the control's
		// left, middle or right cost properties.
		natText.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleLabelClickToSetPrice(event, OrderEntryPricing::getNaturalCost));
		midText.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleLabelClickToSetPrice(event, OrderEntryPricing::getMidCost));

		leftPrice.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			handlePriceClickToSetPrice(event, control::getLeftCost);
		});
		middlePrice.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			handlePriceClickToSetPrice(event, control::getMiddleCost);
		});
		rightPrice.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			handlePriceClickToSetPrice(event, control::getRightCost);
		});

	}

	protected String formatCost(final Cost value) {
		final OrderEntry orderEntry=this.control.getOrderEntry();
		if(null==orderEntry||null==orderEntry.getUnderlyingSecurity()) { return ""; }
		return CostFormatUtil.withShortCode(value, orderEntry.getUnderlyingSecurity());
	}

	/**
	 * Does nothing, and leaves the event unconsumed, while the control has no pricing; otherwise
	 * sets the limit cost to whatever the getter reads from that pricing.
	 */
	protected void handleLabelClickToSetPrice(final MouseEvent event, final Function<OrderEntryPricing, Cost> getter) {
		final OrderEntryPricing pricing=control.getOrderEntryPricing();
		if(null==pricing) { return; }

		event.consume();
		control.setLimitCost(getter.apply(pricing));
	}

	/**
	 * Same pricing guard as the label handler, but the cost comes from the supplier (one of the
	 * control's cost getters), so the pricing is only checked for null here.
	 */
	protected void handlePriceClickToSetPrice(final MouseEvent event, final Supplier<Cost> supplier) {
		final OrderEntryPricing pricing=control.getOrderEntryPricing();
		if(null==pricing) { return; }

		event.consume();
		control.setLimitCost(supplier.get());
	}

	protected void handleMouseClickOnBar(final MouseEvent event) {
		if(null==control.getOrderEntry()) { return; }
		event.consume();
		// Left half of the bar maps left..middle cost, right half maps middle..right cost
		final double barMidX=backgroundBar.getWidth()/2d,
		             clickX=event.getX(),
		             priceDiff, relativeValue, valueScale, dragged;
		final Cost middlePrice=control.getMiddleCost();

		// A press exactly at the midpoint takes the right branch with relativeValue 0, which
		// yields the middle cost's scale unchanged.
		if(clickX<barMidX) {
			final Cost leftPrice=control.getLeftCost();
			if(clickX<0) {
				control.setLimitCost(leftPrice);
			} else {
				// Example: bar width 200 gives barMidX 100; a press at x 25 gives relativeValue
				// 0.25; if costWidth returns 0.40 and costScale of the left cost is 1.00, dragged
				// is 0.10 and the new value is 1.10.
				priceDiff=getSkinnable().costWidth(middlePrice, leftPrice);
				relativeValue=clickX/barMidX;
				valueScale=MidNatControl.costScale(leftPrice);
				dragged=relativeValue*priceDiff;

				// The offset moves away from zero in the direction of the sign, so a negative
				// scale grows more negative; updateLimitPrice reads that sign back as DEBIT.
				updateLimitPrice(valueScale<0?valueScale-dragged:valueScale+dragged);
			}
		} else {
			final Cost rightPrice=control.getRightCost();
			// Past the bar's right edge the right cost is used as is, with no rounding.
			if(clickX>backgroundBar.getWidth()) {
				control.setLimitCost(rightPrice);
			} else {
				priceDiff=getSkinnable().costWidth(rightPrice, middlePrice);
				// x is measured from the midpoint, so x 150 on a 200-wide bar adds half of the
				// middle-to-right width to the middle cost's scale.
				relativeValue=(clickX-barMidX)/barMidX;
				valueScale=MidNatControl.costScale(middlePrice);
				dragged=relativeValue*priceDiff;

				updateLimitPrice(valueScale<0?valueScale-dragged:valueScale+dragged);
			}
		}
	}

	/**
	 * The sign picks the cost effect (negative is DEBIT, zero or positive CREDIT) and the
	 * magnitude is rounded for that effect; e.g. -1.234 becomes a DEBIT of the rounded 1.234, and
	 * anything rounding below 0.01 is raised to 0.01.
	 */
	protected void updateLimitPrice(final double price) {
		final CostEffect costEffect=price<0?CostEffect.DEBIT:CostEffect.CREDIT;
		double newPrice=PriceUtil.roundEquityPrice(Math.abs(price), costEffect);
		if(newPrice<0.01) {
			newPrice=0.01;
		}
		control.setLimitPriceLocked(true);
		control.setLimitCost(new Cost(newPrice, costEffect));
	}

	@Override
	protected void layoutChildren(final double contentX, final double contentY, final double contentWidth, final double contentHeight) {
		// Layout runs top to bottom: the label row, then the 10 px bar after the text height plus
		// 5 px, then the price row 15 px below the bar's top.
		final double textHeight=midText.prefHeight(-1), padding=5d;
		double y=contentY;

		natText.autosize();
		// Any nat position other than LEFT puts the nat label flush with the right edge.
		if(control.getNatPosition()==TextAlignment.LEFT) {
			natText.relocate(contentX, y);
		} else {
			final double natWidth=natText.getLayoutBounds().getWidth();
			natText.relocate(contentX+contentWidth-natWidth, y);
		}

		midText.autosize();
		final double midWidth=midText.getLayoutBounds().getWidth(),
		             midX=((contentWidth-midWidth)/2)+contentX;
		midText.relocate(midX, y);
		y+=textHeight+padding;

		final double barHeight=10.0;
		backgroundBar.resizeRelocate(contentX, y, contentWidth, barHeight);

		// centerX is absolute while halfWidth is a length; calcPriceBarX returns an absolute x in
		// the same space.
		final double centerX=contentX+(contentWidth/2d), halfWidth=contentWidth/2;

		final double priceBarX=calcPriceBarX(centerX, halfWidth);
		// -1 is the value calcPriceBarX returns when there is no order entry, no real limit price
		// or no limit cost; the bar is hidden and its cost-effect pseudo classes removed.
		if(priceBarX==-1) {
			priceBar.setVisible(false);
			EnumPseudo.COST_EFFECT.clearAll(priceBar);
		} else if(centerX==priceBarX) {
			priceBar.setVisible(true);
			priceBar.resizeRelocate(centerX-1, y, 2.0, barHeight);
			EnumPseudo.COST_EFFECT.clearAndSet(priceBar, CostEffect.NO_COST);
		} else {
			priceBar.setVisible(true);
			// The bar always begins or ends at the centre, so its width is the distance between
			// centerX and priceBarX on whichever side the limit lies.
			if(priceBarX<centerX) {
				priceBar.resizeRelocate(priceBarX, y, centerX-priceBarX, barHeight);
			} else {
				priceBar.resizeRelocate(centerX, y, priceBarX-centerX, barHeight);
			}
			priceBar.pseudoClassStateChanged(TOWARDS_NATURAL, control.isLimitPriceTowardsNatural());
			// getOrderEntry is non-null on this path because calcPriceBarX returns -1 without one.
			EnumPseudo.COST_EFFECT.clearAndSet(priceBar, control.getOrderEntry()
			                                                    .getCostEffect());
		}

		// The warning is centred horizontally on the bar's left or right edge and placed 2 px
		// above the bar's top.
		if(control.isLimitPriceLessThanLeftPrice()) {
			double x=contentX-(overWarning.getLayoutBounds().getWidth()/2d);
			showOverWarning(y, x);
		} else if(control.isLimitPriceGreaterThanRightPrice()) {
			double x=contentWidth+contentX-(overWarning.getLayoutBounds().getWidth()/2d);
			showOverWarning(y, x);
		} else {
			overWarning.setVisible(false);
		}
		y+=padding*3;

		leftPrice.autosize();
		leftPrice.relocate(contentX, y);

		middlePrice.autosize();
		final double middleWidth=middlePrice.getLayoutBounds().getWidth();
		middlePrice.relocate(((contentWidth-middleWidth)/2)+contentX, y);

		rightPrice.autosize();
		final double rightWidth=rightPrice.getLayoutBounds().getWidth();
		rightPrice.relocate(contentX+contentWidth-rightWidth, y);
	}

	protected void showOverWarning(double y, double x) {
		overWarning.setVisible(true);
		overWarning.autosize();
		overWarning.relocate(x, y-2);

		// Replaces the cost-effect state that layoutChildren set on the price bar just before, so
		// an out-of-range limit shows the bar as NO_COST.
		EnumPseudo.COST_EFFECT.clearAndSet(priceBar, CostEffect.NO_COST);
	}

	/**
	 * Maps the limit onto the bar: its distance from the middle cost divided by the middle-to-end
	 * distance gives a scale clamped at 1, times half the width. E.g. centerX 110 and halfWidth
	 * 100 with costWidth(mid, limit) 0.20 and costWidth(mid, left) 0.40 give scale 0.5 and x 60.
	 */
	protected double calcPriceBarX(final double centerX, final double halfWidth) {
		final OrderEntry orderEntry=control.getOrderEntry();
		if(null==orderEntry||!NumberUtil.isReal(orderEntry.getLimitPrice())) { return -1.0; }

		final Cost limitPrice=orderEntry.getLimitCost();
		if(null==limitPrice) { return -1.0; }

		final Cost midPrice=control.getMiddleCost();
		if(limitPrice.equals(midPrice)) { return centerX; }

		final MidNatControl skinnable=getSkinnable();
		double priceDiff, scale;
		// Costs below the middle per isLessThan map to the left half; all others map to the right
		// half.
		if(skinnable.isLessThan(limitPrice, midPrice)) {
			final Cost leftPrice=control.getLeftCost();
			priceDiff=skinnable.costWidth(midPrice, leftPrice);
			scale=skinnable.costWidth(midPrice, limitPrice)/priceDiff;
			if(scale>1) { return centerX-halfWidth; }
			return centerX-(scale*halfWidth);
		}

		final Cost rightPrice=control.getRightCost();
		priceDiff=skinnable.costWidth(rightPrice, midPrice);
		scale=skinnable.costWidth(limitPrice, midPrice)/priceDiff;
		if(scale>1) { return centerX+halfWidth; }
		return centerX+(scale*halfWidth);
	}
}
