/*
 * Base region for compact steppers: a text field on the left with up and down icon buttons stacked
 * on its right. Button clicks and focus changes become StepperInputEvents fired from this control,
 * and listeners handle incrementing and decrementing. Losing focus or pressing Enter calls the
 * subclass's setValueFromText to commit the typed text. Static factories build the text field with
 * a formatter, and one of them passes every edit through TextFieldUtil.isRegexMatch with a given
 * pattern.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.TextFieldUtil;

import java.util.regex.Pattern;

import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;

import tasty.desktop.javafx.HackTextField;
import tasty.desktop.javafx.NoOpStringConverter;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

public abstract class CompactStepperInputField<T>
    extends Region
{
  public static final String CSS_CLASS = "compact-numeric-stepper-input-field";
  public static final String BUTTON_CSS = CSS_CLASS + "-button";

  protected final TextField inputField;
  protected final Button upButton = NodeUtil.addStyleClass( new IconButton( GlyphHalflingIcon.CHEVRON_UP ),
                                                            BUTTON_CSS, BUTTON_CSS + "-up" );
  protected final Button downButton = NodeUtil.addStyleClass( new IconButton( GlyphHalflingIcon.CHEVRON_DOWN ),
                                                              BUTTON_CSS, BUTTON_CSS + "-down" );

  public static TextField createTextFieldWithFormatter(TextFormatter<?> formatter)
  {
    HackTextField textField = new HackTextField();
    textField.setTextFormatter( formatter );
    return textField;
  }

  public static TextField createTextFieldForAllowedRegex(Pattern p)
  {
    // Uses the no-op converter with a null default value. Each edit goes through the regex filter
    // before it reaches the text.
    TextFormatter<String> textFormatter = //
        new TextFormatter<>( NoOpStringConverter.INSTANCE, null,
                             change -> TextFieldUtil.isRegexMatch( p, change ) );
    return createTextFieldWithFormatter( textFormatter );
  }

  protected CompactStepperInputField(TextField textField)
  {
    inputField = NodeUtil.addStyleClass( textField, "numeric-value", CSS_CLASS + "-input" );

    getStyleClass().add( CSS_CLASS );

    // Turns focus changes of the inner text field into events on this control. The FOCUS_LOST
    // handler below relies on this to commit the text.
    inputField.focusedProperty().addListener( (ChangeListener<Boolean>) (observable, oldValue, newValue) ->
    {
      EventType<StepperInputEvent> eventType = newValue.booleanValue() ? StepperInputEvent.FOCUS_GAINED
          : StepperInputEvent.FOCUS_LOST;
      fireEvent( new StepperInputEvent( eventType ) );
    } );

    // Not default buttons, so pressing Enter is not taken as a press of either button.
    upButton.setDefaultButton( false );
    upButton.setOnMouseClicked( event ->
    {
      event.consume();
      // The event carries whether shift was held during the click.
      fireEvent( new StepperInputEvent( event.isShiftDown(), StepperInputEvent.INCREMENT ) );
    } );

    downButton.setDefaultButton( false );
    downButton.setOnMouseClicked( event ->
    {
      event.consume();
      fireEvent( new StepperInputEvent( event.isShiftDown(), StepperInputEvent.DECREMENT ) );
    } );

    addEventHandler( StepperInputEvent.FOCUS_LOST, event ->
    {
      event.consume();
      setValueFromText();
    } );

    // A filter runs in the capture phase, so Enter is handled here before the text field sees it.
    // Consuming the event keeps it from going further.
    addEventFilter( KeyEvent.KEY_PRESSED, event ->
    {
      if( KeyCode.ENTER == event.getCode() )
      {
        event.consume();
        setValueFromText();
      }
    } );

    getChildren().addAll( inputField, upButton, downButton );
  }

  protected abstract void setValueFromText();

  public String getText()
  {
    return inputField.getText();
  }

  public void setText(String value)
  {
    inputField.setText( value );
  }

  public StringProperty textProperty()
  {
    return inputField.textProperty();
  }

  protected void repositionCaret()
  {
    // reset caret position
    inputField.positionCaret( getText().length() );
  }

  @Override
  protected void layoutChildren()
  {
    Insets insets = getInsets();

    double contentX = insets.getLeft();
    double contentY = insets.getTop();
    double contentWidth = getWidth() - contentX - insets.getRight();
    double contentHeight = getHeight() - contentY - insets.getBottom();

    // Each button is half the content height. With content 30 high and an up button that prefers
    // 20 wide at 15 high, both buttons are 20 by 15 at x = contentWidth - 20, and the input gets
    // the remaining width.
    double buttonHeight = (contentHeight / 2);
    double buttonWidth = upButton.prefWidth( buttonHeight );
    double inputWidth = contentWidth - buttonWidth;

    double x = contentX;
    inputField.resizeRelocate( x, contentY, inputWidth, contentHeight );
    x += inputWidth;
    upButton.resizeRelocate( x, contentY, buttonWidth, buttonHeight );
    downButton.resizeRelocate( x, contentY + buttonHeight, buttonWidth, buttonHeight );
  }
}
