/*
 * Shows an order leg's Action as two upper-cased labels, one for the side and one for open/close,
 * inside an HBox styled as a pill. When the action property changes, the new action is mapped to a
 * side and a position effect. EnumPseudo then sets an action pseudo-class, and the label text is
 * looked up in the TextBundle. The pill starts disabled and returns to disabled with cleared
 * labels whenever the action is null.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.PositionEffect;
import com.cylania.util.StringUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class OrderLegActionPillView extends HBox {
  public static final String ACTION_PILL = "order-leg-action-pill";

  private final TextBundle textBundle;
  private final Label buySellLabel = new Label();
  private final Label positionEffectLabel = new Label();
  private final ObjectProperty<Action> action = new SimpleObjectProperty<>(this, "action");

  public OrderLegActionPillView(TextBundle textBundle) {
    this.textBundle = textBundle;

    getStyleClass().add(ACTION_PILL);
    buySellLabel.getStyleClass().add(ACTION_PILL+"-buy-sell");
    positionEffectLabel.getStyleClass().add(ACTION_PILL+"-position-effect");
    getChildren().addAll(buySellLabel, positionEffectLabel);
    setDisable(true);

    // Plain BUY is shown as buy-to-open and plain SELL as sell-to-close. Any other constant
    // reaches default, which clears the labels but leaves the pill enabled.
    action.addListener((observable, oldVal, newVal) -> {
      if( null == newVal ) {
        this.setDisable(true);
        setText(null, null);
      } else {
        this.setDisable(false);
        switch(newVal) {
          case BUY:
          case BUY_TO_OPEN:
            setText(Action.BUY, PositionEffect.OPEN);
            break;
          case BUY_TO_CLOSE:
            setText(Action.BUY, PositionEffect.CLOSE);
            break;
          case SELL_TO_OPEN:
            setText(Action.SELL, PositionEffect.OPEN);
            break;
          case SELL:
          case SELL_TO_CLOSE:
            setText(Action.SELL, PositionEffect.CLOSE);
            break;
          default:
            setText(null, null);
            break;
        }
      }
    });
  }

  /**
   * Only buySell drives the pseudo-class; the position effect affects the label text alone.
   */
  protected void setText(Action buySell, PositionEffect positionEffect) {
    EnumPseudo.ACTION.clearAndSet(this, buySell);

    buySellLabel.setText(StringUtil.toUpperCase(textBundle.getNestedText(buySell)));
    positionEffectLabel.setText(StringUtil.toUpperCase(textBundle.getNestedText(positionEffect)));
  }

  public Action getAction() {
    return action.get();
  }
  public ObjectProperty<Action> actionProperty() {
    return action;
  }
  public void setAction(Action action) {
    this.action.set(action);
  }
}
