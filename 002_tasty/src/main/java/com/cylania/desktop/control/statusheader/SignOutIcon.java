/*
 * Draws the sign-out graphic from two SVG paths, an inner and an outer shape, that share one path
 * style class. Like IndicatorIcon it binds scale to its size divided by a base size, here 102 wide
 * and 108 high, and binds translate from LayoutUtil.translateForScale, with an extra vertical
 * offset.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.util.SvgPathContent;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class SignOutIcon extends Region
{
    public static final String CSS_CLASS = "sign-out-icon";

    /**
     * The base size the paths are drawn in; laid out at 51 wide, the icon gets scaleX 51 / 102 =
     * 0.5.
     */
    private static final double BASE_HEIGHT = 108;
    private static final double BASE_WIDTH = 102;
    /**
     * Added to the vertical translate after the scale correction, which moves the drawing up by 2.
     */
    private static final double VERTICAL_BALANCE_OFFSET = -2;

    private final SVGPath path = NodeUtil.addStyleClass(SvgPathContent.signOutInner.createShape(),
        CSS_CLASS + "-path");
    private final SVGPath path2 = NodeUtil.addStyleClass(SvgPathContent.signOutOuter.createShape(),
        CSS_CLASS + "-path");

    public SignOutIcon()
    {
        getStyleClass().add(CSS_CLASS);
        scaleXProperty().bind(Bindings.divide(widthProperty(), BASE_WIDTH));
        scaleYProperty().bind(Bindings.divide(heightProperty(), BASE_HEIGHT));

        translateXProperty().bind(BindingUtil.createObjectBinding(scaleXProperty(),
            scale -> LayoutUtil.translateForScale(BASE_WIDTH, scale.doubleValue())));

        // Only the Y translate gets the offset, so the horizontal placement is the plain scale
        // correction.
        translateYProperty().bind(BindingUtil.createObjectBinding(scaleYProperty(), scale
            -> LayoutUtil.translateForScale(BASE_HEIGHT, scale.doubleValue()) + VERTICAL_BALANCE_OFFSET));

        getChildren().addAll(path, path2);
    }
}
