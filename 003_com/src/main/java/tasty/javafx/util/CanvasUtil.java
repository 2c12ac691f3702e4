/*
 * Static helpers that draw over a canvas's full width and height, or build a rounded-rectangle
 * path on a graphics context.
 */
package tasty.javafx.util;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

/**
 * Drawing helpers for canvases.
 */
public final class CanvasUtil {
    private CanvasUtil() {
    }

    /**
     * Clears the whole canvas to transparent.
     */
    public static void clearAll(Canvas canvas) {
        canvas.getGraphicsContext2D().clearRect(0, 0, canvas.getWidth(), canvas.getHeight());
    }

    /**
     * Fills the whole canvas with the context's current fill.
     */
    public static void fillAll(Canvas canvas) {
        canvas.getGraphicsContext2D().fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
    }

    /**
     * Starts a new path that is the outline of a rectangle with rounded corners of the given
     * radius; the caller fills or strokes it.
     */
    public static void roundedRectangle(GraphicsContext context, double x, double y, double width, double height, double radius) {
        final double right = x + width;
        final double bottom = y + height;
        context.beginPath();
        // The path starts on the top edge, one radius in from the left. Going clockwise, each
        // arcTo draws a straight edge up to the next corner's tangent point and rounds that
        // corner, and closePath joins the end of the last arc back to this start.
        context.moveTo(x + radius, y);
        context.arcTo(right, y, right, bottom, radius);
        context.arcTo(right, bottom, x, bottom, radius);
        context.arcTo(x, bottom, x, y, radius);
        context.arcTo(x, y, right, y, radius);
        context.closePath();
    }
}
