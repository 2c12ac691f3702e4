/*
 * Draws the in-the-money boundary across the option table. There is a line left of the strike
 * column on the call side, a line across the strike column, and a line right of it on the put
 * side, with carets and "ITM" labels. A change to the underlying's last price schedules a
 * throttled update. That update finds the strike closest to the last price, publishes it as the
 * price position and requests layout. layoutChildren then puts each side's line at the top (0) or
 * bottom (height) edge, depending on whether the closest strike is in the money for that type and
 * whether strikes ascend.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.css.PseudoClass;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polygon;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Throttle;

/**
 * Marks a line where the option chain crosses from being out-of-the-money to in-the-money
 */
public class InTheMoneyIndicator extends Region implements PricePositionable {

	private static final String CSS_STYLE = "order-entry-table-itm-indicator";
	public static final String LINE_STYLE = CSS_STYLE + "-line";
	public static final String TEXT_STYLE = CSS_STYLE + "-text";
	public static final String CARET_STYLE = CSS_STYLE + "-caret";

	public static final String ITM_TEXT = "ITM";

	/**
	 * The caret triangle has points (0,0), (5,5) and (10,0), so it is 10 wide and 5 tall. The put
	 * text offset reuses this width.
	 */
	private static final double CARET_SIDE = 5;

	private final Line callLine = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
	private final Text callText = createText(OptionType.CALL);
	private final Polygon upCaret = createCaret(true);

	private final Line strikeColumnLine = NodeUtil.addStyleClass(new Line(), LINE_STYLE);

	private final Line putLine = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
	private final Text putText = createText(OptionType.PUT);
	private final Polygon downCaret = createCaret(false);

	/**
	 * Stays NaN until the first update runs, and the node group's visibility follows whether it is
	 * a number.
	 */
	private double lastPrice = Double.NaN;
	private final DoubleProperty closestStrikePrice = new SimpleDoubleProperty(this, "closestStrikePrice");
	private final ProTableStrikeColumn strikeColumn;
	private final UnderlyingQuote stockQuote;
	private final OptionExpiration optionExpiration;

	/**
	 * Bursts of last-price changes are coalesced into calls to updateAtTheMoneyPrice through this
	 * throttle.
	 */
	private final Throttle updater = JavaFxRunLoop.createThrottle(16, this::updateAtTheMoneyPrice);

	private final Observer<ChangeEvent> lastObserver = event -> updater.schedule();
	private final WeakObserver<ChangeEvent> weakLastObserver = new WeakObserver<>(lastObserver);
	private final ProTableController proTableController;
	private final NodeGroup nodeGroup;

	static PlainText createText(final OptionType optionType) {
		final PlainText text = new PlainText(ITM_TEXT);
		text.pseudoClassStateChanged(EnumPseudo.OPTION_TYPE.get(optionType), true);
		text.getStyleClass().addAll(TEXT_STYLE);
		return text;
	}

	/**
	 * Both carets get the same triangle, with its apex (5,5) below its base in screen coordinates.
	 * The flag only sets the :up pseudo-class, so any difference between up and down carets comes
	 * from styles.
	 */
	static Polygon createCaret(boolean up) {
		final Polygon caret = new Polygon(
				0,
				0,
				CARET_SIDE,
				CARET_SIDE,
				CARET_SIDE + CARET_SIDE,
				0
		);
		// UP is a static field declared further down. Static initialisation finishes before any
		// instance fields call createCaret, so it is already set here.
		caret.pseudoClassStateChanged(UP, up);
		caret.getStyleClass().addAll(CARET_STYLE);
		return caret;
	}

