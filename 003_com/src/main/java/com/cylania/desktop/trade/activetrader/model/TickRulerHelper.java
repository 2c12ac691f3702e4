/*
 * Maps prices to vertical pixel positions for a tick ruler made of fixed-height bars, one bar per
 * price bucket. Changes to view height, tick size, zoom level, focus price or quote all go through
 * a throttle to update(), which works out the bucket size, the visible price range and a sub-bar
 * pixel offset, and publishes them as read-only properties. priceToY then uses those published
 * values, so it gives 0 until update() has run with a quote, a zoom level and a height of at least
 * one pixel. The zoom level comes through an adapter that follows the underlying entry manager
 * given to the constructor.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.desktop.trade.activetrader.manager.TickAccumulator;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;

public class TickRulerHelper
{
	/**
	 * Pixel height of one bucket bar; the half value is for code that centres on a bar.
	 */
	public static final double BAR_THICKNESS = 16.0d;
	public static final double HALF_BAR_THICKNESS = BAR_THICKNESS / 2.0d;

	private final DoubleProperty viewHeight = new SimpleDoubleProperty(this, "viewHeight");
	/**
	 * Base price increment; update() multiplies it by the zoom factor to get the price span of one
	 * bar.
	 */
	private final DoubleProperty tickSize = new SimpleDoubleProperty(this, "tickSize", 0.01d);

	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote", null);

	/**
	 * Reads and writes the zoom level on the manager, and reports the manager's zoom changes to
	 * listeners here.
	 */
	private final PropertyAdapter<ActiveTraderUnderlyingEntryManager, ActiveTraderZoomLevel> zoomLevelAdapter =
		new PropertyAdapter<>(this,
			"zoomLevel",
			ActiveTraderUnderlyingEntryManager.Property.zoomLevel,
			ActiveTraderUnderlyingEntryManager::getZoomLevel,
			ActiveTraderUnderlyingEntryManager::setZoomLevel);

	/**
	 * The price the ruler centres on; NaN until a caller sets it.
	 */
	private final DoubleProperty focusPrice = new SimpleDoubleProperty(this, "lastPrice", Double.NaN);

	private final ReadOnlyDoubleWrapper bucketTickSize = new ReadOnlyDoubleWrapper(this, "bucketTickSize", Double.NaN);

	private final ReadOnlyDoubleWrapper offsetY = new ReadOnlyDoubleWrapper(this, "offsetY", 0.0d);

	private final ReadOnlyDoubleWrapper minPrice = new ReadOnlyDoubleWrapper(this, "minPrice", Double.NaN);
	private final ReadOnlyDoubleWrapper maxPrice = new ReadOnlyDoubleWrapper(this, "maxPrice", Double.NaN);
	private final ReadOnlyDoubleWrapper priceDistance = new ReadOnlyDoubleWrapper(this, "priceDistance", Double.NaN);

	/**
	 * Coalesces bursts of input changes into single update() runs on the JavaFX run loop.
	 */
	private final Throttle updateScheduler = JavaFxRunLoop.createThrottle(16, this::update);

	/**
	 * Only schedules; the update itself runs through the throttle.
	 */
	private final ChangeListener<Object> updateListener = (observable, oldValue, newValue) -> updateScheduler.schedule();

	public TickRulerHelper(ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager)
	{
		viewHeight.addListener(updateListener);
		tickSize.addListener(updateListener);
		zoomLevelAdapter.addListener(updateListener);
		// The listener is added before the target is set, so the zoom value that arrives from the
		// manager also schedules an update.
		zoomLevelAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);
		focusPrice.addListener(updateListener);
		quote.addListener(updateListener);
	}

	protected void update()
	{
		Quote quote = getQuote();
		ActiveTraderZoomLevel zoomLevel = getZoomLevel();
		// Without a quote or zoom level nothing is published, and the outputs keep their previous
		// values, which start as NaN.
		if (null == quote || null == zoomLevel)
			return;
		double zoomFactory = zoomLevel.getZoomFactor(quote.getSecurity());
		double bucketTickSize = getTickSize() * zoomFactory;
		// The bucket size is published even when the height check below stops the rest of the
		// update.
		setBucketTickSize(bucketTickSize);

		double viewHeight = getViewHeight();
		// Below one pixel the range is left as it was, and priceToY keeps using the last published
		// range.
		if (viewHeight < 1.0d) return;
		final double halfHeight = (viewHeight - BAR_THICKNESS) / 2.0d;
		final double rawHalfBucketCount = halfHeight / BAR_THICKNESS;
		final int halfBucketCount = (int) Math.ceil(rawHalfBucketCount);
		// This is zero or negative because of the ceil. With viewHeight 416: halfHeight 200, raw
		// 12.5, halfBucketCount 13, fraction -0.5, offsetY -8.
		final double bucketBarFraction = rawHalfBucketCount - halfBucketCount;
		final double offsetY = bucketBarFraction * BAR_THICKNESS;
		final int rawLastPriceBucketIndex = TickAccumulator.priceToBucketIndex(getFocusPrice(), bucketTickSize);

		// When the lower half would reach below the first bucket, the ruler starts at price zero.
		final int rawLowerBucketIndex = rawLastPriceBucketIndex - halfBucketCount;
		// Example with bucket size 0.05 and focus bucket 100: lower 87, upper 113, minPrice 4.35,
		// maxPrice 5.65 - 0.025 = 5.625, visible span 112.5 - 87.5 = 25 buckets, so priceDistance
		// 1.25 and offsetY -8.
		if (rawLowerBucketIndex > 0)
		{
			final double lowerBucketIndex = rawLowerBucketIndex;
			final double upperBucketIndex = rawLastPriceBucketIndex + halfBucketCount;

			setMinPrice(lowerBucketIndex * bucketTickSize);
			setMaxPrice(upperBucketIndex * bucketTickSize + (bucketBarFraction * bucketTickSize));
			final double viewMaxPrice = rawLastPriceBucketIndex + rawHalfBucketCount;
			// Clamped at bucket zero so the visible range never starts below price zero.
			final double viewMinPrice = Math.max(rawLastPriceBucketIndex - rawHalfBucketCount, 0.0d);
			setPriceDistance((viewMaxPrice - viewMinPrice) * bucketTickSize);


			setOffsetY(offsetY);
		}
		else
		{
			// The ruler is pinned to price zero with no offset, and its range covers twice the raw
			// half count; with raw 12.5 and bucket 0.05, maxPrice and priceDistance are both 1.25.
			setMinPrice(0.0d);
			setMaxPrice(rawHalfBucketCount * bucketTickSize * 2.0d);
			setPriceDistance(getMaxPrice());
			setOffsetY(0.0d);
		}
	}

	/**
	 * Higher prices get smaller y values. Example with minPrice 4.35, priceDistance 1.25, height
	 * 416 and offsetY -8: price 5.0 gives ratio 1 - 0.65/1.25 = 0.48 and y = 0.48 * 416 - 8 =
	 * 191.68.
	 */
	public double priceToY(double price)
	{
		double minPrice = getMinPrice();
		// NaN range values, which hold until the first full update(), map every price to 0.
		if (Double.isNaN(minPrice)) return 0.0d;
		double adjustedPrice = price - minPrice;
		double priceDistance = getPriceDistance();
		if (Double.isNaN(priceDistance)) return 0.0d;
		double ratio = 1.0d - (adjustedPrice / priceDistance);
		double viewHeight = getViewHeight();
		if (Double.isNaN(viewHeight)) return 0.0d;
		double offset = ratio * viewHeight + getOffsetY();
		return offset;
	}

	public double getViewHeight()
	{
		return viewHeight.get();
	}

	public DoubleProperty viewHeightProperty()
	{
		return viewHeight;
	}

	public void setViewHeight(double viewHeight)
	{
		this.viewHeight.set(viewHeight);
	}

	public double getTickSize()
	{
		return tickSize.get();
	}

	public DoubleProperty tickSizeProperty()
	{
		return tickSize;
	}

	public void setTickSize(double tickSize)
	{
		this.tickSize.set(tickSize);
	}

	public ActiveTraderZoomLevel getZoomLevel()
	{
		return zoomLevelAdapter.get();
	}

	public Property<ActiveTraderZoomLevel> zoomLevelProperty()
	{
		return zoomLevelAdapter;
	}

	public void setZoomLevel(ActiveTraderZoomLevel zoomLevel)
	{
		this.zoomLevelAdapter.setValue(zoomLevel);
	}

	public double getFocusPrice()
	{
		return focusPrice.get();
	}

	public DoubleProperty focusPriceProperty()
	{
		return focusPrice;
	}

	public void setFocusPrice(double focusPrice)
	{
		this.focusPrice.set(focusPrice);
	}

	public double getMinPrice()
	{
		return minPrice.get();
	}

	public ReadOnlyDoubleProperty minPriceProperty()
	{
		return minPrice.getReadOnlyProperty();
	}

	private void setMinPrice(double minPrice)
	{
		this.minPrice.set(minPrice);
	}

	public double getMaxPrice()
	{
		return maxPrice.get();
	}

	public ReadOnlyDoubleProperty maxPriceProperty()
	{
		return maxPrice.getReadOnlyProperty();
	}

	private void setMaxPrice(double maxPrice)
	{
		this.maxPrice.set(maxPrice);
	}

	public double getOffsetY()
	{
		return offsetY.get();
	}

	public ReadOnlyDoubleProperty offsetYProperty()
	{
		return offsetY.getReadOnlyProperty();
	}

	private void setOffsetY(double offsetY)
	{
		this.offsetY.set(offsetY);
	}

	public double getPriceDistance()
	{
		return priceDistance.get();
	}

	public ReadOnlyDoubleProperty priceDistanceProperty()
	{
		return priceDistance.getReadOnlyProperty();
	}

	private void setPriceDistance(double priceDistance)
	{
		this.priceDistance.set(priceDistance);
	}

	public double getBucketTickSize()
	{
		return bucketTickSize.get();
	}

	public ReadOnlyDoubleProperty bucketTickSizeProperty()
	{
		return bucketTickSize.getReadOnlyProperty();
	}

	private void setBucketTickSize(double bucketTickSize)
	{
		this.bucketTickSize.set(bucketTickSize);
	}

	public Quote getQuote()
	{
		return quote.get();
	}

	public ObjectProperty<Quote> quoteProperty()
	{
		return quote;
	}

	public void setQuote(Quote quote)
	{
		this.quote.set(quote);
	}
}
