/*
 * Wraps an SVG path in a Region of fixed size, scaling the path to a target icon size and centring
 * it. A factory places such an icon as the graphic of a button without text.
 */
package com.cylania.desktop.icon;

import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

public final class SimpleSvgIcon extends Region {

  public static final String CSS_SVG_ICON = "svg-icon";
  public static final String CSS_SVG_ICON_BUTTON = "svg-icon-button";
  public static final double ICON_WIDTH = 16;
  private final SVGPath svgPath;

  public static Button createButton(final SvgPathContent svgPathContent) {
    return NodeUtil.addStyleClass(
        new Button(null, new SimpleSvgIcon(svgPathContent)),
        CSS_SVG_ICON_BUTTON
    );
  }

  public SimpleSvgIcon(SvgPathContent svgPathContent) {
    this(svgPathContent, 30, 30);
  }

  public SimpleSvgIcon(SvgPathContent svgPathContent, double width, double height) {
    // Passes ICON_WIDTH for both dimensions, so the aspect-keeping height of -1 is only reachable
    // through the five-argument constructor.
    this(svgPathContent.createShape(), width, height, ICON_WIDTH, ICON_WIDTH);
  }

  public SimpleSvgIcon(SVGPath svgPath, double width, double height, double iconWidth, double iconHeight) {
    this.svgPath = svgPath;

    svgPath.getStyleClass().add("svg-icon-path");
    getStyleClass().add(CSS_SVG_ICON);

    LayoutUtil.setFixedWidth(this, width);
    LayoutUtil.setFixedHeight(this, height);

    final Bounds svgBounds = svgPath.getLayoutBounds();
    svgPath.setScaleX(iconWidth / svgBounds.getWidth());
    // an icon height of -1 keeps the aspect ratio
    if (iconHeight == -1) {
      svgPath.scaleYProperty().bind(svgPath.scaleXProperty());
    } else {
      svgPath.setScaleY(iconHeight / svgBounds.getHeight());
    }
    // Centres the unscaled bounds; JavaFX scales about the node's centre, so the scaled shape
    // stays centred. Example: width 30 and a path 20 wide at minX 2 give layoutX 3, placing the
    // path from 5 to 25, and a scale of 0.8 shrinks it to 16 wide.
    svgPath.setLayoutX((width - svgBounds.getWidth()) / 2 - svgBounds.getMinX());
    svgPath.setLayoutY((height - svgBounds.getHeight()) / 2 - svgBounds.getMinY());

    getChildren().add(svgPath);
  }
}
