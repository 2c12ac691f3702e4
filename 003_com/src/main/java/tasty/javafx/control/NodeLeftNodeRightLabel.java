/*
 * Lays out exactly two children by hand. Each node gets its preferred width and the height it
 * wants at that width. The region's preferred size is the sum of the two widths across and the
 * taller of the two heights down, plus the insets.
 */
package tasty.javafx.control;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

import javafx.scene.Node;
import javafx.scene.layout.Region;

/**
 * One row with a node at its left and another at its right, each at its preferred width and
 * centred vertically; the right node is aligned to the right edge and may overlap the left one
 * when space is short.
 */
public class NodeLeftNodeRightLabel extends Region {
	protected final Node left;
	protected final Node right;

	public NodeLeftNodeRightLabel(Node left, Node right) {
		this.left = left;
		this.right = right;
		// The label style class lets label rules in the stylesheets apply to this region.
		getStyleClass().add("label");
		getChildren().addAll(left, right);
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double leftWidth = left.prefWidth(-1);
		left.resize(leftWidth, left.prefHeight(leftWidth));
		left.setLayoutX(helper.contentX);
		LayoutUtil.verticalCenter(helper, left);

		double rightWidth = right.prefWidth(-1);
		right.resize(rightWidth, right.prefHeight(rightWidth));
		// Placed from getRightToLeftStart minus its width: a start of 200 and a width of 50 put
		// the node at x 150, wherever the left node ends.
		right.setLayoutX(helper.getRightToLeftStart() - rightWidth);
		LayoutUtil.verticalCenter(helper, right);
	}

	@Override
	protected double computePrefWidth(double height) {
		// Width -1 asks each child for its unconstrained preferred width; the sum adds no gap, so
		// at this width the two nodes touch.
		return snappedLeftInset() + left.prefWidth(-1) + right.prefWidth(-1) + snappedRightInset();
	}

	@Override
	protected double computePrefHeight(double width) {
		return snappedTopInset() + Math.max(left.prefHeight(-1), right.prefHeight(-1)) + snappedBottomInset();
	}
}
