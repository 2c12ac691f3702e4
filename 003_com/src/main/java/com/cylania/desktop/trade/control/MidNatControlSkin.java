/*
 * Draws and handles input for the mid/nat control. The nat and mid labels sit above a horizontal
 * bar, and three cost texts sit below it. A price segment runs from the bar's center to the limit
 * position, and a warning icon appears at the bar's edge when the limit falls outside the range.
 * Listeners on the control's left, middle and right costs keep the price texts current. Clicks on
 * labels, price texts or the bar, including drags, produce a Cost that is passed to
 * control.setLimitCost. layoutChildren stacks the label row, a 10-pixel bar and the price row,
 * with 5-pixel gaps between them.
 */
package com.cylania.desktop.trade.control;

import static javafx.beans.binding.Bindings.createStringBinding;
import static javafx.scene.input.MouseEvent.MOUSE_CLICKED;
import static javafx.scene.input.MouseEvent.MOUSE_DRAGGED;
import static javafx.scene.input.MouseEvent.MOUSE_PRESSED;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.ObservableUtil.addWeakChangeNotifierAndFire;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;

import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.value.ChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.control.SkinBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.icon.IconView;

public class MidNatControlSkin extends SkinBase<BaseMidNatControl> {

	/**
	 * Toggled on the price bar to reflect whether the limit lies towards the natural side.
	 */
	private static final PseudoClass TOWARDS_NATURAL = PseudoClass.getPseudoClass("towardsNatural");

	private final BaseMidNatControl control;

	private final Text midText = new PlainText("mid");
	private final Text natText = new PlainText("nat");

	private final Text leftPrice = new PlainText();
	private final Text middlePrice = new PlainText();
	private final Text rightPrice = new PlainText();

	private final Region backgroundBar = addStyleClass(new Region(), "order-entry-mid-nat-background-bar");
	private final Region priceBar = addStyleClass(new Region(), "order-entry-mid-nat-price-bar");

	private final IconView overWarning = addStyleClass(new IconView(GlyphIcon.EXCLAMATION_SIGN), "order-entry-mid-nat-over-warning");

	private final ChangeListener<Cost> leftCostObserver;
	private final ChangeListener<Cost> middleCostObserver;
	private final ChangeListener<Cost> rightCostObserver;

	public MidNatControlSkin(BaseMidNatControl control) {
		super(control);
		this.control = control;

		// Each listener reformats its own text whenever the corresponding cost on the control
		// changes.
		leftCostObserver = addWeakChangeNotifierAndFire(control.leftCostProperty(), value-> leftPrice.setText(formatCost(value)));
		middleCostObserver = addWeakChangeNotifierAndFire(control.middleCostProperty(), value-> middlePrice.setText(formatCost(value)));
		rightCostObserver = addWeakChangeNotifierAndFire(control.rightCostProperty(), value-> rightPrice.setText(formatCost(value)));

		// The mid label text is derived from the pricing and refreshed when the pricing changes,
		// while the nat label keeps its fixed text.
		midText.textProperty().bind(createStringBinding(() -> OrderEntryPricing.toMidText(control.getOrderEntryPricing()), control.orderEntryPricingProperty()));

		overWarning.setVisible(false); // Initially hidden by default

		// Child order sets the paint order: the background is drawn first, the price bar over it,
		// then the texts and the warning on top.
		getChildren().setAll(backgroundBar, priceBar, midText, natText, leftPrice, middlePrice, rightPrice, overWarning);

		// Presses over the price bar pass through to the background bar, so clicks on the coloured
		// segment still set a price.
		priceBar.setMouseTransparent(true);

		// Handling both press and drag lets the user slide the limit continuously along the bar.
		backgroundBar.addEventHandler(MOUSE_PRESSED, event -> handleMouseClickOnBar(event));
		backgroundBar.addEventHandler(MOUSE_DRAGGED, event -> handleMouseClickOnBar(event));

		// The label text should be clickable to set the limit price
		natText.addEventHandler(MOUSE_CLICKED, event -> handleLabelClickToSetPrice(event, OrderEntryPricing::getNaturalCost));
		midText.addEventHandler(MOUSE_CLICKED, event -> handleLabelClickToSetPrice(event, OrderEntryPricing::getMidCost));

		// The price texts should also be clickable to set the limit price
		leftPrice.addEventHandler(MOUSE_CLICKED, event -> handlePriceClickToSetPrice(event, control::getLeftCost));
		middlePrice.addEventHandler(MOUSE_CLICKED, event -> handlePriceClickToSetPrice(event, control::getMiddleCost));
		rightPrice.addEventHandler(MOUSE_CLICKED, event -> handlePriceClickToSetPrice(event, control::getRightCost));
	}

	/**
	 * Returns an empty string when no security is known, because the short-code format needs one.
	 */
	protected String formatCost( Cost value ) {
		Security security = control.getUnderlyingSecurity();
		if( null == security ) {
			return "";
		}
		return CostFormatUtil.withShortCode(value, security);
	}

	/**
	 * Does nothing, and leaves the event unconsumed, when there is no pricing. The getter's result
	 * may be null, and MidNatControl ignores a null cost.
	 */
	protected void handleLabelClickToSetPrice(MouseEvent event, Function<OrderEntryPricing, Cost> getter) {
		OrderEntryPricing pricing = control.getOrderEntryPricing();
		if( null == pricing ) {
			return;
		}
		event.consume();
		Cost cost = getter.apply( pricing );
		control.setLimitCost( cost );
	}

	/**
	 * The pricing check only gates the click. The cost itself is the one the control currently
	 * displays, read through the supplier.
	 */
	protected void handlePriceClickToSetPrice(MouseEvent event, Supplier<Cost> supplier) {
		OrderEntryPricing pricing = control.getOrderEntryPricing();
		if( null == pricing ) {
			return;
		}
		event.consume();
		Cost price = supplier.get();
		control.setLimitCost( price );
	}

