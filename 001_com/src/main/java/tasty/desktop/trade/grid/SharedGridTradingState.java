/*
 * Holds grid trading settings shared by the header and grid views, on top of the chart grid state
 * it extends. Column count, row count and the show-trading-controls flag are bound both ways to
 * local desktop preferences, so edits are stored there and stored values show up on construction.
 * Time in force is seeded from, and reset by, the session's default order time in force. The
 * remaining members are plain JavaFX property accessors.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.preferences.GridTradingPreferences;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;

import dagger.Reusable;

import java.time.LocalDate;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

import tasty.desktop.chart.GridChartState;

@Reusable
public class SharedGridTradingState extends GridChartState {
	private final BooleanProperty showTradingControls = new SimpleBooleanProperty(this, "showTradingControls", true);

	private final ObjectProperty<TimeInForce> timeInForce = new SimpleObjectProperty<>(this, "timeInForce");
	/**
	 * True only while time in force equals GTD; a null time in force gives false.
	 */
	private final BooleanBinding showGoodTilDateSelector = timeInForce.isEqualTo(TimeInForce.GTD);
	/**
	 * Starts as the date on which this state object was created.
	 */
	private final ObjectProperty<LocalDate> goodTilDate = new SimpleObjectProperty<>(this, "goodTilDate", LocalDate.now());

	private final ObjectProperty<Security> expandedChartSecurity = new SimpleObjectProperty<Security>(this, "expandedChartSecurity") {
		@Override
		public void set(Security newValue) {
			super.set(newValue);
			// Fires after every set, including setting the same security again, which plain set
			// does not report; invalidation listeners therefore hear repeats, while change
			// listeners still compare old and new values.
			fireValueChangedEvent();
		}
	};

	/**
	 * Kept in a field so the observer stays reachable for as long as this state is, since it is
	 * registered weakly.
	 */
	private final Observer<ChangeEvent> timeInForceObserver;

	@Inject
	public SharedGridTradingState(AppSession appSession, LocalDesktopPreferences localDesktopPreferences) {
		GridTradingPreferences gridTrading = localDesktopPreferences.gridTrading;
		columnCountProperty().bindBidirectional(gridTrading.columnCount.valueProperty());
		rowCountProperty().bindBidirectional(gridTrading.rowCount.valueProperty());

		showTradingControls.bindBidirectional(gridTrading.showTradingControls.valueProperty());

		var tradingPreferences = appSession.getTradingPreferences();
		timeInForceObserver = BouleUtil.addWeakObserverAndTrigger(tradingPreferences, TradingPreferences.Property.defaultOrderTimeInForce, e -> {
			var defaultOrderTimeInForce = tradingPreferences.getDefaultOrderTimeInForce();
			// Overwrites whatever time in force the user picked each time the default in trading
			// preferences changes.
			setTimeInForce(defaultOrderTimeInForce);
		});
	}

	public Security getExpandedChartSecurity() {
		return expandedChartSecurity.get();
	}

	public ObjectProperty<Security> expandedChartSecurityProperty() {
		return expandedChartSecurity;
	}

	public void setExpandedChartSecurity(Security expandedChartSecurity) {
		this.expandedChartSecurity.set(expandedChartSecurity);
	}

	public TimeInForce getTimeInForce() {
		return timeInForce.get();
	}

	public ObjectProperty<TimeInForce> timeInForceProperty() {
		return timeInForce;
	}

	public void setTimeInForce(TimeInForce timeInForce) {
		this.timeInForce.set(timeInForce);
	}

	public boolean showGoodTilDateSelector() {
		return showGoodTilDateSelector.get();
	}

	public BooleanBinding showGoodTilDateSelectorProperty() {
		return showGoodTilDateSelector;
	}

	public LocalDate getGoodTilDate() {
		return goodTilDate.get();
	}

	public ObjectProperty<LocalDate> goodTilDateProperty() {
		return goodTilDate;
	}

	public void setGoodTilDate(LocalDate goodTilDate) {
		this.goodTilDate.set(goodTilDate);
	}

	public boolean isShowTradingControls() {
		return showTradingControls.get();
	}

	public BooleanProperty showTradingControlsProperty() {
		return showTradingControls;
	}

	public void setShowTradingControls(boolean showTradingControls) {
		this.showTradingControls.set(showTradingControls);
	}
}
