/*
 * Places a flag node beside a target node. The flag is added, unmanaged, to the nearest Pane among
 * the target's parent, grandparent and great-grandparent, and its layout position comes from a
 * FlagPosition. applyDecoration adds the flag once and positions it; for a Control flag it waits
 * for the skin before the first sizing. removeDecoration takes the flag out of the same pane.
 * Positioning uses the target's layout bounds, falls back to the pane's preferred size, and
 * retries once when the target has no size yet.
 */
package com.cylania.javafx.validation;

import com.cylania.javafx.util.ObservableUtil;
import com.cylania.javafx.util.PosUtil;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Control;
import javafx.scene.layout.Pane;

import org.controlsfx.control.decoration.Decoration;

public class FlagDecoration extends Decoration {
    private final Node flag;
    private final FlagPosition flagPosition;

    public FlagDecoration(Node flag, FlagPosition flagPosition) {
        this.flag = flag;
        // Being unmanaged, the flag is neither resized nor moved by the pane's layout pass; its
        // size comes from autosize and its place from the layoutX/Y set here.
        flag.setManaged(false); //updateGraphicPosition manages layout

        this.flagPosition = flagPosition;
    }

    @Override
    public Node applyDecoration(Node targetNode) {
        Pane pane = findPane(targetNode.getParent());
        // Without a pane nothing is added and the target is left undecorated.
        if (null == pane) { //we need a pane to attach the flag to
            return null;
        }

        // On a repeat apply the attached flag is only repositioned, so it is never added to the
        // pane twice.
        if (!pane.getChildren().contains(flag)) {
            //once the *control* inside the flag initializes its skin, both width and height will be defined
            pane.getChildren().add(flag);
            if (flag instanceof Control) {
                Control control = (Control)flag;
                ObservableUtil.once(control.skinProperty(), (crtl) -> {
                    // autosize runs before positioning so the anchor math uses the flag's real
                    // size.
                    flag.autosize();
                    updateGraphicPosition(pane, targetNode);
                });
            } else {
                // Non-control flags are positioned at once with whatever size they already have.
                updateGraphicPosition(pane, targetNode);
            }
        } else {
            updateGraphicPosition(pane, targetNode);
        }

        // The flag is attached to the pane directly, so no node is handed back to the decoration
        // framework.
        return null;
    }

    /**
     * Searches at most three levels upward and returns the first Pane found, or null; it expects a
     * non-null parent, since getParent is called on it whenever it is not a Pane.
     */
    public static Pane findPane(Parent parent) {
        if (parent instanceof Pane) {
            return (Pane)parent;
        }

        Parent grandparent = parent.getParent();
        if (grandparent instanceof Pane) {
            return (Pane)grandparent;
        }

        if (null != grandparent && grandparent.getParent() instanceof Pane) {
            return (Pane)grandparent.getParent();
        }

        return null;
    }

    @Override
    public void removeDecoration(Node targetNode) {
        // Uses the same search as applyDecoration so it reaches the pane the flag was added to.
        Pane parent = findPane(targetNode.getParent());
        if (null != parent) {
            if (parent.getChildren().contains(flag)) {
                parent.getChildren().remove(flag);
            }
        }
    }

    private void updateGraphicPosition(final Pane parent, final Node targetNode) {
        final Bounds targetBounds = targetNode.getLayoutBounds();
        double targetWidth = targetBounds.getWidth();
        if (targetWidth <= 0) { //target width may be 0.0 if it didn't initialize
            targetWidth = parent.prefWidth(-1);
        }
        double targetHeight = targetBounds.getHeight();
        if (targetHeight <= 0) { //target height may be 0.0 if it didn't initialize
            targetHeight = parent.prefHeight(-1);
        }

        //If the target node has 0 width and 0 height,
        //check back later once layout finishes, because
        //we can't do centered/relative positioning without a size reference
        if (targetWidth <= 0 && targetHeight <= 0) {
            // The listener removes itself on the first bounds change, so the recalculation runs
            // once; positioning below still runs now with the fallback sizes.
            targetNode.layoutBoundsProperty().addListener(new ChangeListener<Bounds>() {
                @Override
                public void changed(ObservableValue<? extends Bounds> observable, Bounds oldValue, Bounds newValue) {
                    targetNode.layoutBoundsProperty().removeListener(this);
                    updateGraphicPosition(parent, targetNode);
                }
            });
        }
        // The anchor offset from PosUtil.calcOffset gets the FlagPosition gap added; with RIGHT
        // the flag moves a further 5 units to the right.
        final Point2D offset = PosUtil.calcOffset(parent, targetNode, flagPosition.getTargetAnchor(), flag, flagPosition.getFlagAnchor());
        flag.setLayoutX(offset.getX() + flagPosition.getOffsetX());
        flag.setLayoutY(offset.getY() + flagPosition.getOffsetY());
    }
}
