/*
 * Binds a labelled text field to a StringPreference, copying the stored value in once and then
 * writing every text change back to the preference.
 */
package com.cylania.desktop.login.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;

import javafx.scene.control.TextField;

import tasty.desktop.javafx.HackTextField;
import com.cylania.desktop.preferences.impl.StringPreference;

public class StringTextField extends SimpleVerticalLabeled {
   private final StringPreference stringField;
   private final TextField textField = new HackTextField();

   public StringTextField(String text, StringPreference stringField) {
      this.stringField = stringField;
      setText(text);
      setGraphic(textField);
      setLabelHeight(30);

      textField.setText(stringField.getValue());
      // Added after the initial setText so loading the stored value does not write it back;
      // setValue later passes through this listener too.
      textField.textProperty().addListener((observable, oldValue, newValue) -> {
         stringField.setValue(newValue);
      });
   }

   public void setValue(String value) {
      textField.setText(value);
   }

   public String getValue() {
      return textField.getText();
   }

   public StringPreference getStringField() {
      return stringField;
   }
}
