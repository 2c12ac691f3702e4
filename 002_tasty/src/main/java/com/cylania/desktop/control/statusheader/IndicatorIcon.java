/*
 * Draws one SVG path and scales it to whatever size the region is given. The path is treated as
 * drawn on a 24 by 24 grid: scale follows width and height divided by that grid, and the translate
 * bindings come from LayoutUtil.translateForScale for each new scale. Style classes come from the
 * name of the path content.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.util.SvgPathContent;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.FillRule;
import javafx.scene.shape.SVGPath;

import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class IndicatorIcon extends Region
{
    private static final double BASE_WIDTH = 24.0;
    private static final double BASE_HEIGHT = 24.0;

    public IndicatorIcon(SvgPathContent pathContent)
    {
        this(pathContent, FillRule.NON_ZERO);
    }

    public IndicatorIcon(SvgPathContent pathContent, FillRule fillRule)
    {
        // A name like noWifi becomes the class no-wifi-icon, and its path gets no-wifi-icon-path.
        String cssClass = toKebabCase(pathContent.name()) + "-icon";
        getStyleClass().add(cssClass);

        SVGPath path = NodeUtil.addStyleClass(pathContent.createShape(), cssClass + "-path");
        path.setFillRule(fillRule);

        // A region laid out at 16 wide gets scaleX 16 / 24 = 0.667.
        scaleXProperty().bind(Bindings.divide(widthProperty(), BASE_WIDTH));
        scaleYProperty().bind(Bindings.divide(heightProperty(), BASE_HEIGHT));

        translateXProperty().bind(BindingUtil.createObjectBinding(scaleXProperty(),
            scale -> LayoutUtil.translateForScale(BASE_WIDTH, scale.doubleValue())));
        translateYProperty().bind(BindingUtil.createObjectBinding(scaleYProperty(),
            scale -> LayoutUtil.translateForScale(BASE_HEIGHT, scale.doubleValue())));

        getChildren().add(path);
    }

    private static String toKebabCase(String camelCase)
    {
        // A hyphen goes in only where a lowercase letter is followed by an uppercase one, so
        // signOutInner becomes sign-out-inner.
        return camelCase.replaceAll("([a-z])([A-Z])", "$1-$2").toLowerCase();
    }
}