	protected void handleMouseClickOnBar(MouseEvent event) {
		if( !control.isEntryValid() ) {
			return;
		}
		MidNatBarHelper midNatBarHelper = control.getMidNatBarHelper();
		if( null == midNatBarHelper ) {
			return;
		}

		event.consume();

		// Determine what the limit cost should be
		double clickX = event.getX();
		// The click x is in the background bar's own coordinates and is mapped across its width.
		// For example, a click at 150 on a 200-pixel bar asks the helper for toCost(150, 200).
		Cost cost = midNatBarHelper.toCost( clickX, backgroundBar.getWidth() );

		// Set that as the limit cost.
		control.setLimitCost( cost );
	}

	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		// Height of a line of label text
		double textHeight = midText.prefHeight(-1);
		// Gap between the text and bar
		double textBarGap = 5;
		// Gap between the bar and price
		double barPriceGap = 5;

		//
		// Top labels
		//

		natText.autosize();
		// Nat sits at the left edge or flush right, depending on the control's nat position.
		if( control.getNatPosition() == TextAlignment.LEFT ) {
			natText.relocate( x , y );
		}
		else {
			double natWidth = natText.getLayoutBounds().getWidth();
			natText.relocate( x + w - natWidth, y );
		}

		midText.autosize();
		double midWidth = midText.getLayoutBounds().getWidth();
		// Centres the label. For example, with x 0, w 200 and a 30-pixel label, midX is 85.
		double midX = (w - midWidth) / 2 + x;
		midText.relocate( midX, y );

		y += textHeight + textBarGap;

		//
		// Middle bar
		//

		double barHeight = 10;
		backgroundBar.resizeRelocate( x, y , w, barHeight );

		double centerBar = w / 2 + x;
		double priceBarX = calcPriceBarX( w );
		// The helper's offset excludes the x inset, so it is shifted to match centerBar.
		if( priceBarX != -1 ) {
			priceBarX += x;
		}

		// -1 is calcPriceBarX's "no bar" value. It stays -1 because the shift above is skipped for
		// it.
		if( priceBarX == -1 ) {
			priceBar.setVisible(false);
			EnumPseudo.COST_EFFECT.clearAll(priceBar);
		}
		else if( centerBar == priceBarX ) {
			priceBar.setVisible(true);
			priceBar.resizeRelocate( centerBar - 1, y, 2, barHeight );

			EnumPseudo.COST_EFFECT.clearAndSet(priceBar, CostEffect.NO_COST);
		}
		else {
			priceBar.setVisible(true);

			// The segment always spans from the limit to the center. For example, with x 0 and w
			// 200, a limit at 60 gives a bar at 60 of width 40, and a limit at 150 gives a bar at
			// 100 of width 50.
			if( priceBarX < centerBar ) {
				priceBar.resizeRelocate( priceBarX, y, (centerBar - priceBarX), barHeight );
			}
			else {
				priceBar.resizeRelocate( centerBar, y, (priceBarX - centerBar), barHeight );
			}
			priceBar.pseudoClassStateChanged(TOWARDS_NATURAL, control.isLimitPriceTowardsNatural());

			// getLimitCost was non-null when calcPriceBarX produced this position, which is what
			// makes getEffect usable here.
			EnumPseudo.COST_EFFECT.clearAndSet(priceBar, control.getLimitCost().getEffect());
		}

		// If both flags are set, the left warning wins.
		if( control.isLimitPriceLessThanLeftPrice() ) {
			// Left warning is centered over the left side of the bar.
			double warningX = x - overWarning.getLayoutBounds().getWidth()/2;
			showOverWarning(y, warningX);
		}
		else if( control.isLimitPriceGreaterThanRightPrice() ) {
			// Right warning is centered over the right side of the bar.
			double warningX = x + w - overWarning.getLayoutBounds().getWidth()/2;
			showOverWarning(y, warningX);
		}
		else {
			overWarning.setVisible(false);
		}

		y += barHeight + barPriceGap;

		//
		// Price texts below the bar
		//

		leftPrice.autosize();
		leftPrice.relocate( x, y );


		middlePrice.autosize();
		double midPriceWidth = middlePrice.getLayoutBounds().getWidth();
		double middleX = (w - midPriceWidth) / 2 + x;
		middlePrice.relocate( middleX, y );

		rightPrice.autosize();
		double width = rightPrice.getLayoutBounds().getWidth();
		// Right-aligns the text so it ends at the bar's right edge.
		double rightX = x + w - width;
		rightPrice.relocate( rightX, y );
	}

	/**
	 * Places the icon 2 pixels above the bar's top. It also resets the price bar's cost effect to
	 * NO_COST, overriding the effect set earlier in layout.
	 */
	protected void showOverWarning(double y, double warningX) {
		overWarning.setVisible(true);
		overWarning.autosize();
		overWarning.relocate( warningX, y - 2 );
		EnumPseudo.COST_EFFECT.clearAndSet(priceBar, CostEffect.NO_COST);
	}

	/**
	 * Returns -1 for an invalid entry, a missing cost or a missing helper. Otherwise it returns
	 * the helper's offset within width w, which excludes the x inset.
	 */
	protected double calcPriceBarX(double w) {
		if( !control.isEntryValid() ) {
			return -1;
		}
		Cost limitPrice = control.getLimitCost();
		MidNatBarHelper midNatBarHelper = control.getMidNatBarHelper();
		if( null == limitPrice || null == midNatBarHelper ) {
			return -1;
		}
		// Convert the price to an offset, given the width of the bar.
		return midNatBarHelper.toOffset( limitPrice, w );
	}
}
