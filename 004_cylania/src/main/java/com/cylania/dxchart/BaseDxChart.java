/*
 * A JavaFX node that hosts a Swing chart and lets stylesheets color it. Nine CSS color properties,
 * named with a -dx- prefix, are declared through a styleable property factory. Subclasses supply
 * the chart, its configuration, control and settings. syncCss forwards each CSS color through
 * DxChartUtil into the chart settings or into the bar, candle and line symbol settings.
 * requestRepaint queues a repaint of the Swing content on the Swing event thread.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.chart.Chart;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.indicator.symbol.settings.BarSettings;
import com.devexperts.dxchartpro.indicator.symbol.settings.CandleSettings;
import com.devexperts.dxchartpro.indicator.symbol.settings.LineSettings;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.ui.ChartControl;

import java.util.List;

import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleablePropertyFactory;
import javafx.embed.swing.SwingNode;
import javafx.scene.Node;
import javafx.scene.paint.Color;

import javax.swing.SwingUtilities;

public abstract class BaseDxChart extends SwingNode {
    /**
     * Seeded with Node's metadata, so getCssMetaData reports the inherited Node properties plus
     * the nine created below.
     */
    private static final StyleablePropertyFactory<BaseDxChart> CSS_FACTORY = new StyleablePropertyFactory<>(Node.getClassCssMetaData());

    /**
     * Each entry pairs a stylesheet property name with a function returning the instance's
     * property, which is how CSS finds the property to write; for example, -dx-grid-color: red;
     * under the dx-chart class lands in gridColor.
     */
    private static final CssMetaData<BaseDxChart, Color> BACKGROUND_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-background-color", n -> n.backgroundColor);
    private static final CssMetaData<BaseDxChart, Color> FOREGROUND_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-foreground-color", n -> n.foregroundColor);
    private static final CssMetaData<BaseDxChart, Color> GRID_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-grid-color", n -> n.gridColor);
    private static final CssMetaData<BaseDxChart, Color> CROSS_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-cross-color", n -> n.crossColor);
    private static final CssMetaData<BaseDxChart, Color> UP_TICK_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-up-tick-color", n -> n.upTickColor);
    private static final CssMetaData<BaseDxChart, Color> UP_TICK_ALT_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-up-tick-alt-color", n -> n.upTickAltColor);
    private static final CssMetaData<BaseDxChart, Color> DOWN_TICK_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-down-tick-color", n -> n.downTickColor);
    private static final CssMetaData<BaseDxChart, Color> DOWN_TICK_ALT_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-down-tick-alt-color", n -> n.downTickAltColor);
    private static final CssMetaData<BaseDxChart, Color> SAME_TICK_COLOR = CSS_FACTORY.createColorCssMetaData("-dx-same-tick-color", n -> n.sameTickColor);

    /**
     * Each property references its metadata and this node as its bean; CSS values land here and
     * syncCss relays them to the chart. The static metadata is already built when these instance
     * initializers run.
     */
    protected final SimpleStyleableObjectProperty<Color> backgroundColor = new SimpleStyleableObjectProperty<>(BACKGROUND_COLOR, this, "backgroundColor");
    protected final SimpleStyleableObjectProperty<Color> foregroundColor = new SimpleStyleableObjectProperty<>(FOREGROUND_COLOR, this, "foregroundColor");
    protected final SimpleStyleableObjectProperty<Color> gridColor = new SimpleStyleableObjectProperty<>(GRID_COLOR, this, "gridColor");
    protected final SimpleStyleableObjectProperty<Color> crossColor = new SimpleStyleableObjectProperty<>(CROSS_COLOR, this, "crossColor");
    protected final SimpleStyleableObjectProperty<Color> upTickColor = new SimpleStyleableObjectProperty<>(UP_TICK_COLOR, this, "upTickColor");
    protected final SimpleStyleableObjectProperty<Color> upTickAltColor = new SimpleStyleableObjectProperty<>(UP_TICK_ALT_COLOR, this, "upTickAltColor");
    protected final SimpleStyleableObjectProperty<Color> downTickColor = new SimpleStyleableObjectProperty<>(DOWN_TICK_COLOR, this, "downTickColor");
    protected final SimpleStyleableObjectProperty<Color> downTickAltColor = new SimpleStyleableObjectProperty<>(DOWN_TICK_ALT_COLOR, this, "downTickAltColor");
    protected final SimpleStyleableObjectProperty<Color> sameTickColor = new SimpleStyleableObjectProperty<>(SAME_TICK_COLOR, this, "sameTickColor");

    public BaseDxChart() {
        // The style class lets stylesheets target these nodes with a .dx-chart selector.
        getStyleClass().add("dx-chart");
    }

    /**
     * syncCss calls getChartSettings and getChartConfiguration, so a subclass must have its chart
     * ready before calling it.
     */
    public abstract ChartConfiguration getChartConfiguration();
    public abstract Chart getChart();
    public abstract ChartControl<ChartInstrument> getChartControl();
    public abstract ChartSettings getChartSettings();

    protected void syncCss() {
        // Settings and configuration are read once here and captured by every callback below, so
        // the callbacks keep writing to these same objects.
        final ChartSettings chartSettings = getChartSettings();
        final ChartConfiguration chartConfiguration = getChartConfiguration();

        // One CSS color drives both the plot and axis backgrounds.
        DxChartUtil.syncCssColor(backgroundColor, color -> {
            chartSettings.setBackgroundColor(color);
            chartSettings.setAxisBackgroundColor(color);
        });
        // The foreground color applies to both the price and time axis foregrounds.
        DxChartUtil.syncCssColor(foregroundColor, color -> {
            chartSettings.setPriceAxisForegroundColor(color);
            chartSettings.setTimeAxisForegroundColor(color);
        });
        DxChartUtil.syncCssColor(gridColor, chartSettings::setGridForegroundColor);
        DxChartUtil.syncCssColor(crossColor, chartSettings::setCrossForegroundColor);

        // One setter per symbol style is passed, so the up color reaches the bar, candle fill and
        // line settings alike.
        DxChartUtil.syncCssTickColor(upTickColor, chartConfiguration,
                BarSettings::setUptickColor,
                CandleSettings::setUptickFillColor,
                LineSettings::setUptickColor);
        // The alternate up color applies only to candles, where it sets the border; other settings
        // types are skipped by the instanceof test.
        DxChartUtil.syncCssTickColor(upTickAltColor, chartConfiguration, (settings, color) -> {
            if (settings instanceof CandleSettings) {
                ((CandleSettings) settings).setUptickBorderColor(color);
            }
        });

        DxChartUtil.syncCssTickColor(downTickColor, chartConfiguration,
                BarSettings::setDowntickColor,
                CandleSettings::setDowntickFillColor,
                LineSettings::setDowntickColor);
        // Same pattern for falling ticks: candle border only.
        DxChartUtil.syncCssTickColor(downTickAltColor, chartConfiguration, (settings, color) -> {
            if (settings instanceof CandleSettings) {
                ((CandleSettings) settings).setDowntickBorderColor(color);
            }
        });

        // Unchanged ticks use the neutral color of every symbol style.
        DxChartUtil.syncCssTickColor(sameTickColor, chartConfiguration,
                BarSettings::setNeutralColor,
                CandleSettings::setNeutralColor,
                LineSettings::setNeutralColor);
    }

    public void requestRepaint() {
        // getContent is read and repainted inside the runnable, so the Swing component is touched
        // only on the Swing event thread.
        SwingUtilities.invokeLater(() -> getContent().repaint());
    }

    /**
     * Accessors follow the JavaFX property pattern of get, property and set for each of the nine
     * colors, all going through the styleable properties.
     */
    public Color getBackgroundColor() {
        return backgroundColor.get();
    }

    public SimpleStyleableObjectProperty<Color> backgroundColorProperty() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor.set(backgroundColor);
    }

    public Color getForegroundColor() {
        return foregroundColor.get();
    }

    public SimpleStyleableObjectProperty<Color> foregroundColorProperty() {
        return foregroundColor;
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor.set(foregroundColor);
    }

    public Color getGridColor() {
        return gridColor.get();
    }

    public SimpleStyleableObjectProperty<Color> gridColorProperty() {
        return gridColor;
    }

    public void setGridColor(Color gridColor) {
        this.gridColor.set(gridColor);
    }

    public Color getCrossColor() {
        return crossColor.get();
    }

    public SimpleStyleableObjectProperty<Color> crossColorProperty() {
        return crossColor;
    }

    public void setCrossColor(Color crossColor) {
        this.crossColor.set(crossColor);
    }

    public Color getUpTickColor() {
        return upTickColor.get();
    }

    public SimpleStyleableObjectProperty<Color> upTickColorProperty() {
        return upTickColor;
    }

    public void setUpTickColor(Color upTickColor) {
        this.upTickColor.set(upTickColor);
    }

    public Color getUpTickAltColor() {
        return upTickAltColor.get();
    }

    public SimpleStyleableObjectProperty<Color> upTickAltColorProperty() {
        return upTickAltColor;
    }

    public void setUpTickAltColor(Color upTickAltColor) {
        this.upTickAltColor.set(upTickAltColor);
    }

    public Color getDownTickColor() {
        return downTickColor.get();
    }

    public SimpleStyleableObjectProperty<Color> downTickColorProperty() {
        return downTickColor;
    }

    public void setDownTickColor(Color downTickColor) {
        this.downTickColor.set(downTickColor);
    }

    public Color getDownTickAltColor() {
        return downTickAltColor.get();
    }

    public SimpleStyleableObjectProperty<Color> downTickAltColorProperty() {
        return downTickAltColor;
    }

    public void setDownTickAltColor(Color downTickAltColor) {
        this.downTickAltColor.set(downTickAltColor);
    }

    public Color getSameTickColor() {
        return sameTickColor.get();
    }

    public SimpleStyleableObjectProperty<Color> sameTickColorProperty() {
        return sameTickColor;
    }

    public void setSameTickColor(Color sameTickColor) {
        this.sameTickColor.set(sameTickColor);
    }

    /**
     * Returns the shared static list for every instance; the CSS engine uses it to discover the
     * -dx- properties.
     */
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return CSS_FACTORY.getCssMetaData();
    }
}
