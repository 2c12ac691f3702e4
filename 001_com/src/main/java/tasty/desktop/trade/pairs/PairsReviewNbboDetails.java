/*
 * Shows last, bid and ask for one quote as three 30 px rows. The single quote property is bound
 * into all three children and also drives visibility, and the preferred height of 90 equals the
 * three rows.
 */
package tasty.desktop.trade.pairs;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.layout.Region;

import tasty.desktop.trade.nbbo.NbboAsk;
import tasty.desktop.trade.nbbo.NbboBid;
import tasty.desktop.trade.nbbo.NbboLast;
import com.cylania.javafx.util.InsetsHelper;

/**
 * Contains and manages NBBO values for last, bid and ask for each leg of the pairs trade
 */
public class PairsReviewNbboDetails extends Region {

	private final NbboLast last = new NbboLast();
	private final NbboBid bid = new NbboBid();
	private final NbboAsk ask = new NbboAsk();
	private final ObjectProperty<Quote> quote = new ReadOnlyObjectWrapper<>(this, "quote");


	public PairsReviewNbboDetails() {
		this.last.quoteProperty().bind(this.quote);
		this.bid.quoteProperty().bind(this.quote);
		this.ask.quoteProperty().bind(this.quote);

		getChildren().setAll(this.last, this.bid, this.ask);

		// Visible is bound, so calling setVisible directly would throw, and a null quote hides the
		// region.
		this.visibleProperty().bind(this.quote.isNotNull());
		setPrefHeight(90.0);
	}


	public ObjectProperty<Quote> quoteProperty() { return quote; }


	@Override
	public void layoutChildren() {
		final InsetsHelper helper = InsetsHelper.create(this);

		double y = helper.contentY;
		// Children start at x = 5 and are 10 px narrower than the content, leaving 5 px on each
		// side.
		final double width = helper.contentWidth - 10.0;
		final double height = 30.0;
		final double gap = 5.0;

		y = helper.topToBottom(last, gap, y, width, height);
		y = helper.topToBottom(bid, gap, y, width, height);
		helper.topToBottom(ask, gap, y, width, height);
	}
}
