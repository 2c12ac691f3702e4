package tasty.desktop.javafx;

import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.text.HitInfo;

import tasty.javafx.control.CustomTextField;

/**
 * A {@link HackTextFieldSkin} for a {@link CustomTextField}, showing optional nodes
 * on the left and right side of the text.
 */
public class HackCustomTextFieldSkin extends HackTextFieldSkin {

    /**
     * Set when neither side node is shown, so CSS can style a plain field; both update methods
     * recompute it from the current left and right.
     */
    private static final PseudoClass HAS_NO_SIDE_NODE = PseudoClass.getPseudoClass("no-side-nodes");
    private static final PseudoClass HAS_LEFT_NODE = PseudoClass.getPseudoClass("left-node-visible");
    private static final PseudoClass HAS_RIGHT_NODE = PseudoClass.getPseudoClass("right-node-visible");

    private Node left;
    private StackPane leftPane;
    private Node right;
    private StackPane rightPane;

    private final CustomTextField control;

    /**
     * Creates a new {@code HackCustomTextFieldSkin} based on the given {@link CustomTextField}.
     * @param textField the text field this skin represents
     */
    public HackCustomTextFieldSkin(CustomTextField textField) {
        super(textField);

        control = textField;

        // Each property change rebuilds only its own side; the initial calls below cover values
        // set before the skin existed.
        registerChangeListener(textField.leftProperty(), property -> updateLeft());
        registerChangeListener(textField.rightProperty(), property -> updateRight());

        updateLeft();
        updateRight();
    }

    /**
     * Detaches the pane from the skin but keeps it in its field, so a later non-null node is put
     * back through updatePane, not createPane.
     */
    private void removeFromPane(StackPane pane, Node child) {
        if (null == pane) return;
        getChildren().remove(pane);

        if (null == child) return;
        pane.getChildren().remove(child);
    }

    /**
     * Creates an unmanaged pane containing the given child.
     * @param child the child to place into the container
     * @param style the style class of the container
     * @return StackPane the container for the child
     */
    private StackPane createPane(Node child, String style) {
        // Unmanaged so the pane's size does not feed the skin's own layout; layoutChildren
        // positions it by hand.
        StackPane pane = new StackPane(child);
        pane.setAlignment(Pos.CENTER_LEFT);
        pane.getStyleClass().add(style);
        pane.setManaged(false);

        return pane;
    }

    private void updatePane(StackPane pane, Node newChild, Node oldChild) {
        if (null != newChild && !getChildren().contains(pane)) getChildren().add(pane);
        ObservableList<Node> paneChildren = pane.getChildren();
        if (null != oldChild) paneChildren.remove(oldChild);
        if (null != newChild) paneChildren.add(newChild);
    }

    // handles nodes to be shown on the left side of the text field
    private void updateLeft() {
        Node newLeft = control.getLeft();

        // Same instance means nothing to do; this also stops the pseudo-class updates from firing
        // again.
        if (this.left == newLeft) return;

        ObservableList<Node> children = getChildren();

        // A null node removes the pane from the children but leaves leftPane set, so layout still
        // reserves its preferred width.
        if (null == newLeft) {
            // we remove pane from container
            removeFromPane(leftPane, left);
        } else if (null == leftPane) {
            // here we create the pane and containing child to the container
            leftPane = createPane(newLeft, "left-pane");

            children.add(leftPane);
        } else {
            // here we simply replace the content
            updatePane(leftPane, newLeft, left);
        }

        this.left = newLeft;

        // Runs after this.left is assigned so both pseudo-classes see the new state.
        control.pseudoClassStateChanged(HAS_LEFT_NODE, left != null);
        control.pseudoClassStateChanged(HAS_NO_SIDE_NODE, left == null && right == null);
    }

    // Handles nodes to be shown on the right side of the text field
    private void updateRight() {
        Node newRight = control.getRight();

        if (this.right == newRight) return;

        ObservableList<Node> children = getChildren();

        // Same as the left side: rightPane stays set after removal and still reserves width in
        // layout.
        if (null == newRight) {
            removeFromPane(rightPane, right);
        } else if (null == rightPane) {
            rightPane = createPane(newRight, "right-pane");

            children.add(rightPane);
        } else updatePane(rightPane, newRight, right);

        this.right = newRight;

        control.pseudoClassStateChanged(HAS_RIGHT_NODE, right != null);
        control.pseudoClassStateChanged(HAS_NO_SIDE_NODE, left == null && right == null);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // Side panes span the full height including insets, so they line up with the field border,
        // not the text area.
        double fullHeight = h + snappedTopInset() + snappedBottomInset();
        double leftWidth = (leftPane == null) ? 0.0 : snapSizeX(leftPane.prefWidth(fullHeight));
        double rightWidth = (rightPane == null) ? 0.0 : snapSizeX(rightPane.prefWidth(fullHeight));
        double textFieldStartX = snapPositionX(x) + snapSizeX(leftWidth);
        // Example: w 200, left 24, right 16 gives a text area of 160 starting at x + 24.
        double textFieldWidth = w - snapSizeX(leftWidth) - snapSizeX(rightWidth);

        // Layout the text field
        super.layoutChildren(textFieldStartX, 0.0, textFieldWidth, fullHeight);

        if (null != leftPane) {
            double leftStartX = 0.0;
            leftPane.resizeRelocate(leftStartX, 0.0, leftWidth, fullHeight);
        }

        if (null != rightPane) {
            // Starts right after the text area; with left inset 4 and w 200, right width 16 lands
            // at 188.
            double rightStartX = w - rightWidth + snappedLeftInset();
            rightPane.resizeRelocate(rightStartX, 0.0, rightWidth, fullHeight);
        }
    }

    @Override
    public HitInfo getIndex(double x, double y) {
        // Shifts the hit point past the left pane so clicks map to the right caret index; uses the
        // control height since no layout height is passed in.
        double leftWidth = (leftPane == null) ? 0.0 : snapSizeX(leftPane.prefWidth(getSkinnable().getHeight()));
        return super.getIndex(x - leftWidth, y);
    }

    @Override
    protected double computePrefWidth(double h, double topInset, double rightInset, double bottomInset, double leftInset) {
        double pw = super.computePrefWidth(h, topInset, rightInset, bottomInset, leftInset);
        double leftWidth = (leftPane == null) ? 0.0 : snapSizeX(leftPane.prefWidth(h));
        double rightWidth = (rightPane == null) ? 0.0 : snapSizeX(rightPane.prefWidth(h));
        return pw + leftWidth + rightWidth;
    }

    @Override
    protected double computePrefHeight(double w, double topInset, double rightInset, double bottomInset, double leftInset) {
        double ph = super.computePrefHeight(w, topInset, rightInset, bottomInset, leftInset);
        double leftHeight = (leftPane == null) ? 0.0 : snapSizeY(leftPane.prefHeight(-1.0));
        double rightHeight = (rightPane == null) ? 0.0 : snapSizeY(rightPane.prefHeight(-1.0));
        // The field is as tall as its tallest part, so a large side node can grow it.
        return Math.max(ph, Math.max(leftHeight, rightHeight));
    }
}
