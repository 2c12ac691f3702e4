/*
 * A region with the label style class that draws header text at the left and a given node at the
 * right of the content area, both vertically centered.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public class TextLeftNodeRightLabel extends Region {
	private final Text headerText;
	protected final Node right;

	public TextLeftNodeRightLabel(String header, Node right) {
		this.headerText = new PlainText();
		getStyleClass().add("label");
		this.right = right;
		headerText.setText(header);
		headerText.setTextOrigin(VPos.TOP);
		// With the text origin at TOP, a Text node's layoutY marks the top of its glyphs instead
		// of its baseline.
		if(right instanceof Text) ((Text) right).setTextOrigin(VPos.TOP);
		getChildren().addAll(headerText, right);
	}

	/**
	 * Changes the header text at the left.
	 */
	public void setText(String header) {
		headerText.setText(header);
		requestLayout();
	}

	public String getText() {
		return headerText.getText();
	}

	@Override protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		headerText.setLayoutX(helper.contentX);
		LayoutUtil.verticalCenter(helper, headerText);
		double textWidth = right.prefWidth(-1);
		right.setLayoutX(helper.getContentX() + helper.getContentWidth() - textWidth);
		LayoutUtil.verticalCenter(helper, right);
		// The right node is right-aligned at its preferred width. For example, content starting at
		// x 5 and 200 wide, with a preferred width of 50, puts the node at x 155. A plain Text is
		// not resizable, so resize has no effect on it.
		right.resize(textWidth, getHeight());
	}
}
