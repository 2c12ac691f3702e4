package com.cylania.desktop.trade.activetrader.model;

import com.cylania.desktop.trade.activetrader.manager.TickAccumulator;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager;
import com.cylania.ui.orderEntry.activetrader.ZoomLevel;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works out the visible price range of the tick ruler and maps prices to Y, centering the focus
 * price bar in the view.
 */
public class TickRulerHelper {
	private static final Logger logger = LoggerFactory.getLogger(TickRulerHelper.class);
	public static final double BAR_THICKNESS = 16;
	public static final double HALF_BAR_THICKNESS = BAR_THICKNESS / 2;
	
	private final DoubleProperty viewHeight = new SimpleDoubleProperty(this, "viewHeight");
	/**
	 * Defaults to one cent until a tick size is set.
	 */
	private final DoubleProperty tickSize = new SimpleDoubleProperty(this, "tickSize", .01);
	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote", null);
	private final PropertyAdapter<ActiveTraderUnderlyingEntryManager, ZoomLevel> zoomLevelAdapter;
	private final DoubleProperty focusPrice = new SimpleDoubleProperty(this, "lastPrice", Double.NaN);

	private final ReadOnlyDoubleWrapper bucketTickSize = new ReadOnlyDoubleWrapper(this, "bucketTickSize", Double.NaN);
	private final ReadOnlyDoubleWrapper offsetY = new ReadOnlyDoubleWrapper(this, "offsetY", 0);
	private final ReadOnlyDoubleWrapper minPrice = new ReadOnlyDoubleWrapper(this, "minPrice", Double.NaN);
	private final ReadOnlyDoubleWrapper maxPrice = new ReadOnlyDoubleWrapper(this, "maxPrice", Double.NaN);
	private final ReadOnlyDoubleWrapper priceDistance = new ReadOnlyDoubleWrapper(this, "priceDistance", Double.NaN);

	// update at most once per frame when triggered
	private final Throttle updateScheduler = JavaFxRunLoop.createThrottle((long)((1.0 / 60.0) * 1_000), this::update); // 60 fps; every 16 millis

	/**
	 * Only schedules; the update itself runs through the throttle.
	 */
	private final ChangeListener<Object> updateListener = (observable, oldValue, newValue) -> updateScheduler.schedule();
	
	public TickRulerHelper(final ActiveTraderUnderlyingEntryManager activeTraderUnderlyingEntryManager) {
		this.viewHeight.addListener(updateListener);
		this.tickSize.addListener(updateListener);

		this.zoomLevelAdapter = new PropertyAdapter<>(this, "zoomLevel", 
				ActiveTraderUnderlyingEntryManager.Property.zoomLevel,
				ActiveTraderUnderlyingEntryManager::getZoomLevel,
				ActiveTraderUnderlyingEntryManager::setZoomLevel);
		zoomLevelAdapter.addListener(updateListener);
		zoomLevelAdapter.setTargetBoule(activeTraderUnderlyingEntryManager);

		this.focusPrice.addListener(updateListener);
		this.quote.addListener(updateListener);
	}

	/**
	 * calculates the ticks and ultimately also the priceToY values
	 * 
	 * This updates: bucketTickSize, minPrice, maxPrice, priceDistance and offsetY
	 */
	protected void update() {
		// costly to update, but don't do it more than once every frame it takes to
		// render a frame (1 / 60th of a second)
		final Quote quote = getQuote();
		final ZoomLevel zoomLevel = getZoomLevel();
		if (null == quote || null == zoomLevel) {
			return;
		}
		// Bucket size scales the raw tick by zoom, e.g. tick 0.01 with factor 5 gives 0.05 per
		// bar.
		final double zoomFactory = zoomLevel.getZoomFactor(quote.getSecurity());
		final double bucketTickSize = getTickSize() * zoomFactory;
		// Set before the height check, so bucketTickSize can change even while the range stays as
		// it was.
		setBucketTickSize(bucketTickSize);

		// ALGORITHM:
		// determine the total number of strips that can be added on the
		// top and the bottom of the last price bucket to cover the whole
		// view height
		final double viewHeight = getViewHeight();
		// Before layout the height is 0, and the range and offset are left at their previous
		// values.
		if(viewHeight < 1) {
			// not a valid height yet
			return;
		}
		
		// need half thickness of the bar, since the last price tick is rendered
		// with the offsetY centered in the middle of the view height
		final double halfHeight = (viewHeight - BAR_THICKNESS) / 2; // only covers halfway
		// the bucket bar fraction is used to offset the entire list to make
		// the middle of the last price price the center of the view
		final double rawHalfBucketCount = halfHeight / BAR_THICKNESS;
		// need to round up to ensure the entire view is covered with bars
		final int halfBucketCount = (int)Math.ceil(rawHalfBucketCount);
		// this is the percent of the last bucket to offset down when rendering
		// the bars to make the last price bar centered in the view
		final double bucketBarFraction = rawHalfBucketCount - halfBucketCount;
		
		final double offsetY = bucketBarFraction * BAR_THICKNESS;
		
		// get the lower and upper bucket indices
		final int rawLastPriceBucketIndex = TickAccumulator.priceToBucketIndex(getFocusPrice(), bucketTickSize);
		final int rawLowerBucketIndex = rawLastPriceBucketIndex - halfBucketCount;
		// Only when the lower edge stays above bucket zero; otherwise the ruler is pinned to start
		// at price 0.
		if(rawLowerBucketIndex > 0) {
			final double lowerBucketIndex = rawLowerBucketIndex;
			final double upperBucketIndex = rawLastPriceBucketIndex + halfBucketCount;
			setMinPrice(lowerBucketIndex * bucketTickSize);
			// The fraction is negative or zero, so the top edge is trimmed by the part of a bar
			// that falls outside the view.
			setMaxPrice(upperBucketIndex * bucketTickSize + bucketBarFraction * bucketTickSize);
			final double viewMaxPrice = rawLastPriceBucketIndex + rawHalfBucketCount;
			// Fractional bucket span covering exactly the view height, floored at zero.
			final double viewMinPrice = Math.max(rawLastPriceBucketIndex - rawHalfBucketCount, 0);
			setPriceDistance((viewMaxPrice - viewMinPrice) * bucketTickSize);
			setOffsetY(offsetY);
		} else {
			setMinPrice(0);
			// Pinned case: the range covers both halves from zero, with no offset.
			setMaxPrice(rawHalfBucketCount * bucketTickSize * 2);
			setPriceDistance(getMaxPrice());
			setOffsetY(0);
		}
	}

