/*
 * Holds shared constants and helpers for charts embedded as Swing components: preset time frames
 * pairing a candle period with a display period, fonts, a fixed control height, look-and-feel
 * setup, conversion of JavaFX colours to chart colours, and recursive walks over Swing component
 * trees. The static initializer loads a bundled TrueType font once, when the class is first
 * initialized, and falls back to a plain system font if loading fails. Both chart fonts are then
 * derived from whichever font was chosen. The enum has a single constant and every member is
 * static, so callers use the type directly.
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

@SuppressWarnings({"unused", "JavadocReference"})
public enum DxChartUtil {
    // Sole constant; no helper here reads instance state.
    $;

    // The same executor as SwingRunLoop.INSTANCE, exposed here so chart code can submit work to
    // the Swing side through this class.
    public final static Executor SWING_LOOP = SwingRunLoop.INSTANCE;

    // Each preset pairs a candle aggregation (one minute, one day, six hours, one week) with the
    // period shown; TODAY and DAY both use one-minute candles but differ in their period.
    public static final TimeFrame TODAY = new TimeFrame(CandlePeriod.valueOf(1, CandleType.MINUTE),
            new TimePeriod("Today", 11, 5));
    public static final TimeFrame YEAR_OF_DAYS = new TimeFrame(CandlePeriod.valueOf(1, CandleType.DAY),
            new TimePeriod(1, "Y", 11, 1));
    public static final TimeFrame DAY = new TimeFrame(CandlePeriod.valueOf(1, CandleType.MINUTE),
            new TimePeriod(1, "D", 11, 5));
    public static final TimeFrame MONTH = new TimeFrame(CandlePeriod.valueOf(6, CandleType.HOUR),
            new TimePeriod(1, "M", 11, 2));
    public static final TimeFrame YEAR_OF_WEEKS = new TimeFrame(CandlePeriod.valueOf(1, CandleType.WEEK),
            new TimePeriod(1, "Y", 11, 1));

    private static final Logger logger = LoggerFactory.getLogger(DxChartUtil.class);

    // Fallback when the bundled font cannot be read; at size 10 it matches the size later used for
    // the mini chart font.
    public static final Font SYSTEM_FONT = new Font("Sans", Font.PLAIN, 10);
    public static final Font OPEN_SANS_FONT;
    // Height given to combo boxes by setComboBoxRender, in both of its sizing branches.
    public static final int CONTROL_HEIGHT = 28;
    // Both chart fonts are assigned in the static block below, at 10 and 12 points.
    public static final Font MINI_CHART_FONT;
    public static final Font MAIN_CHART_FONT;

    static {
        Font openSansFont;
        try {
            // The resource is resolved through the context class loader of the thread that
            // triggers class initialization.
            ClassLoader classloader = Thread.currentThread().getContextClassLoader();
            // The try-with-resources block closes the stream once the font has been read from it.
            try (InputStream is = classloader.getResourceAsStream("com/cylania/desktop/font/OpenSans-Semibold.ttf")) {
                openSansFont = Font.createFont(Font.TRUETYPE_FONT, is);
                // Registering makes the font available by family name to other components, not
                // only through this Font object.
                GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(openSansFont);
            }
        } catch (IOException | FontFormatException e) {
            logger.error("Failed to set font", e);
            // An unreadable or malformed font file falls back to the plain system font, so the
            // final field is still assigned on these failures.
            openSansFont = SYSTEM_FONT;
        }
        OPEN_SANS_FONT = openSansFont;

        // deriveFont(float) keeps family and style and changes only the point size; after the
        // fallback these are resized copies of SYSTEM_FONT.
        MINI_CHART_FONT = OPEN_SANS_FONT.deriveFont(10f);
        MAIN_CHART_FONT = OPEN_SANS_FONT.deriveFont(12f);
    }

    public static void setLookAndFeel() {
        // Runs on the calling thread and affects frames created afterwards, which then take their
        // decorations from the look-and-feel.
        JFrame.setDefaultLookAndFeelDecorated(true);
        // The theme and look-and-feel are installed later through invokeLater, so this method
        // returns before they take effect.
        SwingUtilities.invokeLater(() -> {
            try {
                // The theme must be set before the look-and-feel is installed, because
                // MetalLookAndFeel reads the current theme at installation.
                MetalLookAndFeel.setCurrentTheme(new CustomMetalTheme());
                UIManager.setLookAndFeel(new MetalLookAndFeel());
            } catch (UnsupportedLookAndFeelException e) {
                logger.error("Failed to Swing setLookAndFeel", e);
            }
        });
    }

    // Scales each JavaFX channel from 0.0–1.0 to 0–255 and drops alpha; a null colour yields the
    // current theme's neutral colour instead of failing.
    public static ChartColor convertColor(Color color) {
        if(null == color) {
            return ThemeLoader.getCurrentTheme().getNeutralColor();
        }
        return ChartColor.valueOf(convertColorChannel(color.getRed()),
                convertColorChannel(color.getGreen()), convertColorChannel(color.getBlue()));
    }

    // Truncates rather than rounds: 1.0 gives 255, 0.5 gives 127 (127.5 truncated), and 0.999
    // gives 254.
    public static int convertColorChannel(double value) {
        return (int) (value * 255.0);
    }

    // Wraps another renderer and gives every returned cell a 5-pixel empty left border, keeping
    // the wrapped renderer's content and colours.
    public static class CustomListCellRender implements ListCellRenderer<Object> {
        private final ListCellRenderer<Object> delegate;

        public CustomListCellRender(ListCellRenderer<Object> delegate){
            this.delegate = delegate;
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The cast assumes the wrapped renderer returns a JComponent, because setBorder needs
            // one; the new border replaces any border that renderer set.
            JComponent cell = (JComponent) delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            cell.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
            return cell;
        }
    }

    // Uses 60 as the preferred width for plain combo boxes.
    public static void setComboBoxRender(Container component) {
        setComboBoxRender(component, 60);
    }

    // Checks the direct children of component: each combo box gets a wrapped renderer and a size,
    // and each JPanel is searched recursively; other kinds of container are not entered.
    public static void setComboBoxRender(Container component, int preferredWidth) {
        for (Component child : component.getComponents()) {
            if (child instanceof JComboBox) {
                @SuppressWarnings("unchecked") JComboBox<Object> comboBox = (JComboBox<Object>) child;
                @SuppressWarnings("unchecked") ListCellRenderer<Object> listRender = (ListCellRenderer<Object>) comboBox.getRenderer();
                // Calling this twice on the same tree wraps the renderer again, but the borders do
                // not stack because the outer wrapper sets its border rather than adding one.
                comboBox.setRenderer(new CustomListCellRender(listRender));
                if (comboBox instanceof CompressibleComponent) {
                    // For compressible combo boxes, the Dimension returned for argument 0 is
                    // widened by 10 and given CONTROL_HEIGHT, and no preferred size is set.
                    Dimension compressedSize = ((CompressibleComponent) comboBox).getCompressedSize(0);
                    compressedSize.width += 10;
                    compressedSize.height=CONTROL_HEIGHT;
                }else {
                    comboBox.setPreferredSize(new Dimension(preferredWidth, CONTROL_HEIGHT));
                }
            }else if (child instanceof JPanel) {
                setComboBoxRender((JPanel) child, preferredWidth);
            }
        }
    }

    // Applies the font depth-first to component and to every descendant reachable through
    // Container children; unlike setComboBoxRender, it enters any Container.
    public static void setFont(Component component, Font font){
        component.setFont(font);
        if(component instanceof Container){
            for(Component child : ((Container)component).getComponents()){
                setFont(child, font);
            }
        }
    }
}
