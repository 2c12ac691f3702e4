/*
 * Holds the state that the grid trading view's parts share. Column count, row count and the
 * trading-controls flag are two-way bound to the local grid trading preferences, so edits made
 * here are written back there. Time in force and trading hours are set from the session's trading
 * preference defaults and are set again whenever those defaults change. A derived binding tells
 * the view whether to show the good-til-date picker. The expanded-chart security notifies its
 * listeners on every set, even when the same security is set again.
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
import com.cylania.trade.model.TradingHours;

import dagger.Reusable;

import java.time.LocalDate;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

import tasty.desktop.chart.GridChartState;

/**
 * Shared state for the grid trading view.
 */
@Reusable
public class SharedGridTradingState extends GridChartState {

    /**
     * The default of true only lasts until the constructor binds this to the stored preference,
     * which then supplies the value.
     */
    private final BooleanProperty showTradingControls = new SimpleBooleanProperty(this, "showTradingControls", true);
    private final ObjectProperty<TimeInForce> timeInForce = new SimpleObjectProperty<>(this, "timeInForce");
    private final BooleanBinding showGoodTilDateSelector;
    /**
     * Set to the current date once, when the object is built; it does not move forward later.
     */
    private final ObjectProperty<LocalDate> goodTilDate = new SimpleObjectProperty<>(this, "goodTilDate", LocalDate.now());
    private final ObjectProperty<TradingHours> tradingHours = new SimpleObjectProperty<>(this, "tradingHours");

    // Fires a change event on every set, even when the same security is set again
    private final ObjectProperty<Security> expandedChartSecurity = new SimpleObjectProperty<Security>(this, "expandedChartSecurity") {
        @Override
        public void set(Security newValue) {
            super.set(newValue);
            // Runs after super.set, so listeners hear about a repeat set of the same security.
            // When the security does change, super.set may already have notified them, and they
            // can get two notifications.
            fireValueChangedEvent();
        }
    };

    /**
     * Nothing in this class reads these two fields. They hold the observers that the constructor
     * registers through the weak-observer helper, so their lifetime is tied to this object.
     */
    private final Observer<ChangeEvent> timeInForceObserver;
    private final Observer<ChangeEvent> tradingHoursObserver;

    @Inject
    public SharedGridTradingState(AppSession appSession, LocalDesktopPreferences localDesktopPreferences) {
        GridTradingPreferences gridTrading = localDesktopPreferences.gridTrading;

        // Binding bidirectionally first copies the preference value into the inherited property,
        // so the grid opens with the stored size and later resizes are saved back.
        columnCountProperty().bindBidirectional(gridTrading.columnCount.valueProperty());
        rowCountProperty().bindBidirectional(gridTrading.rowCount.valueProperty());

        showTradingControls.bindBidirectional(gridTrading.showTradingControls.valueProperty());

        TradingPreferences tradingPreferences = appSession.getTradingPreferences();

        // The handler copies the preference default into timeInForce. If the default changes
        // later, any value the user picked in this view is overwritten.
        timeInForceObserver = BouleUtil.addWeakObserverAndTrigger(tradingPreferences, TradingPreferences.Property.defaultOrderTimeInForce, event -> {
            TimeInForce defaultOrderTimeInForce = tradingPreferences.getDefaultOrderTimeInForce();
            setTimeInForce(defaultOrderTimeInForce);
        });

        // Follows the same pattern for trading hours: a change to the default replaces the current
        // value.
        tradingHoursObserver = BouleUtil.addWeakObserverAndTrigger(tradingPreferences, TradingPreferences.Property.defaultTradingHours, event -> {
            TradingHours defaultOrderTradingHours = tradingPreferences.getDefaultTradingHours();
            setTradingHours(defaultOrderTradingHours);
        });

        // Holds true only while timeInForce is GTD. Any other value, including null, gives false.
        showGoodTilDateSelector = timeInForce.isEqualTo(TimeInForce.GTD);
    }

    public Security getExpandedChartSecurity() {
        return expandedChartSecurity.get();
    }

    public ObjectProperty<Security> expandedChartSecurityProperty() {
        return expandedChartSecurity;
    }

    /**
     * Goes through the overridden set, so listeners are notified even when the argument equals the
     * current security.
     */
    public void setExpandedChartSecurity(Security security) {
        this.expandedChartSecurity.set(security);
    }

    public TimeInForce getTimeInForce() {
        return timeInForce.get();
    }

    public ObjectProperty<TimeInForce> timeInForceProperty() {
        return timeInForce;
    }

    /**
     * Also called by the preference observer. showGoodTilDateSelector recomputes from this value.
     */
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

    /**
     * No check ties this to timeInForce. Any date is stored, including a past date or null.
     */
    public void setGoodTilDate(LocalDate goodTilDate) {
        this.goodTilDate.set(goodTilDate);
    }

    public boolean isShowTradingControls() {
        return showTradingControls.get();
    }

    public BooleanProperty showTradingControlsProperty() {
        return showTradingControls;
    }

    /**
     * Because of the bidirectional binding, this also updates the grid trading preference.
     */
    public void setShowTradingControls(boolean showTradingControls) {
        this.showTradingControls.set(showTradingControls);
    }

    public TradingHours getTradingHours() {
        return tradingHours.get();
    }

    public ObjectProperty<TradingHours> tradingHoursProperty() {
        return tradingHours;
    }

    public void setTradingHours(TradingHours tradingHours) {
        this.tradingHours.set(tradingHours);
    }
}
