/*
 * Holds the signed-in session: the API token and the user, whose changes go out as BouleObject
 * change events, a second token, and one reference for each remote preference namespace. isPresent
 * treats the session as active whenever the API token is non-null, so clear only has to drop that
 * token. The user, the second token and the preference roots stay as they were. The token and user
 * setters build their event before assigning, so the event can see both the old and the new value.
 */
package com.cylania.net;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.model.User;
import com.cylania.preference.ui.SoundPreferences;
import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.preference.ui.ChartSupportPreferences;
import com.cylania.preference.ui.CommonAppsPreferences;
import com.cylania.preference.ui.ActivityPreferences;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.preference.account.AccountPreferences;

public class AppSession extends BouleObject implements Session {

    /**
     * Keys that tag change events. Only the API token and the user have one, so every other field
     * changes without an event.
     */
    public enum Property implements Key {API_TOKEN, USER}

    private String apiToken;
    private User user;
    private String tastyworksToken;

    @Override
    public String getApiToken() {
        return apiToken;
    }

    @Override
    public void setApiToken(String apiToken) {
        // willTrigger has to run before the assignment so it still sees the previous token.
        // trigger runs after the new value is stored, so anything reading getApiToken during it
        // gets the new token.
        final ChangeEvent event = willTrigger(Property.API_TOKEN, this.apiToken, apiToken);
        this.apiToken = apiToken;
        trigger(event);
    }

    @Override
    public void clear() {
        // Goes through setApiToken, so clearing follows the same change-event path as any other
        // token change, from the old token to null.
        setApiToken(null);
    }

    @Override
    public boolean isPresent() {
        // Depends only on the API token: a session that has a user but no token counts as absent.
        return getApiToken() != null;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        // Same order as setApiToken (capture, assign, trigger), under the USER key.
        final ChangeEvent event = willTrigger(Property.USER, this.user, user);
        this.user = user;
        trigger(event);
    }

    @Override
    public String getTastyworksToken() {
        return tastyworksToken;
    }

    /**
     * A plain assignment with no change event, unlike the API token and user setters.
     */
    public void setTastyworksToken(String tastyworksToken) {
        this.tastyworksToken = tastyworksToken;
    }

    // Remote preferences of the signed-in user, one root per namespace, set by the namespace
    // plugins when the PreferenceManager starts.
    private SoundPreferences soundPreferences;

    public SoundPreferences getSoundPreferences() {
        return soundPreferences;
    }

    public void setSoundPreferences(SoundPreferences soundPreferences) {
        this.soundPreferences = soundPreferences;
    }

    /**
     * This root and each one after it is a plain field with no change event, and each stays null
     * until its setter runs.
     */
    private TastyworksPreferences tastyworksPreferences;

    public TastyworksPreferences getTastyworksPreferences() {
        return tastyworksPreferences;
    }

    public void setTastyworksPreferences(TastyworksPreferences tastyworksPreferences) {
        this.tastyworksPreferences = tastyworksPreferences;
    }

    private ChartSupportPreferences chartSupportPreferences;

    public ChartSupportPreferences getChartSupportPreferences() {
        return chartSupportPreferences;
    }

    public void setChartSupportPreferences(ChartSupportPreferences chartSupportPreferences) {
        this.chartSupportPreferences = chartSupportPreferences;
    }

    private CommonAppsPreferences commonAppsPreferences;

    public CommonAppsPreferences getCommonAppsPreferences() {
        return commonAppsPreferences;
    }

    public void setCommonAppsPreferences(CommonAppsPreferences commonAppsPreferences) {
        this.commonAppsPreferences = commonAppsPreferences;
    }

    private ActivityPreferences activityPreferences;

    public ActivityPreferences getActivityPreferences() {
        return activityPreferences;
    }

    public void setActivityPreferences(ActivityPreferences activityPreferences) {
        this.activityPreferences = activityPreferences;
    }

    private OrderEntryViewPreferences orderEntryViewPreferences;

    public OrderEntryViewPreferences getOrderEntryViewPreferences() {
        return orderEntryViewPreferences;
    }

    public void setOrderEntryViewPreferences(OrderEntryViewPreferences orderEntryViewPreferences) {
        this.orderEntryViewPreferences = orderEntryViewPreferences;
    }

    private ActiveTraderPreferences activeTraderPreferences;

    public ActiveTraderPreferences getActiveTraderPreferences() {
        return activeTraderPreferences;
    }

    public void setActiveTraderPreferences(ActiveTraderPreferences activeTraderPreferences) {
        this.activeTraderPreferences = activeTraderPreferences;
    }

    private PairsTradingPreferences pairsTradingPreferences;

    public PairsTradingPreferences getPairsTradingPreferences() {
        return pairsTradingPreferences;
    }

    public void setPairsTradingPreferences(PairsTradingPreferences pairsTradingPreferences) {
        this.pairsTradingPreferences = pairsTradingPreferences;
    }

    private TradingPreferences tradingPreferences;

    public TradingPreferences getTradingPreferences() {
        return tradingPreferences;
    }

    public void setTradingPreferences(TradingPreferences tradingPreferences) {
        this.tradingPreferences = tradingPreferences;
    }

    private AccountPreferences accountPreferences;

    public AccountPreferences getAccountPreferences() {
        return accountPreferences;
    }

    public void setAccountPreferences(AccountPreferences accountPreferences) {
        this.accountPreferences = accountPreferences;
    }
}
