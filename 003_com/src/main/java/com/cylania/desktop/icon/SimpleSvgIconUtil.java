/*
 * A single-constant enum used as a holder for a static helper that builds a text-less button whose
 * graphic is an SVG icon made from the given path content, tagged with a shared style class.
 */
package com.cylania.desktop.icon;

import com.cylania.desktop.util.SvgPathContent;

import javafx.scene.control.Button;

import com.cylania.desktop.icon.SimpleSvgIcon;
import com.cylania.javafx.util.NodeUtil;

public enum SimpleSvgIconUtil {
  $;

  public static final String CSS_SVG_ICON_BUTTON = "svg-icon-button";

  public static Button createButton(final SvgPathContent content) {
    final var graphic = new SimpleSvgIcon(
      content.createShape(),
      30.0, 30.0,
      16.0, 16.0
    );
    final var button = new Button(null, graphic);
    NodeUtil.addStyleClass(button, CSS_SVG_ICON_BUTTON);
    return button;
  }
}
