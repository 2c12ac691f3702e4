/*
 * Lets a node drag its window. The press records the stage's offset from the pointer, and each
 * drag moves the stage so that offset is kept.
 */
package com.cylania.javafx.util;

import javafx.scene.Node;
import javafx.stage.Stage;

public final class DraggingUtil {
    private DraggingUtil() {
    }

    public static void setupStageDragging(Stage stage, Node node) {
        final double[] dragStartAt = new double[2];
        node.setOnMousePressed(event -> {
            event.consume();
            // For example, a stage at x 100 pressed at screen x 130 stores -30, so dragging to 200
            // puts the stage at 170.
            dragStartAt[0] = stage.getX() - event.getScreenX();
            dragStartAt[1] = stage.getY() - event.getScreenY();
        });

        node.setOnMouseDragged(event -> {
            event.consume();
            stage.setX(event.getScreenX() + dragStartAt[0]);
            stage.setY(event.getScreenY() + dragStartAt[1]);
        });
    }
}
