/*
 * A table cell that maps each row item through a getter to a Bouleable. A BouleTextRenderer, fixed
 * to one field at construction, fills the cell text from it. updateItem sets the renderer's
 * source, which re-subscribes it, and empty rows clear both the text and the source. The with
 * factories build cells; the one-argument form uses the row item itself as the source.
 */
package com.cylania.javafx.boule.control;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.icon.GreekIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.control.SimpleTableCell;

import java.util.function.Function;

import javafx.scene.control.ContentDisplay;

public class SimpleBouleTableCell<T extends Bouleable, S> extends SimpleTableCell<S> {

   /**
    * The identity getter means the row type and the Bouleable type are the same.
    */
   public static <T extends Bouleable> SimpleBouleTableCell<T, T> with(BouleField<T> field) {
      return with(field, Function.identity());
   }

   public static <T extends Bouleable, S> SimpleBouleTableCell<T, S> with(BouleField<T> field, Function<S, T> getter) {
      return new SimpleBouleTableCell<>(field, getter);
   }

   protected final BouleTextRenderer<T> renderer;
   protected final Function<S, T> getter;

   public SimpleBouleTableCell(BouleField<T> field, Function<S, T> getter) {
      this(field, getter, null);
   }

   public SimpleBouleTableCell(BouleField<T> field, Function<S, T> getter, String defaultValue) {
      // The renderer gets its field before any source, so it first writes defaultValue into the
      // cell text.
      renderer = new BouleTextRenderer<>(this, textProperty(), defaultValue);
      renderer.setField(field);
      this.getter = getter;
   }

   public SimpleBouleTableCell<T, S> greek(GreekIcon icon) {
      IconView value = new IconView(icon);
      // The icon shows only while the cell is filled and has non-null text. Example: a filled row
      // whose field writes null hides the icon.
      value.visibleProperty().bind(emptyProperty().or(textProperty().isNull()).not());
      setGraphic(value);
      // Puts the graphic to the right of the text; the method returns this so it can be chained
      // after with(...).
      setContentDisplay(ContentDisplay.RIGHT);
      return this;
   }

   @Override
   protected void updateItem(S item, boolean empty) {
      super.updateItem(item, empty);
      if(empty || null == item) {
         setText(null);
         // Drops the subscription. When the source was not already null, the renderer then writes
         // its default value over the null text.
         renderer.setSource(null);
      } else {
         // A null result from the getter is handled like an empty row by the renderer: no
         // subscription, and the default text is shown.
         renderer.setSource(getter.apply(item));
      }
   }
}
