/*
 * Supplies icon SVG path data from a resource bundle keyed by each constant's name, and wraps it
 * in a new SVGPath node on each call.
 */
package com.cylania.desktop.util;

import java.util.ResourceBundle;

import javafx.scene.shape.SVGPath;

public enum SvgPathContent {
    csvExport, currentAccountIndicator, signOutInner, signOutOuter;

    private static final ResourceBundle bundle = ResourceBundleUtil.getBundle("com/cylania/desktop/util/svgPaths");

    public String getContent() {
        return load(this);
    }

    public SVGPath createShape() {
        SVGPath svgPath = new SVGPath();
        svgPath.setContent(getContent());
        return svgPath;
    }

    private static String load(SvgPathContent svgPathContent) {
        // Renaming a constant means renaming its bundle key too.
        return bundle.getString(svgPathContent.name());
    }
}
