/*
 * Works the same way as BouleLabel but on a PlainText. A BouleTextRenderer bound to this node's
 * text property holds the source and the field. It rewrites the text whenever either one changes
 * or the subscribed field reports a change.
 */
package com.cylania.javafx.boule.control;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.boule.BouleField;
import com.cylania.javafx.control.PlainText;

import javafx.beans.property.ObjectProperty;

public class BouleText<T extends Bouleable> extends PlainText {

   private final BouleTextRenderer<T> renderer = new BouleTextRenderer<>(this, textProperty());

   public BouleText() {

   }

   /**
    * The source stays null here, so the renderer writes its null default until setSource is
    * called.
    */
   public BouleText(BouleField<T> field) {
      this();
      setField(field);
   }

   public T getSource() {
      return renderer.getSource();
   }

   public ObjectProperty<T> sourceProperty() {
      return renderer.sourceProperty();
   }

   public void setSource(T source) {
      renderer.setSource(source);
   }

   public BouleField getField() {
      return renderer.getField();
   }

   public ObjectProperty<BouleField> fieldProperty() {
      return renderer.fieldProperty();
   }

   public void setField(BouleField field) {
      renderer.setField(field);
   }
}
