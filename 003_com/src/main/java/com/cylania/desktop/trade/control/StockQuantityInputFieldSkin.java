/*
 * Skin for the stock quantity field that puts a "-" text just left of the digits whenever the
 * leg's action is not long. The sign copies the field's fill and font, stays out of managed
 * layout, and is positioned by hand after each layout pass.
 */
package com.cylania.desktop.trade.control;

import com.cylania.trade.model.Action;

import javafx.geometry.Bounds;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import tasty.desktop.javafx.HackCustomTextFieldSkin;
import com.cylania.javafx.util.NodeUtil;

public class StockQuantityInputFieldSkin extends HackCustomTextFieldSkin {
  private final Text negativeSign = NodeUtil.addStyleClass(new Text("-"), "text");
  private final Text numbersText;

  private boolean negativeSignAdded = false;

  public StockQuantityInputFieldSkin(final StockQuantityInputField control) {
    super(control);

    // Depends on the parent skin's structure: the first child must be a Pane whose second child is
    // the text node, or these casts and lookups fail.
    final Pane container = (Pane) getChildren().get(0);
    this.numbersText = (Text) container.getChildren().get(1);

    // Unmanaged so adding or removing the sign never changes the field's own layout.
    negativeSign.setManaged(false);
    negativeSign.fillProperty().bind(textFillProperty());
    negativeSign.fontProperty().bind(control.fontProperty());

    control.orderEntryLegAdapter.actionProperty()
        .addListener((observable, oldValue, newValue) -> handleActionChange(newValue));
    // Applies the current action once, since the listener only sees later changes.
    handleActionChange(control.orderEntryLegAdapter.getAction());
  }

  protected void handleActionChange(final Action newValue) {
    // A null action leaves the sign as it is.
    if (null == newValue) return;

    if (newValue.isLong()) {
      // The flag keeps the sign from being added twice, which a children list does not allow.
      if (negativeSignAdded) {
        getChildren().remove(negativeSign);
        negativeSignAdded = false;
      }
    } else {
      if (!negativeSignAdded) {
        getChildren().add(negativeSign);
        negativeSignAdded = true;
      }
    }
  }

  @Override
  protected void layoutChildren(final double x, final double y, final double w, final double h) {
    super.layoutChildren(x, y, w, h);

    if (negativeSignAdded) {
      // Maps the digits' bounds into the field's coordinates through the scene, then places the
      // sign its own width to the left, top-aligned; for example, digits starting at x 20 with a
      // sign 5 wide put the sign at x 15.
      final Bounds origin = getSkinnable().sceneToLocal(numbersText.localToScene(numbersText.getBoundsInLocal()));
      final double left = origin.getMinX() - negativeSign.getLayoutBounds().getWidth();
      final double top = origin.getMinY();
      negativeSign.relocate(left, top);
    }
  }
}
