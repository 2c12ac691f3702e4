/*
 * Draws a narrow vertical band over one expiration's strike axis that shows a quote price range.
 * Each market change schedules a throttled recalculation, and updateRange asks the shared range
 * state for a result from the current underlying quote and this expiration. When the request
 * completes, the band is hidden on an error or an empty result, otherwise it is styled by the
 * range mode and stretched between the y offsets of the low and high prices. Its x position
 * follows the strike column's tick marks and its width is fixed.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javafx.scene.layout.Region;

public class QuotePriceRangeOverlay extends Region
{
	
	public static final String CSS_CLASS = "order-entry-table-quote-price-range";
	
	private final OptionExpirationOverlay expirationOverlay;
	private final QuotePriceRangeState quotePriceRangeState;
	
	/**
	 * Coalesces bursts of scheduled updates into fewer updateRange calls.
	 */
	private final Throttle updater = JavaFxRunLoop.createThrottle(33, this::updateRange);
	
	/**
	 * Kept in a field so that the weak observer registered with the tracker stays reachable while
	 * this overlay lives.
	 */
	private final Observer<MarketChangedEvent> marketObserver = event -> this.updater.schedule();
	
	private final OrderEntryController orderEntryController;
	
	public QuotePriceRangeOverlay(final OptionChainTableView tableView, final OptionExpirationOverlay expirationOverlay)
	{
		this.getStyleClass().add(CSS_CLASS);
		
		this.expirationOverlay = expirationOverlay;
		
		final ProTableController tableController = expirationOverlay.getController();
		this.quotePriceRangeState = tableController.getQuotePriceRangeState();
		
		this.orderEntryController = tableController.getOrderEntryController();
		final MarketChangedTracker marketChangedTracker = this.orderEntryController.getMarketChangedTracker();
		marketChangedTracker.addObserver(new WeakObserver<>(this.marketObserver));
		// Scheduled once up front so that a range is shown before the first market event arrives.
		this.updater.schedule();
		
		this.setWidth(16);
		this.layoutXProperty().bind(tableView.getStrikeColumn().layoutXTickMarksStartProperty());
	}
	
	public void updateRange()
	{
		final WrappedRequestState<QuotePriceRange> requestState =
				this.quotePriceRangeState.calculateRange(this.orderEntryController.getUnderlyingQuote(),
				                                         this.expirationOverlay.getExpirationEntry().getExpiration());
		
		// The band is changed only after the request completes, and the visibility, style and
		// geometry are all set inside this listener.
		requestState.addCompleteListener((RequestState<?> rs) ->
		{
			// An error or a null range hides the band instead of leaving an old position showing.
			if (requestState.isError())
			{
				this.setVisible(false);
				return;
			}
			
			final QuotePriceRange range = requestState.getValue();
			if (null == range)
			{
				this.setVisible(false);
				return;
			}
			
			this.setVisible(true);
			
			EnumPseudo.PRICE_RANGE_OVERLAY_MODE.clearAndSet(this, range.getMode());
			
			// Prices are converted to y offsets by the expiration overlay. The band starts at lowY
			// and spans highY minus lowY, so lowY 40 and highY 100 give a band at y 40 that is 60
			// tall.
			final double lowY = this.expirationOverlay.calcOffsetY(range.getLow());
			final double highY = this.expirationOverlay.calcOffsetY(range.getHigh());
			
			this.setLayoutY(lowY);
			this.setHeight(highY - lowY);
		});
	}
}
