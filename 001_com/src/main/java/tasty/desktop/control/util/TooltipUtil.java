/*
 * Creates tooltips with a half-second show delay, and can attach to a Labeled a tooltip that
 * mirrors its text and is installed only while that text does not fit. setupTooltip wires an
 * updater to text, font and width changes. The updater compares the control's width with
 * calcPrefWidth and installs or uninstalls the tooltip.
 */
package tasty.desktop.control.util;

import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.collections.ObservableMap;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;
import javafx.util.Duration;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.TextUtil;

public enum TooltipUtil {
    $;

    public static final Duration DELAY = Duration.millis(500);

    public static Tooltip createTooltip() {
        return createTooltip(null);
    }

    public static Tooltip createTooltip(String text) {
        Tooltip tooltip = new Tooltip(text);
        tooltip.setShowDelay(DELAY);
        // INDEFINITE keeps the tooltip up for as long as the pointer stays over the node.
        tooltip.setShowDuration(Duration.INDEFINITE);
        return tooltip;
    }

    public static <T extends Labeled> T setupTooltip(T labeled) {
        Tooltip tooltip = createTooltip();
        tooltip.textProperty().bind(labeled.textProperty());
        JavaFxLoopUpdater dynamicTooltipUpdater = JavaFxLoopUpdater.createScheduleOnce()
                .on(labeled.textProperty())
                .on(labeled.fontProperty())
                .on(labeled.widthProperty())
                .thenRun(() -> {
                    // Installed only when the control is narrower than its content: width 100
                    // against a needed 110 installs it, while width 120 removes it.
                    if (labeled.getWidth() < calcPrefWidth(labeled)) {
                        Tooltip.install(labeled, tooltip);
                    } else {
                        Tooltip.uninstall(labeled, tooltip);
                    }
                });
        // Storing both objects in the control's properties keeps them reachable from the control
        // under fixed keys for as long as the control lives.
        ObservableMap<Object, Object> properties = labeled.getProperties();
        properties.put("TW_DYNAMIC_TOOLTIP_UPDATER", dynamicTooltipUpdater);
        properties.put("TW_DYNAMIC_TOOLTIP", tooltip);

        return labeled;
    }

    /**
     * Adds the text width and the left and right insets, plus the graphic width and gap when a
     * graphic is shown; text 80, insets 5 and 5, icon 16 and gap 4 give 110. Graphic-only display
     * or empty text returns 0, so the tooltip is never installed then.
     */
    private static double calcPrefWidth(Labeled labeled) {
        if (labeled.getContentDisplay() != ContentDisplay.GRAPHIC_ONLY && !StringUtil.isEmpty(labeled.getText())) {
            Insets insets = labeled.getInsets();
            double textWidth = TextUtil.calcWidth(labeled.getFont(), labeled.getText()) + insets.getLeft() + insets.getRight();
            double graphicWidth = 0.0;
            if (labeled.getGraphic() != null && labeled.getContentDisplay() != ContentDisplay.TEXT_ONLY) {
                graphicWidth = labeled.getGraphic().getLayoutBounds().getWidth() + labeled.getGraphicTextGap();
            }
            return textWidth + graphicWidth;
        } else {
            return 0.0;
        }
    }
}
