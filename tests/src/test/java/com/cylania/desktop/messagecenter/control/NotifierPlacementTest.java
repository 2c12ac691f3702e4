// Message center notices: a customer message's notice shows centred at the top of its window.
package com.cylania.desktop.messagecenter.control;

import com.cylania.desktop.RunningProgram;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Shows a notice the way the message center shows a customer message (top centre, 10 below the
 * top) over a window that does not sit at the screen's corner. JavaFX runs headless (Monocle).
 */
class NotifierPlacementTest {

    /**
     * Builds an 800 by 600 window at (100, 80), shows a top-centre notice 10 below its top, and
     * compares the notice's horizontal middle with the window's. With the window at x 100, its
     * middle is 100 + 800 / 2 = 500.
     */
    @Test
    void customerMessageNoticeIsCentredOnItsWindow() throws Exception {
        // Each property is set only when nothing set it before, so a platform chosen on the
        // command line wins. They must be set before startJavaFx, because the toolkit reads them
        // when it starts.
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        setIfAbsent("prism.order", "sw");
        RunningProgram.startJavaFx();

        // The stage is built, shown and hidden inside onFx's block, because JavaFX stages may only
        // be made and shown on the FX thread.
        double[] placed = RunningProgram.onFx(() -> {
            Stage owner = new Stage();
            owner.setScene(new Scene(new Pane(), 800, 600));
            owner.setX(100);
            owner.setY(80);
            owner.show();
            try {
                NotifierCell cell = new Notifier(Pos.TOP_CENTER, owner, 0, 10).show(new Label("Markets close early today"));
                // Element 0 is the notice's middle: the popup's anchor x plus half the cell's
                // preferred width. Element 1 is the window's middle.
                return new double[] {cell.getPopup().getAnchorX() + cell.getNodePrefWidth() / 2, owner.getX() + owner.getWidth() / 2};
            } finally {
                // Hiding in finally closes the window even when showing the notice throws.
                owner.hide();
            }
        });
        // The notice's middle is the window's, but for half the padding.
        assertEquals(placed[1], placed[0], Notifier.PADDING);
    }

    private static void setIfAbsent(String key, String value) {
        if (null == System.getProperty(key)) {
            System.setProperty(key, value);
        }
    }
}
