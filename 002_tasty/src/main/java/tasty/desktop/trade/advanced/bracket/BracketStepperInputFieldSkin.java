/*
 * Text field skin that places optional left and right nodes, each wrapped in its own StackPane,
 * before the editable text. Listeners on the control's left and right properties call updateLeft
 * and updateRight, which create, swap or detach the panes and set pseudo classes on the control.
 * Layout, hit testing and preferred size all subtract or add the widths of both panes. Both panes
 * sit left of the text, left pane first and right pane next to it.
 */
package tasty.desktop.trade.advanced.bracket;

import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.text.HitInfo;

import tasty.desktop.javafx.HackTextFieldSkin;
import tasty.javafx.control.CustomTextField;

/**
 * Skin for a {@link CustomTextField} with optional left and right nodes
 */
public class BracketStepperInputFieldSkin extends HackTextFieldSkin {

    /**
     * Set on the control so CSS can style by which side nodes exist. no-side-nodes is true only
     * while both cached nodes are null.
     */
    private static final PseudoClass HAS_NO_SIDE_NODE = PseudoClass.getPseudoClass("no-side-nodes");
    private static final PseudoClass HAS_LEFT_NODE = PseudoClass.getPseudoClass("left-node-visible");
    private static final PseudoClass HAS_RIGHT_NODE =
            PseudoClass.getPseudoClass("right-node-visible");

    /**
     * The last nodes applied, compared by identity so repeated values are ignored. Each pane is
     * created on the first non-null node and the field keeps it afterwards, even while it is
     * detached.
     */
    private Node left;
    private StackPane leftPane;
    private Node right;
    private StackPane rightPane;

    private final CustomTextField control;

    public BracketStepperInputFieldSkin(CustomTextField control) {
        super(control);

        this.control = control;

        // Adds the style class to the control itself, so every field using this skin picks up the
        // bracket stepper styling.
        control.getStyleClass().add("bracket-order-entry-stepper-input");

        // Monitor the left and right properties and update the panes on any change
        registerChangeListener(control.leftProperty(), property -> updateLeft());
        // The listeners fire only on later changes.
        registerChangeListener(control.rightProperty(), property -> updateRight());

        // Syncs with any left or right node already set before the skin was attached.
        updateLeft();
        updateRight();
    }

    /**
     * Detaches the pane from the skin and the old child from the pane, but leaves the pane field
     * set. A later non-null node therefore goes through updatePane, which re-adds the pane.
     */
    private void removeFromPane(StackPane pane, Node child) {
        if (null == pane) {
            return;
        }
        getChildren().remove(pane);
        if (null != child) {
            pane.getChildren().remove(child);
        }
    }

    /**
     * The pane is unmanaged so the skin's default layout ignores it; layoutChildren sizes and
     * positions it explicitly.
     */
    private StackPane createPane(Node child, String style) {
        final StackPane pane = new StackPane(child);
        pane.setAlignment(Pos.CENTER_LEFT);
        pane.getStyleClass().add(style);
        pane.setManaged(false);
        pane.setPadding(Insets.EMPTY);
        return pane;
    }

    /**
     * Swaps the pane's child and re-adds the pane to the skin if an earlier removal detached it. A
     * null new child only removes the old one.
     */
    private void updatePane(StackPane pane, Node newChild, Node oldChild) {
        final ObservableList<Node> paneChildren = pane.getChildren();
        if (null != oldChild) {
            paneChildren.remove(oldChild);
        }
        if (null != newChild) {
            // Add the node
            paneChildren.add(newChild);
            if (!getChildren().contains(pane)) {
                getChildren().add(pane);
            }
        }
    }

    /**
     * Handles three cases: a null node detaches, the first node creates the pane, and a
     * replacement node swaps the pane's child. The cache and pseudo classes are updated after
     * each.
     */
    private void updateLeft() {
        final Node newLeft = control.getLeft();

        if (left == newLeft) {
            // No change
            return;
        }

        final ObservableList<Node> children = getChildren();

        // Null means the side node was cleared.
        if (null == newLeft) {
            // Remove the node
            removeFromPane(leftPane, left);
        } else if (null == leftPane) {
            // New (First) left node. Create the pane
            leftPane = createPane(newLeft, "left-pane");
            children.add(leftPane);
        } else {
            // Update left pane
            updatePane(leftPane, newLeft, left);
        }

        left = newLeft;
        // The combined no-side-nodes state is recomputed from both cached nodes.
        control.pseudoClassStateChanged(HAS_LEFT_NODE, left != null);
        control.pseudoClassStateChanged(HAS_NO_SIDE_NODE, left == null && right == null);
    }

