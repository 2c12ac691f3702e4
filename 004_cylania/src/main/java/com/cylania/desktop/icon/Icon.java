/*
 * Declares the pair of text and CSS class that an icon supplies.
 */
package com.cylania.desktop.icon;

public interface Icon {

  String getString();

  String getCssClass();
}
