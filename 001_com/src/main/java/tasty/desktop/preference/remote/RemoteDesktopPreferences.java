/*
 * Root of the desktop preference namespace. It is built with the update state and the plugin that
 * created it. It owns the nested sections, such as layout, order entry, watchlists, order history
 * and positions, each built with this object as parent, and several top-level fields. Most
 * top-level fields are private and reached through get/set pairs. Some also expose the field
 * object itself through a ...Property() method so callers can use the field directly.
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
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.preference.model.SecurityField;
import com.cylania.preference.model.StringField;
import com.cylania.preference.ui.DesktopQuoteUpdateInterval;
import com.cylania.trade.model.Security;
import com.cylania.util.BiMap;

public class RemoteDesktopPreferences extends NamespacePreferences {
    /**
     * Fallback default security, the SPY stock, used as defaultSecurity's initial value.
     */
    public static final Security DEFAULT_PLATFORM_SECURITY = Security.stock("SPY");

    public RemoteDesktopPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    public enum Property implements Key {
        migratedAt,
        notificationVisibleSeconds,
        quoteUpdateInterval,
        mainChartSettingsBlob,
        mainChartType,
        chartThemeType,
        chartCustomThemeBlob,
        defaultSecurity,
        showDashboardOnStartup,

    }

    public final DateTimeField migratedAt = new DateTimeField(this, Property.migratedAt, null);
    /**
     * Each section below registers under this root when its field initializer runs, in declaration
     * order, after super(...) returns.
     */
    public final MainLayoutPreferences mainLayout = new MainLayoutPreferences(this);
    public final OrderEntryPreferences orderEntry = new OrderEntryPreferences(this);
    public final WatchlistsPreference watchlists = new WatchlistsPreference(this);
    public final OrderHistoryPreferences orderHistory = new OrderHistoryPreferences(this);
    public final PositionPreferences position = new PositionPreferences(this);
    public final PositionDetailPreferences positionDetail = new PositionDetailPreferences(this);
    public final AnalysisPreferences analysis = new AnalysisPreferences(this);
    public final AccountPreferences account = new AccountPreferences(this);
    public final BooleanField showDashboardOnStartup = new BooleanField(this, Property.showDashboardOnStartup, true);


    /**
     * Defaults to 2.0 seconds. The setter takes a boxed Double, while the getter returns a
     * primitive double.
     */
    private final DoubleField notificationVisibleSeconds = new DoubleField(this, Property.notificationVisibleSeconds, 2.0);

    public DoubleField notificationVisibleSecondsProperty() {
        return notificationVisibleSeconds;
    }

    public double getNotificationVisibleSeconds() {
        return notificationVisibleSeconds.getValue();
    }

    public void setNotificationVisibleSeconds(Double value) {
        notificationVisibleSeconds.setValue(value);
    }

    /**
     * The BiMap gives each interval its own stored text label, which also spells out the refresh
     * period, for example FAST is "Fast (0.5s)". Changing a label changes the stored string.
     */
    private final EnumField<DesktopQuoteUpdateInterval> quoteUpdateInterval = new EnumField<>(
            this, Property.quoteUpdateInterval, DesktopQuoteUpdateInterval.FASTEST,
            BiMap.enums(DesktopQuoteUpdateInterval.class)
                    .map(DesktopQuoteUpdateInterval.FASTEST, "Fastest (0.1s)")
                    .map(DesktopQuoteUpdateInterval.FAST, "Fast (0.5s)")
                    .map(DesktopQuoteUpdateInterval.MODERATE, "Moderate (1.0s)")
                    .map(DesktopQuoteUpdateInterval.SLOW, "Slow (2.0s)")
                    .map(DesktopQuoteUpdateInterval.SLOWEST, "Slowest (5.0s)")
                    .done());

    public EnumField<DesktopQuoteUpdateInterval> quoteUpdateIntervalProperty() {
        return quoteUpdateInterval;
    }

    public DesktopQuoteUpdateInterval getQuoteUpdateInterval() {
        return quoteUpdateInterval.getValue();
    }

    public void setQuoteUpdateInterval(DesktopQuoteUpdateInterval value) {
        quoteUpdateInterval.setValue(value);
    }

    /**
     * Built with no default argument, unlike chartCustomThemeBlob, which is given an empty byte
     * array as its default.
     */
    private final Base64Field mainChartSettingsBlob = new Base64Field(this, Property.mainChartSettingsBlob);

    public Base64Field mainChartSettingsBlobProperty() {
        return mainChartSettingsBlob;
    }

    public byte[] getMainChartSettingsBlob() {
        return mainChartSettingsBlob.getValue();
    }

    public void setMainChartSettingsBlob(byte[] bytes) {
        mainChartSettingsBlob.setValue(bytes);
    }

    /**
     * Theme is stored as free text with "DARK" as the default, so any string the setter receives
     * is kept as is.
     */
    private final StringField chartThemeType = new StringField(this, Property.chartThemeType, "DARK") ;

    public String getChartThemeType() {
        return chartThemeType.getValue();
    }

    public void setChartThemeType(String themeType) {
        chartThemeType.setValue(themeType);
    }


    private final Base64Field chartCustomThemeBlob = new Base64Field(this, Property.chartCustomThemeBlob, new byte[0]);

    public byte[] getChartCustomThemeBlob() {
        return chartCustomThemeBlob.getValue();
    }

    public void setChartCustomThemeBlob(byte[] bytes) {
        chartCustomThemeBlob.setValue(bytes);
    }

    /**
     * Starts as DEFAULT_PLATFORM_SECURITY until a different security is set.
     */
    private final SecurityField defaultSecurity = new SecurityField(this, Property.defaultSecurity, DEFAULT_PLATFORM_SECURITY);

    public Security getDefaultSecurity() {
        return defaultSecurity.getValue();
    }

    public void setDefaultSecurity(Security security) {
        defaultSecurity.setValue(security);
    }

}
