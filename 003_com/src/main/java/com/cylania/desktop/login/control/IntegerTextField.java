/*
 * Keeps a labelled, digit-only text field in step with an IntegerPreference: each edit goes
 * through toInteger into the preference, and toString shows a zero or null value as an empty
 * field.
 */
package com.cylania.desktop.login.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;

import java.util.regex.Pattern;

import javafx.scene.control.TextField;

import com.cylania.util.StringUtil;
import tasty.desktop.javafx.HackTextField;
import com.cylania.desktop.preferences.impl.IntegerPreference;

public class IntegerTextField extends SimpleVerticalLabeled {
   private static final Pattern ALLOWED = Pattern.compile("^\\d*$");
   private final IntegerPreference integerField;
   private final TextField textField = new HackTextField() {
      @Override
      public void replaceText(int start, int end, String text) {
         // An insertion with any non-digit, such as "1a" or "-5", is dropped whole; an empty
         // replacement, i.e. a deletion, matches and goes through.
         if (ALLOWED.matcher(text).find()) {
            super.replaceText(start, end, text);
         }
      }
   };

   public IntegerTextField(String text, IntegerPreference integerField) {
      this.integerField = integerField;
      textField.setText(toString(integerField.getValue()));

      setText(text);
      setGraphic(textField);
      setLabelHeight(30);
      // Added after the initial setText, so filling the field does not write back into the
      // preference.
      textField.textProperty().addListener((observable, oldValue, newValue) -> {
         integerField.setValue(toInteger(newValue));
      });
   }

   public void setValue(int value) {
      textField.setText(toString(value));
   }

   public int getValue() {
      // Reads the preference, not the text field, so it returns what the listener last stored.
      return integerField.get();
   }

   public Integer toInteger(String newValue) {
      if (!StringUtil.isPresent(newValue)) {
         return integerField.getDefaultValue();
      }
      // A digit run above Integer.MAX_VALUE, e.g. "3000000000", makes parseInt throw
      // NumberFormatException.
      return Integer.parseInt(newValue);
   }

   public String toString(Number value) {
      if (null == value || 0 == value.intValue()) {
         return null;
      }
      return value.toString();
   }
}
