/*
 * Shows small "D" and "E" indicators for an underlying quote. They appear only when the quote is a
 * StockQuote that StockUtil reports as having upcoming dividends or earnings, and the "E" label
 * also shows the cached days to earnings on its right. Setting the underlyingQuote property never
 * updates the labels directly: it schedules updateIndicators on the JavaFX run loop. If the quote
 * is not completed yet, that update waits for completion and then reschedules itself. The two
 * static functions give the same information as plain text for CSV cells.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.StockUtil;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

public class UnderlyingSecurityIndicatorsView extends Region {
	public static final String CSS_CLASS = "underlying-security-indicators";
	public static final String EARNINGS_CSS = CSS_CLASS + "-earnings";
	
	/**
	 * Checks both flags first so a stock with dividends and earnings gives "D E", not just "D". A
	 * null quote or any non-stock quote gives an empty string.
	 */
	public static final Function<Quote, String> QUOTE_FORMAT_CSV_CELL = quote -> {
		if (null != quote && quote instanceof StockQuote) {
			StockQuote stockQuote = (StockQuote) quote;
			if (StockUtil.hasUpcomingDividends(stockQuote) && StockUtil.hasUpcomingEarnings(stockQuote)) { return "D E"; }
			if (StockUtil.hasUpcomingDividends(stockQuote)) { return "D"; }
			if (StockUtil.hasUpcomingEarnings(stockQuote)) { return "E"; }
			return "";
		} else { return ""; }
	};
	/**
	 * Delegates to the quote formatter with the row's quote, so a null row entry is not accepted
	 * here, but a row with a null quote gives "".
	 */
	public static final Function<BasePositionRowEntry, String> POSITION_FORMAT_CSV_CELL = rowEntry -> QUOTE_FORMAT_CSV_CELL.apply(rowEntry.getQuote());
	
	private final ObjectProperty<UnderlyingQuote> underlyingQuote = new SimpleObjectProperty<>(this, "underlyingQuote");
	
	/**
	 * Starts hidden, along with the earnings label, until an update finds an upcoming dividend.
	 */
	private final Label divideneds = NodeUtil.addStyleClass(new Label("D"), CSS_CLASS + "-dividends");
	private final Label daysToEarnings = new Label();
	/**
	 * The days label is the graphic of the "E" label, so the count is drawn inside the same node
	 * and hides with it.
	 */
	private final Label earnings = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("E", daysToEarnings), EARNINGS_CSS);
	/**
	 * Every update goes through this scheduler, both from the property listener and from the
	 * quote-completion callback.
	 */
	private final ScheduleOnce updater = JavaFxRunLoop.createScheduleOnce(this::updateIndicators);
	
	public UnderlyingSecurityIndicatorsView() {
		divideneds.setVisible(false);
		earnings.setVisible(false);
		earnings.setContentDisplay(ContentDisplay.RIGHT);
		// The raw ChangeListener cast lets one lambda serve without naming the value type; it only
		// schedules an update and ignores the old and new values.
		underlyingQuote.addListener((ChangeListener) (observable, oldValue, newValue) -> updater.schedule());
		getChildren().addAll(divideneds, earnings);
	}
	
	protected void updateIndicators(){
		UnderlyingQuote quote = getUnderlyingQuote();
		if (null != quote && quote instanceof StockQuote) {
			StockQuote stockQuote = (StockQuote) quote;
			// Until the quote completes, its flags cannot be read yet, so visibility is left as it
			// was and a completion listener reschedules the update.
			if (!stockQuote.isCompleted()) { stockQuote.addCompleteListener(rs -> updater.schedule()); return; }
			divideneds.setVisible(StockUtil.hasUpcomingDividends(stockQuote));
			earnings.setVisible(StockUtil.hasUpcomingEarnings(stockQuote));
			// Reads back the visibility set just above, so the days text is filled exactly when
			// the "E" label is shown and cleared otherwise.
			if (earnings.isVisible()) {
				daysToEarnings.setText(Integer.toString(stockQuote.getEarnings().getCachedDaysToEarningsForUiOnly()));
			} else {
				daysToEarnings.setText(null);
			}
			// The label widths may have changed with the new text, so the centring below must be
			// recomputed.
			requestLayout();
		} else {
			divideneds.setVisible(false);
			earnings.setVisible(false);
		}
	}
	
	public UnderlyingQuote getUnderlyingQuote(){ return underlyingQuote.get(); }
	public ObjectProperty<UnderlyingQuote> underlyingQuoteProperty(){ return underlyingQuote; }
	public void setUnderlyingQuote(UnderlyingQuote underlyingQuote){ this.underlyingQuote.set(underlyingQuote); }
	
	@Override
	protected void layoutChildren(){
		Insets insets = getInsets();
		double contentY = insets.getTop();
		double contentX = insets.getLeft();
		double width = getWidth() - contentX - insets.getRight();
		double height = getHeight() - contentY - insets.getBottom();
		
		divideneds.autosize();
		// The earnings label gets a fixed 35-pixel width and the dividends label's height so both
		// indicators line up in one row.
		earnings.resize(35, divideneds.getHeight());
		
		// Worked example: dividends 10 wide, earnings 35, gap 10 gives 55; in a 100-wide content
		// area offsetX is 22.5, and if the area is narrower than 55 the row starts at 0 instead of
		// a negative offset.
		double expectedWith = divideneds.getWidth() + 10 + earnings.getWidth();
		double offsetX = Math.max((width-expectedWith)/2, 0);
		// The value returned by LayoutUtil.verticalCenter, plus a 10-pixel gap, becomes the x of
		// the earnings label.
		double x = LayoutUtil.verticalCenter(height, divideneds, offsetX, divideneds.getWidth()) + 10;
		LayoutUtil.verticalCenter(height, earnings, x, earnings.getWidth(), earnings.getHeight());
	}
}
