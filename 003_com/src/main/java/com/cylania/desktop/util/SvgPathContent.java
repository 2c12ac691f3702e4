/*
 * Each constant's name is the key of its SVG path data in the svgPaths resource bundle; the bundle
 * is read on every getContent call, and each createShape returns a new SVGPath.
 */
package com.cylania.desktop.util;

import java.util.ResourceBundle;

import javafx.scene.shape.SVGPath;

import tasty.common.util.ResourceBundleUtil;

public enum SvgPathContent {
	csvExport,
	currentAccountIndicator,
	signOutInner,
	signOutOuter;

	private static final ResourceBundle bundle = ResourceBundleUtil.getBundle("com/cylania/desktop/util/svgPaths");

	private final static String load(SvgPathContent svgPathContent) {
		return bundle.getString(svgPathContent.name());
	}

	public String getContent() {
		return load(this);
	}

	public SVGPath createShape() {
		SVGPath svgPath = new SVGPath();
		svgPath.setContent(this.getContent());

		return svgPath;
	}

}
