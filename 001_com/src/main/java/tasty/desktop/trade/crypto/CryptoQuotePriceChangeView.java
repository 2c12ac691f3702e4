/*
 * A region that shows a quote's net change and net change percent as two numeric labels side by
 * side, aligned to the right, and that styles itself by the quote's change direction. Both labels
 * bind to the quote property. A listener on that property moves a schedule-once updater from the
 * old quote's changeDirection to the new one, so later direction changes refresh the style through
 * changeDirectionChanged. On each swap, any pending update is cancelled and the style is refreshed
 * at once.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuote;

public class CryptoQuotePriceChangeView extends Region {

	public static final String CSS_CLASS = "crypto-trading-quote-price-change";
	public static final String VALUE_CSS_CLASS = "crypto-trading-quote-price-change-value";

	private final FxBouleAdapter<Quote, Label> change = FxBoule.labelNumeric(
			NodeUtil.addStyleClass(new Label(), VALUE_CSS_CLASS),
			UiQuote.NET_CHANGE);
	private final FxBouleAdapter<Quote, Label> changePercentage = FxBoule.labelNumeric(
			NodeUtil.addStyleClass(new Label(), VALUE_CSS_CLASS),
			UiQuote.NET_CHANGE_PERCENT);
	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
	private final JavaFxLoopUpdater changeDirectionUpdater =
			JavaFxLoopUpdater.createScheduleOnce().thenRun(this::changeDirectionChanged);
	

	public CryptoQuotePriceChangeView() {
		change.sourceProperty().bind(quote);
		changePercentage.sourceProperty().bind(quote);
		quote.addListener((o, oldValue, newValue) -> {
			if(null != oldValue) {
				// Detach from the old quote first, so that its later direction changes no longer
				// restyle this view.
				changeDirectionUpdater.off(oldValue, Quote.Property.changeDirection);
			}
			if(null != newValue) {
				changeDirectionUpdater.on(newValue, Quote.Property.changeDirection);
			}
			// Cancelling drops an update queued for the previous quote, and the direct call
			// applies the new quote's direction now rather than waiting for a scheduled run.
			changeDirectionUpdater.cancel();
			changeDirectionChanged();
		});
		getChildren().addAll(change.getNode(), changePercentage.getNode());
		getStyleClass().add(CSS_CLASS);
	}

	private void changeDirectionChanged() {
		Quote quote = getQuote();
		// A null quote maps to NumericDirection.SAME, so clearing the quote resets the direction
		// styling.
		NumericDirectionHelper.updateDirection(this, null == quote ? NumericDirection.SAME : quote.getChangeDirection());
	}

	@Override
	protected double computePrefWidth(double height) {
		Insets inset = getInsets();
		return inset.getLeft() + inset.getRight()
				+ change.getNode().prefWidth(height) + 10. + changePercentage.getNode().prefWidth(height);
	}
	
	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double x = helper.getRightToLeftStart();
		// The percent label sits at the right edge. Its returned position, less 10 px, becomes the
		// right edge of the change label.
		x = helper.rightToLeft(changePercentage.getNode(), x) - 10.;
		helper.rightToLeft(change.getNode(), x);
	}
	
	public Quote getQuote() {
		return quote.get();
	}
	public ObjectProperty<Quote> quoteProperty() {
		return quote;
	}
	public void setQuote(Quote quote) {
		this.quote.set(quote);
	}
}
