/*
 * Adds side nodes to a text field skin, placing the control's left and right nodes in their own
 * unmanaged StackPanes beside the text. Listeners on the control's left and right properties run
 * updateLeft and updateRight, which create, refill or detach the matching pane and then set
 * pseudo-classes on the control. The pane widths feed layoutChildren, getIndex and
 * computePrefWidth in the same way, so layout, caret hit-testing and sizing all agree. The left
 * pane sits at the start, the right pane follows directly after it, and the text takes the
 * remaining width after both.
 */
package tasty.desktop.trade.bracket;

import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.text.HitInfo;

import tasty.desktop.javafx.HackTextFieldSkin;
import tasty.javafx.control.CustomTextField;

/**
 * A text field skin which decorates the text field with nodes on the left and nodes on the right
 */
public class BracketStepperInputFieldSkin extends HackTextFieldSkin {

    /**
     * Each of these pseudo-classes is toggled on the control itself; no-side-nodes is on only
     * while both the left and right nodes are null.
     */
    private static final PseudoClass HAS_NO_SIDE_NODE = PseudoClass.getPseudoClass("no-side-nodes");
    private static final PseudoClass HAS_LEFT_NODE = PseudoClass.getPseudoClass("left-node-visible");
    private static final PseudoClass HAS_RIGHT_NODE = PseudoClass.getPseudoClass("right-node-visible");

    /**
     * The side nodes last applied, compared by identity with the control's current values; each
     * pane is created on the first non-null node and kept afterwards.
     */
    private Node left;
    private StackPane leftPane;
    private Node right;
    private StackPane rightPane;
    private final CustomTextField control;

    public BracketStepperInputFieldSkin(CustomTextField control) {
        super(control);
        this.control = control;
        control.getStyleClass().add("bracket-order-entry-stepper-input");
        // Change listeners fire only on later changes, so the two direct calls below apply
        // whatever nodes the control already holds.
        registerChangeListener(control.leftProperty(), property -> updateLeft());
        registerChangeListener(control.rightProperty(), property -> updateRight());
        updateLeft();
        updateRight();
    }

    /**
     * Detaches the whole pane from the skin but keeps the pane object, so a later non-null node is
     * added back into the same pane by updatePane, which attaches the pane again.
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
     * The pane is unmanaged, so only the resizeRelocate calls in layoutChildren size and place it.
     */
    private StackPane createPane(Node child, final String style) {
        final StackPane pane = new StackPane(child);
        pane.setAlignment(Pos.CENTER_LEFT);
        pane.getStyleClass().add(style);
        pane.setManaged(false);
        return pane;
    }

    /**
     * Called only with a non-null new child, so the pane always ends up attached; this re-adds a
     * pane that removeFromPane had detached.
     */
    private void updatePane(StackPane pane, Node newChild, Node oldChild) {
        final ObservableList<Node> paneChildren = pane.getChildren();
        if (null != oldChild) {
            paneChildren.remove(oldChild);
        }
        if (null != newChild) {
            paneChildren.add(newChild);
            if (!getChildren().contains(pane)) {
                getChildren().add(pane);
            }
        }
    }

    private void updateLeft() {
        final Node newLeft = control.getLeft();
        // An identical node needs no work, and the pseudo-classes are left as they are.
        if (left == newLeft) {
            return;
        }

        final ObservableList<Node> children = getChildren();
        // A null node detaches the pane, a first non-null node creates it, and a replacement swaps
        // the child inside the existing pane.
        if (null == newLeft) {
            removeFromPane(leftPane, left);
        } else if (null == leftPane) {
            leftPane = createPane(newLeft, "left-pane");
            children.add(leftPane);
        } else {
            updatePane(leftPane, newLeft, left);
        }

        left = newLeft;
        control.pseudoClassStateChanged(HAS_LEFT_NODE, null != left);
        // Recomputed in both update methods because either side can be the one that changes last.
        control.pseudoClassStateChanged(HAS_NO_SIDE_NODE, null == left && null == right);
    }

    private void updateRight() {
        final Node newRight = control.getRight();
        if (right == newRight) {
            return;
        }

        final ObservableList<Node> children = getChildren();
        if (null == newRight) {
            removeFromPane(rightPane, right);
        } else if (null == rightPane) {
            rightPane = createPane(newRight, "right-pane");
            children.add(rightPane);
        } else {
            updatePane(rightPane, newRight, right);
        }

        right = newRight;
        control.pseudoClassStateChanged(HAS_RIGHT_NODE, null != right);
        control.pseudoClassStateChanged(HAS_NO_SIDE_NODE, null == left && null == right);
    }

    @Override
    protected void layoutChildren(final double x, final double y, final double w, final double h) {
        // Panes and text span the full height including the insets, which is why the text layout
        // below starts at y 0.
        final double fullHeight = h + snappedTopInset() + snappedBottomInset();
        final double leftWidth = leftPane == null ? 0 : snapSizeX(leftPane.prefWidth(fullHeight));
        final double rightWidth = rightPane == null ? 0 : snapSizeX(rightPane.prefWidth(fullHeight));
        // Example: w 100, left pref width 20, right 15 gives text starting at x+35 with width 65.
        final double textFieldStartX = snapPositionX(x + leftWidth + rightWidth);
        final double textFieldWidth = w - snapSizeX(leftWidth) - snapSizeX(rightWidth);

        super.layoutChildren(textFieldStartX, 0, textFieldWidth, fullHeight);

        // The left pane occupies x to x+20 and the right pane x+20 to x+35 in that example, both
        // before the text.
        double offsetX = snapPositionX(x);
        if (leftPane != null) {
            leftPane.resizeRelocate(offsetX, 0, leftWidth, fullHeight);
            offsetX += leftWidth;
        }

        if (rightPane != null) {
            rightPane.resizeRelocate(offsetX, 0, rightWidth, fullHeight);
        }
    }

    @Override
    public HitInfo getIndex(final double x, final double y) {
        // The mouse x is shifted by the same two pane widths that layoutChildren uses, so the hit
        // index matches text drawn after both panes.
        double height = getSkinnable().getHeight();
        final double leftWidth = leftPane == null ? 0 : snapSizeX(leftPane.prefWidth(height));
        final double rightWidth = rightPane == null ? 0 : snapSizeX(rightPane.prefWidth(height));
        return super.getIndex(x - leftWidth - rightWidth, y);
    }

    @Override
    protected double computePrefWidth(
            final double h, final double topInset, final double rightInset, final double bottomInset,
            final double leftInset) {
        // The widths of both panes are added to the text field's own preferred width.
        final double pw = super.computePrefWidth(h, topInset, rightInset, bottomInset, leftInset);
        final double leftWidth = leftPane == null ? 0 : snapSizeX(leftPane.prefWidth(h));
        final double rightWidth = rightPane == null ? 0 : snapSizeX(rightPane.prefWidth(h));
        return pw + leftWidth + rightWidth;
    }

    @Override
    protected double computePrefHeight(
            final double w, final double topInset, final double rightInset, final double bottomInset,
            final double leftInset) {
        final double ph = super.computePrefHeight(w, topInset, rightInset, bottomInset, leftInset);
        // Passing -1 asks for the height with no width constraint; the result is the tallest of
        // the text and the two panes.
        final double leftHeight = leftPane == null ? 0 : snapSizeY(leftPane.prefHeight(-1));
        final double rightHeight = rightPane == null ? 0 : snapSizeY(rightPane.prefHeight(-1));
        return Math.max(ph, Math.max(leftHeight, rightHeight));
    }
}
