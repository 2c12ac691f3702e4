/*
 * Dagger module that binds the chart specification and the chart factory. The static block runs
 * once, when the class loads, before any provider method: it sets two chart colours in the Swing
 * UIManager and builds one shared host specification. That specification supplies English messages
 * and fixed US-style date and time patterns in the JVM default zone. The chart factory is built
 * from the quote streamer's feed, or is a DummyChartFactory when no feed exists.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.DateTimePatternProvider;
import com.devexperts.dxchartpro.DefaultDateTimePatternProvider;
import com.devexperts.dxchartpro.SwingSpecification;
import com.devexperts.dxchartpro.chart.ChartFactory;
import com.devexperts.dxchartpro.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.indicator.dxstudies.StudyIndicators;
import com.devexperts.dxchartpro.indicator.sub.SecondarySubscriptionManager;
import com.devexperts.dxchartpro.localization.DxL10NMessageProvider;
import com.devexperts.dxchartpro.localization.MessageProvider;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.dxfeed.api.DXFeed;

import dagger.Module;
import dagger.Provides;

import java.awt.Color;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Singleton;
import javax.swing.UIManager;

@Module
public class DxChartModule {

    /**
     * Static and built once, so every ChartFactory this module creates shares the same message
     * provider and pattern settings.
     */
    private static final SwingSpecification hostSpecification;

    static {
        // UIManager defaults are global, so these colours apply to every chart that reads the
        // DxChartPro keys, including the volume colour with alpha 128 (about half transparent).
        UIManager.put("DxChartPro.palette.0", new Color(93, 135, 161));
        UIManager.put("DxChartPro.volume", new Color(93, 135, 161, 128));

        MessageProvider messageProvider = new DxL10NMessageProvider(Locale.ENGLISH.getLanguage());
        hostSpecification = new SwingSpecification() {
            @Override
            public MessageProvider getMessageProvider() {
                return messageProvider;
            }

            @Override
            public DateTimePatternProvider getDateTimePatterProvider() {
                // Returns a new provider on each call; patterns come out as, for example,
                // 3/05/2024, 2:07 PM, and both together, in the JVM default time zone read at call
                // time.
                return new DefaultDateTimePatternProvider(
                        "M/dd/yyyy",
                        "h:mm a",
                        "M/dd/yyyy h:mm a",
                        TimeZone.getDefault()
                );
            }
        };
    }

    @Provides
    @Singleton
    public GuiChartSpecification providesGuiChartSpecification() {
        return new DxChartSpecification();
    }

    @Provides
    @Singleton
    public ChartFactory providesChartFactory(GuiChartSpecification specification, DxQuoteStreamer dxQuoteStreamer) {
        DXFeed dxFeed = dxQuoteStreamer.getDxFeed();
        // Returns a placeholder rather than null, because the Dagger provider rejects null from
        // this method; DxChartFactoryHelper treats the placeholder as no factory.
        if (null == dxFeed) {
            return new DummyChartFactory();
        }
        // The subscription manager and study indicators are bound to the same feed as the chart
        // factory itself.
        SecondarySubscriptionManager secondarySubscriptionManager = new SecondarySubscriptionManager(dxFeed);
        StudyIndicators indicators = new StudyIndicators(dxFeed);
        var chartFactory = new ChartFactory(dxFeed, specification, secondarySubscriptionManager, indicators, hostSpecification);
        return chartFactory;
    }

}
