/*
 * Lists option Greek glyphs shown as font icons, each constant carrying its display text; font
 * name and CSS class both return the same shared class name, and toString returns the glyph.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

public enum GreekIcon implements FontIcon {
  DELTA_BETA("Δβ"),
  DELTA("Δ"),
  DELTA_ETF_EQUIV("EΔ"),
  GAMMA("Γ"),
  THETA("θ"),
  VEGA("ν"),
  BETA("β");

  public static final String CSS_CLASS = "greek-icon";

  private final String value;

  GreekIcon(final String value) {
    this.value = value;
  }

  @Override
  public String getString() {
    return value;
  }

  public String getFontName() {
    return CSS_CLASS;
  }

  public String getCssClass() {
    return CSS_CLASS;
  }

  @Override
  public String toString() {
    return value;
  }
}
