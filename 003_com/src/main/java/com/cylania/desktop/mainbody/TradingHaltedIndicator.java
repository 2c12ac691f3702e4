/*
 * A "HALTED" button that shows itself only while its quote is an UnderlyingQuote whose
 * trading-halted flag is true. Setting the quote property feeds haltedBinding, whose source then
 * feeds the tooltip renderer, so visibility and tooltip text follow the same underlying quote.
 * Clicking opens a help document through HostServices. The button is unmanaged, so the parent's
 * layout neither sizes nor places it.
 */
package com.cylania.desktop.mainbody;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.application.HostServices;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.util.Duration;

import javax.inject.Inject;

import tasty.desktop.boule.BouleBinding;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.boule.UiBouleRenderer;
import tasty.ui.boule.UiUnderlyingQuoteMulti;
import tasty.ui.boule.UiViewAdapter;

public class TradingHaltedIndicator extends Button {
	private final Tooltip haltedTooltip = new Tooltip();

	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

	/**
	 * Writes the rendered trading-halted details into the tooltip on the JavaFX run loop; a null
	 * result clears the tooltip text.
	 */
	private final UiBouleRenderer<UiViewAdapter,Quote> haltedTooltipTextRender = new UiBouleRenderer<>(JavaFxRunLoop.INSTANCE, tooltipText -> { haltedTooltip.setText(null == tooltipText ? null : tooltipText.toString()); });
	/**
	 * Tracks the tradingHalted property of its source and reads it through isTradingHalted; this
	 * boolean drives visibility.
	 */
	private final BouleBinding<UnderlyingQuote,Boolean> haltedBinding = new BouleBinding<>(UnderlyingQuote.Property.tradingHalted, UnderlyingQuote::isTradingHalted);

	@Inject
	public TradingHaltedIndicator(final HostServices hostServices) {
		super("HALTED");

		getStyleClass().add("trading-halted-indicator");

		haltedTooltipTextRender.setField(UiUnderlyingQuoteMulti.TRADING_HALTED_DETAILS);

		// The tooltip appears at once on hover and stays for ten seconds.
		haltedTooltip.setShowDelay(Duration.ZERO);
		haltedTooltip.setShowDuration(Duration.seconds(10));
		setTooltip(haltedTooltip);

		setOnAction(event -> {
			// Consumed so the click does not also reach handlers further up the scene graph.
			event.consume();

			hostServices.showDocument("https://support.broker-help.example/support/solutions/articles/43000564049");
		});


		// Any quote that is not an UnderlyingQuote, including null, clears the binding's source.
		quote.addListener((obs, o, q) -> 
			haltedBinding
				.setSource( q instanceof UnderlyingQuote ? ((UnderlyingQuote)q) : null )
		);
		// The renderer follows the binding's source rather than the quote itself, so it only ever
		// sees an UnderlyingQuote or null.
		haltedBinding.sourceProperty().addListener((obs, o, q) -> haltedTooltipTextRender.setSource(q));

		visibleProperty().bind(haltedBinding);
		setManaged(false);
	}

	//<editor-fold defaultstate="collapsed" desc="Quote">
	public Quote getQuote() { return quote.get(); }
	public ObjectProperty<Quote> quoteProperty() { return quote; }
	public void setQuote(final Quote quotableObject) { quote.set(quotableObject); }
	//</editor-fold>


}
