/*
 * Draws the sign-out icon from two SVG paths drawn for a 102 by 108 box, and scales the whole
 * region so the drawing fills the width and height that layout gives it. The translation bound to
 * each scale comes from LayoutUtil, which uses the same base size.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

public class SignOutIcon extends Region {

	public static final String CSS_CLASS = "sign-out-icon";
	private static final double BASE_HEIGHT = 108;
	private static final double BASE_WIDTH = 102;

	private final SVGPath path;
	private final SVGPath outerPath;

	public SignOutIcon() {
		path  = NodeUtil.addStyleClass(SvgPathContent.signOutInner.createShape(),  "sign-out-icon-path");
		outerPath = NodeUtil.addStyleClass(SvgPathContent.signOutOuter.createShape(), "sign-out-icon-path");
		getStyleClass().add(CSS_CLASS);

		// A width of 51 gives scaleX 0.5; width and height scale independently, so the icon can
		// stretch.
		scaleXProperty().bind(Bindings.divide(widthProperty(), BASE_WIDTH));
		scaleYProperty().bind(Bindings.divide(heightProperty(), BASE_HEIGHT));

		translateXProperty().bind(BindingUtil.createObjectBinding(scaleXProperty(),
			(value) -> LayoutUtil.translateForScale(BASE_WIDTH, value.doubleValue())));
		translateYProperty().bind(BindingUtil.createObjectBinding(scaleYProperty(),
			(value) -> LayoutUtil.translateForScale(BASE_HEIGHT, value.doubleValue())));

		getChildren().addAll(path, outerPath);
	}
}