	/**
	 * Converts the price into a corresponding Y coordinate; the Y coordinate is
	 * intended to be the center of a bar of thickness BAR_THICKNESS
	 * 
	 * @param price the price to convert into a Y coordinate
	 * @return a Y coordinate, or 0 if the ruler has not been calculated yet
	 */
	public double priceToY(final double price) {
		final double minPrice = getMinPrice();
		// Before the first full update, every NaN guard yields 0 rather than a NaN coordinate.
		if(Double.isNaN(minPrice)) {
			return 0;
		}
		final double adjustedPrice = price - minPrice;
		final double priceDistance = getPriceDistance();
		if(Double.isNaN(priceDistance)) {
			return 0;
		}
		// Prices grow upward while Y grows downward, hence 1 minus the ratio.
		final double ratio = 1.0 - (adjustedPrice / priceDistance);
		final double viewHeight = getViewHeight();
		if(Double.isNaN(viewHeight)) {
			return 0;
		}
		final double offset = (ratio * (viewHeight)) + getOffsetY();
		return offset;
	}
		
	public double getViewHeight() {
		return viewHeight.get();
	}

	public DoubleProperty viewHeightProperty() {
		return viewHeight;
	}

	public void setViewHeight(final double viewHeight) {
		this.viewHeight.set(viewHeight);
	}

	public double getTickSize() {
		return tickSize.get();
	}

	public DoubleProperty tickSizeProperty() {
		return tickSize;
	}

	public void setTickSize(final double tickSize) {
		this.tickSize.set(tickSize);
	}

	public ZoomLevel getZoomLevel() {
		return this.zoomLevelAdapter.get();
	}

	public Property<ZoomLevel> zoomLevelProperty() {
		return this.zoomLevelAdapter;
	}

	public void setZoomLevel(final ZoomLevel zoomLevel) {
		this.zoomLevelAdapter.setValue(zoomLevel);
	}

	public double getFocusPrice() {
		return focusPrice.get();
	}

	public DoubleProperty focusPriceProperty() {
		return focusPrice;
	}

	public void setFocusPrice(final double focusPrice) {
		this.focusPrice.set(focusPrice);
	}

	public double getMinPrice() {
		return minPrice.get();
	}

	public ReadOnlyDoubleProperty minPriceProperty() {
		return minPrice.getReadOnlyProperty();
	}

	private void setMinPrice(double minPrice) {
		this.minPrice.set(minPrice);
	}

	public double getMaxPrice() {
		return maxPrice.get();
	}

	public ReadOnlyDoubleProperty maxPriceProperty() {
		return maxPrice.getReadOnlyProperty();
	}

	private void setMaxPrice(double maxPrice) {
		this.maxPrice.set(maxPrice);
	}

	public double getOffsetY() {
		return offsetY.get();
	}

	public ReadOnlyDoubleProperty offsetYProperty() {
		return offsetY.getReadOnlyProperty();
	}

	private void setOffsetY(double offsetY) {
		this.offsetY.set(offsetY);
	}

	public double getPriceDistance() {
		return priceDistance.get();
	}

	public ReadOnlyDoubleProperty priceDistanceProperty() {
		return priceDistance.getReadOnlyProperty();
	}

	private void setPriceDistance(double priceDistance) {
		this.priceDistance.set(priceDistance);
	}

	public double getBucketTickSize() {
		return bucketTickSize.get();
	}

	public ReadOnlyDoubleProperty bucketTickSizeProperty() {
		return bucketTickSize.getReadOnlyProperty();
	}

	private void setBucketTickSize(double bucketTickSize) {
		this.bucketTickSize.set(bucketTickSize);
	}

	public Quote getQuote() {
		return quote.get();
	}

	public ObjectProperty<Quote> quoteProperty() {
		return quote;
	}

	public void setQuote(final Quote quote) {
		this.quote.set(quote);
	}

}