    /**
     * Mirrors updateLeft for the right node and its right-pane pane.
     */
    private void updateRight() {
        final Node newRight = control.getRight();

        if (right == newRight) {
            // No change
            return;
        }

        final ObservableList<Node> children = getChildren();

        if (null == newRight) {
            // Remove the node
            removeFromPane(rightPane, right);
        } else if (null == rightPane) {
            // New (First) right node. Create the pane
            rightPane = createPane(newRight, "right-pane");
            children.add(rightPane);
        } else {
            // Update right pane
            updatePane(rightPane, newRight, right);
        }

        right = newRight;
        control.pseudoClassStateChanged(HAS_RIGHT_NODE, right != null);
        control.pseudoClassStateChanged(HAS_NO_SIDE_NODE, left == null && right == null);
    }

    /**
     * Restores the insets to get the full skin height, then gives the text the width left after
     * both panes. For example, with x 5, a left pane 20 wide and a right pane 15 wide, the text
     * starts at 40 with w minus 35, the left pane at 5 and the right pane at 25.
     */
    @Override
    protected void layoutChildren(final double x, final double y, final double w, final double h) {

        // Calculate preferred size of left and right boxes
        final double fullHeight = h + snappedTopInset() + snappedBottomInset();

        final double leftWidth = leftPane == null? 0 : snapSizeX(leftPane.prefWidth(fullHeight));
        final double rightWidth = rightPane == null? 0 : snapSizeX(rightPane.prefWidth(fullHeight));

        // Shift the text past both panes
        final double textFieldStartX = snapPositionX(x + leftWidth + rightWidth);
        final double textFieldWidth = w - snapSizeX(leftWidth) - snapSizeX(rightWidth);

        // Let HackTextFieldSkin handle the layout
        super.layoutChildren(textFieldStartX, 0D, textFieldWidth, fullHeight);

        // offset the panes
        double offsetX = snapPositionX(x);

        if (leftPane != null) {
            leftPane.resizeRelocate(offsetX, 0D, leftWidth, fullHeight);
            offsetX = offsetX + leftWidth;
        }

        if (rightPane != null) {
            rightPane.resizeRelocate(offsetX, 0D, rightWidth, fullHeight);
        }
    }

    /**
     * Converts the click x into text coordinates by removing both pane widths, measured at the
     * skinnable's current height.
     */
    @Override
    public HitInfo getIndex(final double x, final double y) {
        // Adjust the x by the size of the left and right panes
        final double height = getSkinnable().getHeight();
        final double leftWidth = leftPane == null? 0 : snapSizeX(leftPane.prefWidth(height));
        final double rightWidth = rightPane == null? 0 : snapSizeX(rightPane.prefWidth(height));

        return super.getIndex(x - leftWidth - rightWidth, y);
    }

    /**
     * Preferred width is the text field's width plus both pane widths, with a missing pane
     * counting as 0.
     */
    @Override
    protected double computePrefWidth(double h, double topInset, double rightInset, double bottomInset, double leftInset) {
        double pw = super.computePrefWidth(h, topInset, rightInset, bottomInset, leftInset);

        // Add the widths for the left and right nodes
        final double leftWidth = leftPane == null? 0 : snapSizeX(leftPane.prefWidth(h));
        final double rightWidth = rightPane == null? 0 : snapSizeX(rightPane.prefWidth(h));

        return pw + leftWidth + rightWidth;
    }

    /**
     * Preferred height is the tallest of the text field and the two panes.
     */
    @Override
    protected double computePrefHeight(double w, double topInset, double rightInset, double bottomInset, double leftInset) {
        final double ph = super.computePrefHeight(w, topInset, rightInset, bottomInset, leftInset);

        final double leftHeight = leftPane == null ? 0 : snapSizeY(leftPane.prefHeight(-1));
        final double rightHeight = rightPane == null ? 0 : snapSizeY(rightPane.prefHeight(-1));

        return Math.max(ph, Math.max(leftHeight, rightHeight));
    }
}
