/*
 * Marks the at-the-money boundary on the option table with a line on the call side, a segment
 * across the strike column and a line on the put side, each side with an ITM caret and label. Each
 * change to the underlying's last price schedules a throttled update, which looks up the closest
 * strike in a background task. The result is stored in closestStrikePrice and triggers layout,
 * where the in-the-money test against that strike puts each side at the top or bottom of the
 * region.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.AsyncTaskService;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polygon;
import javafx.scene.text.Text;

public class InTheMoneyIndicator
		extends Region
		implements PricePositionable
{
	private static final String CSS_STYLE = "order-entry-table-itm-indicator";
	public static final String LINE_STYLE = CSS_STYLE + "-line";
	public static final String TEXT_STYLE = CSS_STYLE + "-text";
	public static final String CARET_STYLE = CSS_STYLE + "-caret";
	public static final String ITM_TEXT = "ITM";
	private static final double CARET_SIDE = 5;

	/**
	 * The option-type pseudo-class lets CSS style call and put labels differently.
	 */
	static PlainText creatText(OptionType optionType) {
		PlainText itmText = new PlainText(ITM_TEXT);
		itmText.pseudoClassStateChanged(EnumPseudo.OPTION_TYPE.get(optionType), true);
		itmText.getStyleClass().addAll(TEXT_STYLE);
		return itmText;
	}

	static Polygon createCaret(OptionType optionType) {
		// Triangle through (0,0), (5,5) and (10,0), 10 wide and 5 tall, with its point facing
		// down.
		Polygon caret = new Polygon(0, 0, CARET_SIDE, CARET_SIDE, CARET_SIDE * 2, 0);
		caret.pseudoClassStateChanged(EnumPseudo.OPTION_TYPE.get(optionType), true);
		caret.getStyleClass().addAll(CARET_STYLE);
		return caret;
	}

	private final Line callLine = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
	private final Text callText = creatText(OptionType.CALL);
	private final Polygon callCaret = createCaret(OptionType.CALL);
	private final Line strikeColumnLine = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
	private final Line putLine = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
	private final Text putText = creatText(OptionType.PUT);
	private final Polygon putCaret = createCaret(OptionType.PUT);
	private double lastPrice = Double.NaN;
	private final DoubleProperty closestStrikePrice = new SimpleDoubleProperty(this, "closestStrikePrice");

	private final AsyncTaskService asyncTaskService;
	private final ProTableStrikeColumn strikeColumn;
	private final UnderlyingQuote stockQuote;
	private final OptionExpiration optionExpiration;
	/**
	 * Throttle with a 16 ms period; each last-price change only schedules it instead of updating
	 * directly.
	 */
	private final Throttle updater = JavaFxRunLoop.createThrottle(16L, this::updateAtTheMoneyPrice);
	private final Observer<ChangeEvent> lastObserver = (ev) -> {
		updater.schedule();
	};
	private final WeakObserver<ChangeEvent> weakLastObserver = new WeakObserver<>(lastObserver);

	public InTheMoneyIndicator(AsyncTaskService asyncTaskService, ProTableStrikeColumn strikeColumn,
			UnderlyingQuote stockQuote, OptionExpiration optionExpiration)
	{
		this.asyncTaskService = asyncTaskService;
		this.strikeColumn = strikeColumn;
		this.stockQuote = stockQuote;
		this.optionExpiration = optionExpiration;

		setMouseTransparent(true);

		// The call line runs from the left edge to the strike column's left edge; its end y
		// follows its start y, so layout sets only startY.
		callLine.setStartX(0);
		callLine.endXProperty().bind(strikeColumn.layoutXProperty());
		callLine.endYProperty().bind(callLine.startYProperty());

		strikeColumnLine.startXProperty().bind(strikeColumn.layoutXProperty());
		strikeColumnLine.endXProperty().bind(strikeColumn.layoutXPlusWidthProperty());
		strikeColumnLine.endYProperty().bind(strikeColumnLine.startYProperty());

		putLine.startXProperty().bind(strikeColumn.layoutXPlusWidthProperty());
		putLine.endXProperty().bind(widthProperty());
		putLine.endYProperty().bind(putLine.startYProperty());

		getChildren().addAll(callText, callCaret, putCaret, putText, callLine, putLine, strikeColumnLine);

		stockQuote.addObserver(Quote.Property.last, weakLastObserver);
		updater.schedule();
	}

	protected void updateAtTheMoneyPrice()
	{
		lastPrice = stockQuote.getLast();
		// strikeClosestTo runs as a background callable; its result sets closestStrikePrice and
		// requests a new layout.
		asyncTaskService.backgroundCallable(() -> optionExpiration.strikeClosestTo(lastPrice), (OptionStrike optionStrike) -> {
			closestStrikePrice.set(optionStrike.getStrikePrice());
			requestLayout();
		});
	}

	@Override
	protected void layoutChildren()
	{
		double strikePrice = closestStrikePrice.get();
		// Call ITM and put not: both y values equal the height, joined at the bottom by the strike
		// segment. Put ITM and call not: both are 0 and the segment sits at the top. Both or
		// neither: the sides split and the segment is hidden.
		double callY = OptionUtil.isInTheMoney(OptionType.CALL, strikePrice, lastPrice) ? getHeight() : 0;
		double putY = OptionUtil.isInTheMoney(OptionType.PUT, strikePrice, lastPrice) ? 0 : getHeight();

		strikeColumnLine.setVisible(callY == putY);
		strikeColumnLine.setStartY(callY);

		double strikeColumnX = strikeColumn.getLayoutX();
		// The caret ends 5 px left of the strike column (10 px wide plus a 5 px gap), with the
		// text 3 px further left; with the column at x 200, the caret spans 185 to 195 and the
		// text ends at 182.
		double callCaretX = strikeColumnX - (5 + CARET_SIDE * 2);
		callLine.setStartY(callY);
		callCaret.autosize();
		callCaret.relocate(callCaretX, callY);
		double textHeight = callText.prefHeight(-1);
		double textWidth = callText.prefWidth(-1);
		callText.resizeRelocate(callCaretX - textWidth - 3, callY, textWidth, textHeight);

		// The put side mirrors this: with the column's right edge at 300, the caret sits at 303
		// and the text at 303 + 3 + 10 = 316.
		double putCaretX = strikeColumn.getLayoutXPlusWidth() + 3;
		double putTextX = putCaretX + 3 + CARET_SIDE * 2;
		putLine.setStartY(putY);
		putCaret.autosize();
		putCaret.relocate(putCaretX, putY);
		putText.autosize();
		putText.relocate(putTextX, putY);
	}

	// <editor-fold defaultstate="collapsed" desc="PricePositionable">
	@Override
	public ReadOnlyDoubleProperty pricePositionProperty()
	{
		// Reads 0, the SimpleDoubleProperty default, until the first background lookup completes.
		return closestStrikePrice;
	}
	// </editor-fold>
}
