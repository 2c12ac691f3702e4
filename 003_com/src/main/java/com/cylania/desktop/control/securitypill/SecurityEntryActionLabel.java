/*
 * Label that shows an order action as upper-case text from a text bundle and styles itself as a
 * buy or a sell. The action property drives everything: null disables the label and clears its
 * text, the six listed actions get text, and any other action enables the label with no text.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

import com.cylania.util.StringUtil;

public class SecurityEntryActionLabel extends Label {
  public static final String ACTION_PILL = "security-entry-action-label";
  private final ObjectProperty<Action> action;
  private final TextBundle textBundle;
  
  public SecurityEntryActionLabel() {
    this(TextBundle.SECURITY_PILL);
  }
  
  public SecurityEntryActionLabel(TextBundle textBundle) {
    this.action = new SimpleObjectProperty<>(this, "action");
    this.textBundle = textBundle;

    getStyleClass().addAll(
        ACTION_PILL,
        "security-pill-right"
    );
    // The listener fires only on change, and the action starts null, so the disabled state is set
    // here.
    setDisable(true);
    action.addListener((observable, oldValue, newValue) -> {
      if (null == newValue) {
        setDisable(true);
        setActionText(null);
      } else {
        setDisable(false);
        switch (newValue) {
          case BUY:
          case BUY_TO_OPEN:
          case BUY_TO_CLOSE:
          case SELL_TO_OPEN:
          case SELL:
          case SELL_TO_CLOSE:
            setActionText(newValue);
            break;
          // Actions not listed above leave the label enabled but blank.
          default:
            setActionText(null);
            break;
        }
      }
    });
  }
  
  protected void setActionText(Action buySell) {
    if (null == buySell) {
      EnumPseudo.ACTION.clearAll(this);
      setText(null);
    }
    else {
      // The pseudo class collapses to BUY or SELL depending on isLong, so all buy variants share
      // one style and all sell variants the other, as isLong reports them.
      EnumPseudo.ACTION.clearAndSet(
          this,
          buySell.isLong() ? Action.BUY : Action.SELL
      );
      setText(
          StringUtil.toUpperCase(
              textBundle.getNestedText(buySell)
          )
      );
    }
  }

  /**
   * Fixed preferred width, whatever the text length.
   */
  public static final int WIDTH = 35;
  @Override
  protected double computePrefWidth(double height) {
    return WIDTH;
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
