/*
 * Button whose graphic is an IconView set in the constructor. The icon getter, setter and property
 * all delegate to that view, and as the default property the icon can be given directly as FXML
 * content.
 */
package com.cylania.desktop.control;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Button;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.IconView;

@DefaultProperty("icon")
public class TextIconButton extends Button {

  public static final String CSS_STYLE = "text-icon-button";
  private final IconView iconView = new IconView();

  public TextIconButton() {
    getStyleClass().add(CSS_STYLE);
    setGraphic(iconView);
  }

  public TextIconButton(String text, FontIcon icon) {
    this();
    setText(text);
    setIcon(icon);
  }

  public FontIcon getIcon() {
    return iconView.getIcon();
  }

  public void setIcon(FontIcon icon) {
    iconView.setIcon(icon);
  }

  public ObjectProperty<FontIcon> iconProperty() {
    return iconView.iconProperty();
  }

}
