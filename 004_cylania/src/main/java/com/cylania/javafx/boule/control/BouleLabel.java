/*
 * A JavaFX Label that shows the text for one field of one Bouleable object. All of its state lives
 * in a BouleTextRenderer that writes into the label's own text property. Setting the source or the
 * field makes the renderer re-subscribe and rewrite the text. The Itemable item property is the
 * same object as the source property.
 */
package com.cylania.javafx.boule.control;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.boule.BouleField;
import com.cylania.javafx.control.Itemable;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;

public class BouleLabel<T extends Bouleable> extends Label implements Itemable<T> {

   /**
    * The renderer writes straight into this label's text property, so text set by hand is replaced
    * on the next source change, field change or field change event.
    */
   private final BouleTextRenderer<T> renderer = new BouleTextRenderer<>(this, textProperty());

   public BouleLabel() {

   }

   public BouleLabel(BouleField<T> field) {
      this(field, null);
   }

   public BouleLabel(BouleField<T> field, Node graphic) {
      this();
      // With no source yet, setting the field makes the renderer write its default value, which is
      // null here, so the label starts with no text.
      setField(field);
      setGraphic(graphic);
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

   /**
    * Returns the source property itself, so code that drives the label through Itemable goes
    * through the same subscription as setSource.
    */
   @Override
   public ObjectProperty<T> itemProperty() {
      return renderer.sourceProperty();
   }
}
