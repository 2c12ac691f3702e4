/*
 * Shared Swing and chart helpers: fixed chart time frames, fonts loaded once when the class
 * initializes, Metal look-and-feel setup, JavaFX-to-chart color conversion, and recursive walks of
 * a component tree that apply a font or restyle combo boxes. The enum has one constant and no
 * instance state, and every member is static. The font must be loaded before the derived fonts are
 * built, and static initialization order ensures this because the static block comes before them
 * in the source.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.swing.ui.CompressibleComponent;
import com.devexperts.dxchartpro.theme.ThemeLoader;
import com.devexperts.dxchartpro.theme.color.ChartColor;
import com.cylania.dxchart.swing.CustomMetalTheme;
import com.cylania.dxchart.swing.SwingRunLoop;
import com.dxfeed.event.candle.CandlePeriod;
import com.dxfeed.event.candle.CandleType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.concurrent.Executor;

import javafx.scene.paint.Color;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum  DxChartUtil {
    $;

    public static final Executor SWING_LOOP = SwingRunLoop.INSTANCE;
    /**
     * Pairs one-minute candles with a period labelled Today; the frames below pair a candle size
     * (1 day, 1 minute, 6 hours, 1 week) with a labelled one-unit period.
     */
    public static final TimeFrame TODAY = new TimeFrame(CandlePeriod.valueOf(1, CandleType.MINUTE), new TimePeriod("Today", Calendar.HOUR_OF_DAY, 5));

    public static final TimeFrame YEAR_OF_DAYS = new TimeFrame(CandlePeriod.valueOf(1, CandleType.DAY), new TimePeriod(1, "Y", Calendar.HOUR_OF_DAY, 1));

    public static final TimeFrame DAY = new TimeFrame(CandlePeriod.valueOf(1, CandleType.MINUTE), new TimePeriod(1,"D", Calendar.HOUR_OF_DAY, 5));
    public static final TimeFrame MONTH = new TimeFrame(CandlePeriod.valueOf(6, CandleType.HOUR), new TimePeriod(1, "M", Calendar.HOUR_OF_DAY, 2));
    public static final TimeFrame YEAR_OF_WEEKS = new TimeFrame(CandlePeriod.valueOf(1, CandleType.WEEK), new TimePeriod(1, "Y", Calendar.HOUR_OF_DAY, 1));
    private static final Logger logger = LoggerFactory.getLogger(DxChartUtil.class);

    public static final Font SYSTEM_FONT = new Font("Sans", Font.PLAIN, 10);
    public static final java.awt.Font OPEN_SANS_FONT;

    static {
        java.awt.Font font;
        // The font is read through the context class loader and registered with the local graphics
        // environment so it can also be found by name; on an I/O or font format error the 10-point
        // system font is used instead.
        try (InputStream is = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("com/cylania/desktop/font/OpenSans-Semibold.ttf")) {
            font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, is);
            GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
        } catch (IOException | FontFormatException e) {
            logger.error("Failed to set font", e);
            font = SYSTEM_FONT;
        }
        OPEN_SANS_FONT = font;
    }

    public static final int CONTROL_HEIGHT = 28;
    /**
     * These derive from OPEN_SANS_FONT, so they must stay after the static block that assigns it,
     * because static initializers run in source order.
     */
    public static final java.awt.Font MINI_CHART_FONT = OPEN_SANS_FONT.deriveFont(10f);
    public static final java.awt.Font MAIN_CHART_FONT = OPEN_SANS_FONT.deriveFont(12f);

    public static void setLookAndFeel() {
        // Runs at once on the calling thread so frames created later get look-and-feel
        // decorations; the theme and look and feel are installed afterwards on the event dispatch
        // thread.
        JFrame.setDefaultLookAndFeelDecorated(true);

        SwingUtilities.invokeLater(() -> {
            try {
                // The theme is set before the look and feel is installed because MetalLookAndFeel
                // takes the current theme when it installs its defaults; reversing the order would
                // keep the previous theme.
                MetalLookAndFeel.setCurrentTheme(new CustomMetalTheme());
                UIManager.setLookAndFeel(new MetalLookAndFeel());
            } catch (UnsupportedLookAndFeelException e) {
                logger.error("Failed to Swing setLookAndFeel", e);
            }
        });
    }

    /**
     * The alpha channel is dropped; a null color falls back to the current theme's neutral color
     * instead of failing.
     */
    public static ChartColor convertColor(Color color) {
        if (null == color) {
            return ThemeLoader.getCurrentTheme().getNeutralColor();
        }
        return ChartColor.valueOf(convertColorChannel(color.getRed()), convertColorChannel(color.getGreen()), convertColorChannel(color.getBlue()));
    }

    public static int convertColorChannel(double value) {
        // Truncates a 0.0 to 1.0 JavaFX channel to the 0 to 255 range: 1.0 gives 255, 0.5 gives
        // 127 (127.5 truncated), and 0.0 gives 0.
        return (int) (value * 255);
    }

    /**
     * Recursively set font
     */
    public static void setFont(Component component, java.awt.Font font) {

        // The font is set on the component before its children, depth first, so every descendant
        // of a Container ends up with the same font.
        component.setFont(font);

        if (component instanceof Container) {
            Container container = (Container) component;
            for (Component child : container.getComponents()) {
                setFont(child, font);
            }
        }

    }

    /**
     * Wraps another renderer and gives each cell a 5-pixel empty left border, which replaces any
     * border the delegate set; the delegate must return a JComponent or the cast throws
     * ClassCastException.
     */
    public static class CustomListCellRender implements ListCellRenderer<Object> {

        private final ListCellRenderer<Object> delegate;

        public CustomListCellRender(ListCellRenderer<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JComponent cell = (JComponent) delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            cell.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
            return cell;
        }
    }

    /**
     * Set preferred height + left margin
     * @param component parent
     */
    public static void setComboBoxRender(Container component) {
        // Uses a default width of 60 pixels for combo boxes that are not CompressibleComponent.
        setComboBoxRender(component, 60);
    }

    public static void setComboBoxRender(Container component, int preferredWidth) {
        // Only direct children are scanned, and the method recurses only into JPanel children, so
        // combo boxes inside other kinds of containers stay unchanged; each call wraps the current
        // renderer again, so a second call nests a second wrapper.
        for (Component child : component.getComponents()) {
            if (child instanceof JComboBox) {
                JComboBox<Object> comboBox = (JComboBox<Object>) child;
                comboBox.setRenderer(new CustomListCellRender(comboBox.getRenderer()));
                if (comboBox instanceof CompressibleComponent) {
                    CompressibleComponent cc = (CompressibleComponent) comboBox;
                    Dimension compressedSize = cc.getCompressedSize(0);
                    compressedSize.width += 10;
                    compressedSize.height = CONTROL_HEIGHT;

                } else {
                    // Non-compressible combo boxes get a fixed preferred size, for example 60 x 28
                    // with the default width.
                    comboBox.setPreferredSize(new Dimension(preferredWidth, CONTROL_HEIGHT));
                }
            } else if (child instanceof JPanel) {
                // recursive
                setComboBoxRender((JPanel) child, preferredWidth);
            }
        }
    }
}
