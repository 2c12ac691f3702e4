/*
 * List cells for a table-column configuration view: each cell shows an enum constant's description
 * with a drag icon at its left. The Displayed and NotDisplayed subclasses turn a click on a filled
 * cell into a change in the shared TableColumnConfigurationState, removing the item from the
 * displayed set or adding it. bundleToDescription supplies descriptions from a ResourceBundle
 * keyed by constant name.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;

import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;

public class TableColumnCell<E extends Enum<E>> extends ListCell<E> {
  public static <E extends Enum<E>> Function<E, String> bundleToDescription(ResourceBundle bundle) {
    return item -> {
      String name = item.name();
      // Falls back to the raw name, e.g. a constant NAME with no "NAME" key in the bundle shows
      // "NAME".
      return (bundle.containsKey(name)) ? bundle.getString(name) : name;
    };
  }

  public static class Displayed<E extends Enum<E>> extends TableColumnCell<E> {
    public Displayed(Function<E, String> toDescription, TableColumnConfigurationState<E> columnState) {
      super(toDescription, columnState);
      setOnMouseClicked(mouseEvent -> {
        E item = this.getItem();
        // Empty cells ignore clicks; consuming the event keeps it from reaching parent handlers.
        if(! isEmpty() && null != item) {
          mouseEvent.consume();
          columnState.removeItemFromDisplayed(item);
        }
      });
    }
  }

  public static class NotDisplayed<E extends Enum<E>> extends TableColumnCell<E> {
    public NotDisplayed(Function<E, String> toDescription, TableColumnConfigurationState<E> columnState) {
      super(toDescription, columnState);
      setOnMouseClicked(mouseEvent -> {
        E item = this.getItem();
        if(! isEmpty() && null != item) {
          mouseEvent.consume();
          columnState.addDisplayedItem(item);
        }
      });
    }

  }

  private final Function<E, String> toDescription;
  private final IconView dragger = new IconView(DoughIcon.DRAGGER);
  protected final TableColumnConfigurationState<E> columnState;

  public TableColumnCell(Function<E, String> toDescription, TableColumnConfigurationState<E> columnState) {
    this.toDescription = toDescription;
    this.columnState = columnState;
    setGraphic(dragger);
    this.getStyleClass().add("table-column-configuration-list-cell");
    // Don't let anything intercept these events.
    getChildren().addListener((ListChangeListener<? super Node>) change -> {
      while(change.next()) {
        // Every node later added to the cell's children, such as the skin's label and the graphic,
        // becomes mouse-transparent, so clicks on them reach this cell's own handler.
        change.getAddedSubList().forEach(n -> n.setMouseTransparent(true));
      }
    });
  }

  @Override
  protected void updateItem(E item, boolean empty) {
    super.updateItem(item, empty);
    if(null != item && ! empty) {
      String text = toDescription.apply(item);
      setText(text);
      setContentDisplay(ContentDisplay.LEFT);
    } else {
      // Empty or null cells clear the text and switch to TEXT_ONLY, which also hides the drag
      // icon.
      setText(null);
      setContentDisplay(ContentDisplay.TEXT_ONLY);
    }
  }
}
