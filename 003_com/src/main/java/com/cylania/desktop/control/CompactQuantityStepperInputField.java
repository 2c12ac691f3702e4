/*
 * A stepper field for quantities whose text field only accepts input matching
 * QuantityUtil.ALLOWED_QUANTITY, with a quantity property that starts at Quantity.ONE. The nested
 * InputFieldQuantity ties the text to an order entry leg. Text committed by losing focus or
 * pressing Enter is parsed into the leg, and the text is re-rendered from the leg whenever the
 * quantity or the leg changes. A separate minus sign node is added for actions that are not long
 * and is positioned during layout just left of the rendered digits.
 */
package com.cylania.desktop.control;

import com.cylania.parser.QuantityUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.util.FractionalQuantityUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Bounds;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import tasty.common.Quantity;
import com.cylania.util.NumberUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderEntryLeg;

public abstract class CompactQuantityStepperInputField
    extends CompactStepperInputField<Quantity>
{
  public static final String CSS_CLASS = "compact-numeric-stepper-input-field";

  private final ObjectProperty<Quantity> value = new SimpleObjectProperty<>( this, "value", Quantity.ONE );

  public CompactQuantityStepperInputField()
  {
    super( createTextFieldForAllowedRegex( QuantityUtil.ALLOWED_QUANTITY ) );
    getStyleClass().add( CSS_CLASS );
  }

  public Quantity getQuantity()
  {
    return value.get();
  }

  public ObjectProperty<Quantity> quantityProperty()
  {
    return value;
  }

  public void setQuantity(Quantity value)
  {
    this.value.set( value );
  }

  /**
   * Text and quantity are linked only through the leg: quantity changes trigger a re-render, but
   * the text shown comes from the leg.
   */
  public static class InputFieldQuantity
      extends CompactQuantityStepperInputField
  {
    /**
     * Added to this control's children only while the action is not long.
     */
    private final Text negativeSign = NodeUtil.addStyleClass( new Text( "-" ), "text",
                                                              "compact-numeric-stepper-input-field-negative-sign" );
    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>( this, "orderEntryLeg" );
    private final ObjectProperty<Action> action = new SimpleObjectProperty<>( this, "action" );

    /**
     * Looked up from the text field's skin on the first layout that shows the sign, then cached.
     */
    private Text numbersText;

    /**
     * Tracks membership of negativeSign in the children so it is added or removed at most once per
     * state change.
     */
    private boolean negativeSignAdded = false;

    public InputFieldQuantity()
    {

      quantityProperty().addListener( (ChangeListener<Quantity>) (observable, oldValue, newValue) ->
      {
        updateTextFromAdapter();
      } );
      orderEntryLegProperty().addListener( (ChangeListener<OrderEntryLeg>) (observable, oldValue, newValue) ->
      {
        updateTextFromAdapter();
      } );
      action.addListener( (ChangeListener<Action>) (observable, oldValue, newValue) ->
      {
        handleActionChange( newValue );
      } );
    }

    /**
     * A null action leaves the sign in its current state.
     */
    protected void handleActionChange(Action newValue)
    {
      if( null == newValue )
      {
        return;
      }
      if( newValue.isLong() )
      {
        if( negativeSignAdded )
        {
          getChildren().remove( negativeSign );
          negativeSignAdded = false;
        }
      }
      else if( !negativeSignAdded )
      {
        getChildren().add( negativeSign );
        negativeSignAdded = true;
      }
    }

    @Override
    protected void setValueFromText()
    {
      String text = getText();
      // Empty text is not parsed. The field is refilled from the leg instead.
      if( !StringUtil.isPresent( text ) )
      {
        updateTextFromAdapter();
        return;
      }

      OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
      try
      {
        // Writes the parsed quantity into the leg. The finally block runs even after the catch
        // returns, so rejected text is replaced by the leg's current value.
        FractionalQuantityUtil.parseAndSet( orderEntryLeg, text );
      }
      catch( NumberFormatException e )
      {
        // updating text only occurs in the finally block.. assumes validation
        // is working properly!!
        return;
      }
      finally
      {
        updateTextFromAdapter();
      }
    }

    protected void updateTextFromAdapter()
    {
      OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
      // Does not overwrite the text while this control reports focus or is disabled, and does
      // nothing when no leg is set.
      if( isFocused() //
          || isDisabled() //
          || null == orderEntryLeg )
      {
        return;
      }
      setText( UiOrderEntryLeg.QUANTITY_LONG_ALWAYS.format( orderEntryLeg ) );
      // Moves the caret to the end of the newly set text.
      repositionCaret();
    }

    @Override
    protected void layoutChildren()
    {
      super.layoutChildren();

      if( negativeSignAdded )
      {
        if( null == numbersText )
        {
          // Assumes the text field skin's first child is a Pane whose second child is the digits
          // Text. A different skin structure would make these casts or indexes fail.
          Pane container = (Pane) inputField.getChildrenUnmodifiable().get( 0 );
          numbersText = (Text) container.getChildren().get( 1 );
        }

        // Converts the digits' bounds into this control's coordinates through scene space.
        Bounds origin = sceneToLocal( numbersText.localToScene( numbersText.getBoundsInLocal() ) );
        double originMinX = origin.getMinX();

        // Right-aligns the sign against the digits: with digits starting at x = 20 and a sign 6
        // wide, the sign goes at 14. A zero x pins the sign at 0.
        double left = NumberUtil.isZero( originMinX ) ? 0 : originMinX - negativeSign.getLayoutBounds().getWidth();
        double top = origin.getMinY();

        negativeSign.relocate( left, top );
      }
    }

    public OrderEntryLeg getOrderEntryLeg()
    {
      return orderEntryLeg.get();
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty()
    {
      return orderEntryLeg;
    }

    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg)
    {
      this.orderEntryLeg.set( orderEntryLeg );
    }

    public Action getAction()
    {
      return action.get();
    }

    public ObjectProperty<Action> actionProperty()
    {
      return action;
    }

    public void setAction(Action action)
    {
      this.action.set( action );
    }
  }
}
