/*
 * A BouleText that differs only by adding the "numeric-value" style class in both constructors, so
 * stylesheets can target it.
 */
package com.cylania.javafx.boule.control;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.boule.BouleField;

public class BouleNumericDirectionText<T extends Bouleable> extends BouleText<T> {

   public BouleNumericDirectionText() {
      getStyleClass().add("numeric-value");
   }

   public BouleNumericDirectionText(BouleField<T> field) {
      super(field);
      getStyleClass().add("numeric-value");
   }
}
