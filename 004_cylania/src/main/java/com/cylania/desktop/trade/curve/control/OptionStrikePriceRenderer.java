/*
 * A text node that shows a quote field for the strike of one curve tick. For its tick it takes the
 * first strike, chooses call or put from the visible expiration at its cell's index or else from
 * the curve's visible state, and displays that security's quote from the quote service. It
 * recomputes when the tick changes or the visible expirations change, and unsubscribes a quote
 * once another replaces it.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.quote.QuoteNumericDirectionText;
import com.cylania.desktop.trade.OptionStrikePriceMode;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.CurveTick;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;

import tasty.ui.orderentry.curve.OptionExpirationTuple;

public class OptionStrikePriceRenderer extends QuoteNumericDirectionText {
	private final CurveController curveController;
	private final QuoteService quoteService;
	private final OptionStrikePriceRendererCell optionStrikePriceRendererCell;
	private CurveTick curveTick;
	/**
	 * Held in a field because it is registered through a WeakChangeListener; without this strong
	 * reference it could be collected and updates would stop.
	 */
	private final ChangeListener<ObservableList<OptionExpirationTuple>> visibleExpirationsListener =
			(observable, oldValue, newValue) -> updateQuote();

	public OptionStrikePriceRenderer(CurveController curveController, OptionStrikePriceRendererCell optionStrikePriceRendererCell, QuoteService quoteService) {
		this.curveController = curveController;
		this.quoteService = quoteService;
		this.optionStrikePriceRendererCell = optionStrikePriceRendererCell;
		curveController.visibleExpirationsProperty()
				.addListener(new WeakChangeListener<>(visibleExpirationsListener));
		// Release the subscription of the quote that is no longer shown
		quoteProperty().addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
			if (null != oldValue) {
				quoteService.unsubscribeQuote(oldValue);
			}
		});
	}

	/**
	 * The mode supplies the quote field, its formatter and the direction key and getter together,
	 * so switching mode changes what is shown and how its direction is read.
	 */
	public void setStrikePriceMode(OptionStrikePriceMode mode) {
		setFieldKey(mode.getField());
		setFormatter(mode::format);
		setDirectionKey(mode.getDirection());
		setDirectionGetter(mode.getDirectionGetter());
	}

	public CurveTick getCurveTick() {
		return curveTick;
	}

	public void setCurveTick(CurveTick curveTick) {
		this.curveTick = curveTick;
		updateQuote();
	}

	public void updateQuote() {
		// An empty cell or tick clears both quote and text; clearing the quote also unsubscribes
		// the previous one through the listener above.
		if (null == curveTick || curveTick.isEmpty()) {
			setQuote(null);
			setText("");
			return;
		}

		ObservableList<OptionExpirationTuple> visibleExpirations = curveController.getVisibleExpirations();
		int index = optionStrikePriceRendererCell.getIndex();
		// The cell's index doubles as an index into the visible expirations; an index past the end
		// gives no tuple.
		OptionExpirationTuple expirationTuple = index < visibleExpirations.size()
				? visibleExpirations.get(index)
				: null;
		OptionType showCallOrPut = null != expirationTuple ? expirationTuple.getOptionType() : null;
		// A tuple without its own option type falls back to the curve's global call/put choice; if
		// that is also null nothing is shown.
		if (null == showCallOrPut) {
			showCallOrPut = curveController.getVisibleState().getShowCallOrPut();
		}
		if (null == showCallOrPut) {
			setQuote(null);
			setText("");
			return;
		}

		// Only the tick's first strike is quoted, even if the tick holds more than one.
		OptionStrike optionStrike = curveTick.getFirstStrike();
		Security security = optionStrike.getSecurity(showCallOrPut);
		Quote quote = quoteService.getQuote(security);
		setQuote(quote);
	}
}
