/*
 * Draws the sign-out glyph from two SVG paths, scaling the region so the artwork, designed at 102
 * by 108, fills whatever size it is given. Scale factors are bound to the current width and
 * height, and the translations are bound to those factors through LayoutUtil.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.util.SvgPathContent;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class SignOutIcon extends Region {

  public static final String CSS_CLASS = "sign-out-icon";
  /**
   * Size of the path artwork; a region 51 wide and 54 high gives a scale of 0.5 on both axes.
   */
  private static final double BASE_HEIGHT = 108;
  private static final double BASE_WIDTH = 102;

  private final SVGPath innerPath = NodeUtil.addStyleClass(SvgPathContent.signOutInner.createShape(),
      "sign-out-icon-path");
  private final SVGPath outerPath = NodeUtil.addStyleClass(SvgPathContent.signOutOuter.createShape(),
      "sign-out-icon-path");

  public SignOutIcon() {
    getStyleClass().add(CSS_CLASS);

    scaleXProperty().bind(Bindings.divide(
        widthProperty(),
        BASE_WIDTH
    ));
    scaleYProperty().bind(Bindings.divide(
        heightProperty(),
        BASE_HEIGHT
    ));

    translateXProperty().bind(
        BindingUtil.createObjectBinding(scaleXProperty(), scaleX -> LayoutUtil.translateForScale(BASE_WIDTH, scaleX.doubleValue()))
    );
    translateYProperty().bind(
        BindingUtil.createObjectBinding(scaleYProperty(), scaleY -> LayoutUtil.translateForScale(BASE_HEIGHT, scaleY.doubleValue()))
    );

    getChildren().addAll(innerPath, outerPath);
  }
}
