/*
 * Maps each constant to SVG path data from the svgPaths resource bundle, which the static block
 * loads once. Lookup uses the constant's name as the key, so renaming a constant needs a matching
 * key or getString throws MissingResourceException.
 */
package com.cylania.desktop.util;

import java.util.ResourceBundle;

import javafx.scene.shape.SVGPath;

import tasty.common.util.ResourceBundleUtil;

public enum SvgPathContent {

    csvExport,
    currentAccountIndicator,
    signOutInner,
    signOutOuter,
    noWifi,
    checkmark,
    disconnected;

    private static final ResourceBundle bundle;

    static {
        bundle = ResourceBundleUtil.getBundle("com/cylania/desktop/util/svgPaths");
    }

    public String getContent() {
        return load(this);
    }

    public SVGPath createShape() {
        SVGPath svgPath = new SVGPath();
        svgPath.setContent(getContent());
        return svgPath;
    }

    private static String load(SvgPathContent svgPathContent) {
        return bundle.getString(svgPathContent.name());
    }
}
