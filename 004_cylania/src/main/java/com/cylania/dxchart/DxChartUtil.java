/*
 * Helpers that connect JavaFX styled colour properties to chart library colour settings, plus a
 * recursive Swing font setter. syncCssColor is the core: it converts each new JavaFX colour to a
 * ChartColor and applies it on the Swing event thread. The two syncCssTickColor overloads build on
 * it to push one colour into every symbol model of a configuration, optionally sending each to a
 * bar, candle or line setter by its settings type.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.api.ChartColor;
import com.devexperts.dxchartpro.indicator.api.ColorType;
import com.devexperts.dxchartpro.indicator.symbol.settings.BarSettings;
import com.devexperts.dxchartpro.indicator.symbol.settings.CandleSettings;
import com.devexperts.dxchartpro.indicator.symbol.settings.LineSettings;
import com.devexperts.dxchartpro.indicator.symbol.settings.SymbolSettings;
import com.devexperts.dxchartpro.model.ChartConfiguration;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.css.StyleableObjectProperty;
import javafx.scene.paint.Color;

import javax.swing.SwingUtilities;

public final class DxChartUtil {

    private DxChartUtil() {

    }

    /**
     * A null colour maps to the neutral colour type. Only red, green and blue are carried over, so
     * any opacity in the JavaFX colour is lost.
     */
    public static ChartColor convertColor(Color color) {
        if (null == color) {
            return ChartColor.valueOf(ColorType.NEUTRAL);
        }
        return ChartColor.valueOf(
                convertColorChannel(color.getRed()),
                convertColorChannel(color.getGreen()),
                convertColorChannel(color.getBlue())
        );
    }

    /**
     * Scales a 0.0 to 1.0 channel to 0 to 255 by truncating; for example 0.5 gives 127 and 1.0
     * gives 255.
     */
    public static int convertColorChannel(double dim) {
        return (int) (dim * 255);
    }

    public static ChangeListener<Color> syncCssColor(StyleableObjectProperty<Color> prop, Consumer<ChartColor> setter) {
        // JavaFX fires change events on its own thread, so the conversion and setter are posted to
        // the Swing event thread and run later, not during the change.
        var er = (ChangeListener<Color>) (observable, oldValue, newValue) -> SwingUtilities.invokeLater(() -> {
            var color = DxChartUtil.convertColor(newValue);
            setter.accept(color);
        });
        prop.addListener(er);
        // Fires once with the current value so the chart picks up the colour now, not only after
        // the first change; the old value passed is null.
        er.changed(prop, null, prop.get());
        // The listener is returned so the caller can remove it from the property later.
        return er;
    }

    public static ChangeListener<Color> syncCssTickColor(StyleableObjectProperty<Color> prop, ChartConfiguration chartConfiguration, BiConsumer<SymbolSettings, ChartColor> setter) {
        return syncCssColor(prop, color -> {
            // Symbol models are read each time the colour changes, so models added to the
            // configuration after registration are also updated.
            for (var sm : chartConfiguration.getSymbolModels()) {
                var settings = sm.getSettings();
                setter.accept(settings, color);
            }
        });
    }

    public static ChangeListener<Color> syncCssTickColor(
            StyleableObjectProperty<Color> prop,
            ChartConfiguration chartConfiguration,
            BiConsumer<BarSettings, ChartColor> barSetter,
            BiConsumer<CandleSettings, ChartColor> candleSetter,
            BiConsumer<LineSettings, ChartColor> lineSetter) {
        return syncCssTickColor(prop, chartConfiguration, (settings, color) -> {
            // Settings of any type other than bar, candle or line are skipped without calling a
            // setter.
            if (settings instanceof BarSettings bs) {
                barSetter.accept(bs, color);
            } else if (settings instanceof CandleSettings cs) {
                candleSetter.accept(cs, color);
            } else if (settings instanceof LineSettings ls) {
                lineSetter.accept(ls, color);
            }
        });
    }

    /**
     * Walks the whole component tree depth-first, so every nested child gets the same font as its
     * parent.
     */
    public static void setFont(Component component, Font font) {
        component.setFont(font);
        if (component instanceof Container) {
            Container container = (Container) component;
            for (Component child : container.getComponents()) {
                setFont(child, font);
            }
        }
    }

}