	public InTheMoneyIndicator(final ProTableStrikeColumn strikeColumn,
							   final UnderlyingQuote stockQuote,
							   final OptionExpiration optionExpiration,
							   final ProTableController proTableController) {
		this.strikeColumn = strikeColumn;
		this.stockQuote = stockQuote;
		this.optionExpiration = optionExpiration;
		this.proTableController = proTableController;

		setMouseTransparent(true);

		// The call line spans from x=0 to the strike column's left edge, the column line spans the
		// column, and the put line spans from the column's right edge to the region's width. Each
		// endY is bound to its startY.
		callLine.setStartX(0);
		callLine.endXProperty().bind(strikeColumn.layoutXProperty());
		callLine.endYProperty().bind(callLine.startYProperty()); // straight line

		strikeColumnLine.startXProperty().bind(strikeColumn.layoutXProperty());
		strikeColumnLine.endXProperty().bind(strikeColumn.layoutXPlusWidthProperty());
		strikeColumnLine.endYProperty().bind(strikeColumnLine.startYProperty());

		putLine.startXProperty().bind(strikeColumn.layoutXPlusWidthProperty());
		putLine.endXProperty().bind(widthProperty());
		putLine.endYProperty().bind(putLine.startYProperty()); // straight line

		getChildren().addAll(
				callText,
				upCaret,
				downCaret,
				putText,
				callLine,
				putLine,
				strikeColumnLine
		);

		nodeGroup = new NodeGroup(
				callText,
				upCaret,
				downCaret,
				putText,
				callLine,
				putLine,
				strikeColumnLine
		);

		// The initial schedule places the indicator without waiting for a price change.
		stockQuote.addObserver(Quote.Property.last, weakLastObserver);
		updater.schedule();
	}

	protected void updateAtTheMoneyPrice() {
		lastPrice = stockQuote.getLast();

		nodeGroup.setVisible(!Double.isNaN(lastPrice));

		final OptionStrike closestStrike = optionExpiration.strikeClosestTo(lastPrice);

		closestStrikePrice.set(closestStrike.getStrikePrice());

		// Placement also depends on height and column positions, so the geometry is computed in
		// layoutChildren, not here.
		requestLayout();
	}

	@Override
	protected void layoutChildren() {
		final double closestStrike = closestStrikePrice.get();
		final double callValue;
		final double putValue;

		// Example with ascending strikes: if the call is reported in the money and the put is not,
		// callValue = height and putValue = height, so both lines sit on the bottom edge. If both
		// or neither are reported in the money, one side gets 0 and the other height.
		if (proTableController.isStrikePricesAscending()) {
			callValue =
					(OptionUtil.isInTheMoney(OptionType.CALL, closestStrike, lastPrice)) ?
							getHeight() : 0;
			putValue =
					(OptionUtil.isInTheMoney(OptionType.PUT, closestStrike, lastPrice)) ?
							0 : getHeight();
		} else {
			callValue =
					(OptionUtil.isInTheMoney(OptionType.CALL, closestStrike, lastPrice)) ?
							0 : getHeight();
			putValue =
					(OptionUtil.isInTheMoney(OptionType.PUT, closestStrike, lastPrice)) ?
							getHeight() : 0;
		}

		// The column line shows only when both side lines sit on the same edge, so it joins them
		// across the strike column.
		strikeColumnLine.setVisible(callValue == putValue);
		strikeColumnLine.setStartY(callValue);

		final double leftX = strikeColumn.getLayoutX();
		// With leftX=200, callX=185, so the 10-wide caret covers 185 to 195. The text's right edge
		// ends 3 px before the caret, at 182.
		final double callX = leftX - 3 - 12;

		callLine.setStartY(callValue);

		if (proTableController.isStrikePricesAscending()) {
			upCaret.autosize();
			upCaret.relocate(callX, callValue);
		} else {
			downCaret.autosize();
			downCaret.relocate(callX, callValue);
		}

		final double callTextHeight = callText.prefHeight(-1);
		final double callTextWidth = callText.prefWidth(-1);
		// Eyeball placement of the text
		callText.resizeRelocate(callX - callTextWidth - 3, callValue, callTextWidth, callTextHeight);

		// Mirror position and values for put side
		final double rightX = strikeColumn.getLayoutXPlusWidth();
		// With rightX=300, the caret covers 303 to 313 and the text starts at 316, which mirrors
		// the call side.
		final double putX = rightX + 3;
		final double putTextX =
				rightX + 3 + 3 + CARET_SIDE + CARET_SIDE;

		putLine.setStartY(putValue);

		// Ascending strikes put the up caret on the call side and the down caret on the put side;
		// descending strikes swap them, so each caret is placed once per layout.
		if (proTableController.isStrikePricesAscending()) {
			downCaret.autosize();
			downCaret.relocate(putX, putValue);
		} else {
			upCaret.autosize();
			upCaret.relocate(putX, putValue);
		}


		putText.autosize();
		putText.relocate(putTextX, putValue);
	}

	public static final PseudoClass UP = PseudoClass.getPseudoClass("up");

	/**
	 * The position reported is the closest strike price, not the last price itself.
	 */
	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return closestStrikePrice;
	}
}
