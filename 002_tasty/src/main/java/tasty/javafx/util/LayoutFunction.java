/*
 * Enum of layout strategies whose single constant stacks children down a region's content box
 * through an insets helper. It returns the final y so the caller can size the region or place what
 * follows.
 */
package tasty.javafx.util;

import com.cylania.javafx.util.InsetsHelper;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Region;

/**
 * Lays a list of children out in a region's content box, one after another with a gap between
 * them.
 */
public enum LayoutFunction {
    /**
     * Stacks the children down from the content top, each as wide as the content and as high as
     * it prefers for that width; returns the bottom edge of the last one.
     */
    TOP_TO_BOTTOM {
        @Override
        public double apply(Region parent, List<? extends Node> children, double gap) {
            final InsetsHelper helper = InsetsHelper.create(parent);
            double y = helper.contentY;
            for (int i = 0; i < children.size(); i++) {
                // The gap goes only between children, so n children add n - 1 gaps. With no
                // children the content top itself is returned.
                if (i > 0) {
                    y += gap;
                }
                y = helper.topToBottom(children.get(i), y);
            }
            return y;
        }
    };

    public abstract double apply(Region parent, List<? extends Node> children, double gap);
}
