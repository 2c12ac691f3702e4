/*
 * Serves as the root of the desktop preferences kept in a namespace. It is built with the update
 * state and the namespace plugin and passes both to NamespacePreferences. Field initializers run
 * after that super call, in declaration order. Each nested node (layout, order entry, watchlists,
 * order history, positions, capital requirements, position detail, account, symbol details) is
 * given this object as its parent, so its values live beneath this namespace. The remaining scalar
 * settings are private fields reached through getters and setters, and some also through a
 * ...Property() accessor that returns the field object itself rather than its value.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.Base64Field;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DateTimeField;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.DesktopQuoteUpdateInterval;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.preference.model.SecurityField;
import com.cylania.preference.model.StringField;
import com.cylania.trade.model.Security;
import com.cylania.util.BiMap;

public class RemoteDesktopPreferences extends NamespacePreferences {
    /**
     * Fallback for defaultSecurity: the SPY stock.
     */
    public static final Security DEFAULT_PLATFORM_SECURITY = Security.stock("SPY");

    public RemoteDesktopPreferences(PreferenceUpdateState preferenceUpdateState, PreferenceNamespacePlugin namespaceProvider) {
        super(preferenceUpdateState, namespaceProvider);
    }

    public enum Property implements Key {
        migratedAt,
        notificationVisibleSeconds,
        mainChartSettingsBlob,
        mainChartType,
        chartThemeType,
        chartCustomThemeBlob,
        defaultSecurity,
        showDashboardOnStartup,
        quoteUpdateInterval

    }


    /**
     * Starts as null.
     */
    public final DateTimeField migratedAt = new DateTimeField(this, Property.migratedAt, null);

    public final MainLayoutPreferences mainLayout = new MainLayoutPreferences(this);
    public final OrderEntryPreferences orderEntry = new OrderEntryPreferences(this);
    public final WatchlistsPreference watchlists = new WatchlistsPreference(this);
    public final OrderHistoryPreferences orderHistory = new OrderHistoryPreferences(this);
    public final PositionPreferences position = new PositionPreferences(this);
    public final CapitalRequirementsPreferences capitalRequirements = new CapitalRequirementsPreferences(this);
    public final PositionDetailPreferences positionDetail = new PositionDetailPreferences(this);
    public final AccountPreferences account = new AccountPreferences(this);

    public final SymbolDetailsPreferences symbolDetailsPreferences = new SymbolDetailsPreferences(this);

    /**
     * The dashboard is shown on startup unless turned off.
     */
    public final BooleanField showDashboardOnStartup = new BooleanField(this, Property.showDashboardOnStartup, true);


    /**
     * Two seconds unless set.
     */
    private final DoubleField notificationVisibleSeconds = new DoubleField(this, Property.notificationVisibleSeconds, 2d);
    public DoubleField notificationVisibleSecondsProperty() {
        return notificationVisibleSeconds;
    }
    public double getNotificationVisibleSeconds() {
        return notificationVisibleSeconds.getValue();
    }
    public void setNotificationVisibleSeconds(Double ms) {
        notificationVisibleSeconds.setValue(ms);
    }

    /**
     * Built without a default argument, unlike chartCustomThemeBlob, which starts as an empty byte
     * array.
     */
    private final Base64Field mainChartSettingsBlob = new Base64Field(this, Property.mainChartSettingsBlob);
    public Base64Field mainChartSettingsBlobProperty() {
        return mainChartSettingsBlob;
    }
    public byte[] getMainChartSettingsBlob() {
        return mainChartSettingsBlob.getValue();
    }
    public void setMainChartSettingsBlob(byte[] settingsBlob) {
        mainChartSettingsBlob.setValue(settingsBlob);
    }


    /**
     * Kept as a string field with "DARK" as the default; no enum map limits which strings
     * setChartThemeType passes on.
     */
    private final StringField chartThemeType = new StringField(this, Property.chartThemeType,  "DARK");

    public String getChartThemeType() {
        return chartThemeType.getValue();
    }
    public void setChartThemeType(String themeType) {
        chartThemeType.setValue(themeType);
    }

    /**
     * Starts as an empty byte array.
     */
    private final Base64Field chartCustomThemeBlob = new Base64Field(this, Property.chartCustomThemeBlob, new byte[0]);

    public byte[] getChartCustomThemeBlob() {
        return chartCustomThemeBlob.getValue();
    }
    public void setChartCustomThemeBlob(byte[] blob) {
        chartCustomThemeBlob.setValue(blob);
    }

    /**
     * Defaults to DEFAULT_PLATFORM_SECURITY.
     */
    private final SecurityField defaultSecurity = new SecurityField(this, Property.defaultSecurity, DEFAULT_PLATFORM_SECURITY);

    public Security getDefaultSecurity() {
        return defaultSecurity.getValue();
    }
    public void setDefaultSecurity(Security security) {
        defaultSecurity.setValue(security);
    }

    /**
     * How often streamed quotes are aggregated; the labels pair each interval with its period,
     * e.g. "Moderate (1.0s)". The default, FASTEST, is 0.1s.
     */
    private final EnumField<DesktopQuoteUpdateInterval> quoteUpdateInterval =
            new EnumField<>(this, Property.quoteUpdateInterval,
                    DesktopQuoteUpdateInterval.FASTEST,
                    BiMap.enums(DesktopQuoteUpdateInterval.class)
                            .map(DesktopQuoteUpdateInterval.FASTEST, "Fastest (0.1s)")
                            .map(DesktopQuoteUpdateInterval.FAST, "Fast (0.5s)")
                            .map(DesktopQuoteUpdateInterval.MODERATE, "Moderate (1.0s)")
                            .map(DesktopQuoteUpdateInterval.SLOW, "Slow (2.0s)")
                            .map(DesktopQuoteUpdateInterval.SLOWEST, "Slowest (5.0s)")
                            .done());

    /**
     * Returns the field itself, so callers can work with the field rather than only its current
     * value.
     */
    public EnumField<DesktopQuoteUpdateInterval> quoteUpdateIntervalProperty() {
        return quoteUpdateInterval;
    }

    public DesktopQuoteUpdateInterval getQuoteUpdateInterval() {
        return quoteUpdateInterval.getValue();
    }

    public void setQuoteUpdateInterval(DesktopQuoteUpdateInterval interval) {
        quoteUpdateInterval.setValue(interval);
    }
}
