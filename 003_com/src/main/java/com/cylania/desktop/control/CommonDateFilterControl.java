/*
 * Lets the user pick a date range either from a preset period or by hand. Choosing a preset fills
 * both date pickers with a range that ends today and starts that preset's number of days earlier,
 * and only the CUSTOM preset enables the pickers for manual entry. Day cells in each picker
 * disable dates after today or dates that would invert the range, and they re-check when the other
 * picker's value or the shared today property changes. An hourly interval refreshes today while
 * the control has a parent. The three labelled groups are laid out side by side.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.trade.model.DaysBack;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import tasty.analytics.ViewIdentifier;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.runloop.Interval;

public class CommonDateFilterControl
    extends Region
{
  private final ChoiceBox<DaysBack> periodChoice = new ChoiceBox<>();
  /**
   * Reference date for the day cells, captured at construction and moved only by updateToday, so
   * cell disabling follows the hourly refresh rather than the wall clock.
   */
  private final ObjectProperty<LocalDate> today = new SimpleObjectProperty<>( this, "today", LocalDate.now() );
  private final DatePicker startDate = new DatePicker();
  private final DatePicker endDate = new DatePicker();
  private final TronicsControlGroup periodGroup = TronicsControlGroup.tronicsGroup( "DATE FILTER", periodChoice );
  private final TronicsControlGroup startGroup = TronicsControlGroup.tronicsGroup( "START DATE", startDate );
  private final TronicsControlGroup endGroup = TronicsControlGroup.tronicsGroup( "END DATE", endDate );
  /**
   * True for every choice except CUSTOM, so both bound pickers are editable only while CUSTOM is
   * selected.
   */
  private final BooleanBinding datePickerDisabledBinding = periodChoice.valueProperty()
                                                                       .isNotEqualTo( DaysBack.CUSTOM );

  private final Interval updateTodayInterval;

  /**
   * Shows each DaysBack by its label and maps a label back through DaysBack.fromLabel.
   */
  public static final StringConverter<DaysBack> DAYS_BACK_STRING_CONVERTER = new StringConverter<DaysBack>()
  {
    @Override
    public String toString(DaysBack object)
    {
      return object.getLabel();
    }

    @Override
    public DaysBack fromString(String string)
    {
      return DaysBack.fromLabel( string );
    }
  };

  public CommonDateFilterControl()
  {
    periodChoice.setItems( FXCollections.observableArrayList( DaysBack.values() ) );
    periodChoice.setConverter( DAYS_BACK_STRING_CONVERTER );
    periodChoice.setOnAction( event -> handlePeriodChange( event ) );

    // Set after the action handler is installed, so a value-change action from the choice box
    // reaches handlePeriodChange and fills the initial range.
    periodChoice.setValue( DaysBack.TODAY );

    startDate.disableProperty().bind( datePickerDisabledBinding );
    endDate.disableProperty().bind( datePickerDisabledBinding );

    startDate.setDayCellFactory( picker -> new StartDateCell() );
    endDate.setDayCellFactory( picker -> new EndDateCell() );

    // One hour in milliseconds. The interval is only scheduled by the parent listener below, so it
    // does not run until the control is first attached.
    updateTodayInterval = JavaFxRunLoop.createInterval( TimeUnit.HOURS.toMillis( 1 ), () -> updateToday() );

    // Cancelling on detach stops the hourly task from running for a control no longer shown, and
    // rescheduling on reattach resumes it.
    parentProperty().addListener( (ChangeListener<Parent>) (observable, oldValue, newValue) ->
    {
      if( null == newValue )
      {
        // removed from view
        updateTodayInterval.cancel();
      }
      else
      {
        // reattached to view
        updateTodayInterval.schedule();
      }
    } );

    getChildren().addAll( periodGroup, startGroup, endGroup );

    // With a fixed width of 310 and no insets, layoutChildren gives each group (310 - 10) / 3 =
    // 100 wide, at x = 0, 105 and 210.
    LayoutUtil.setFixedWidth( this, 310 );
  }

  protected void updateToday()
  {
    today.setValue( LocalDate.now() );
  }

  public LocalDate getToday()
  {
    return today.getValue();
  }

  /**
   * Uses LocalDate.now() rather than the today property. For a preset whose getDays is 7, the end
   * date is set to now and the start date to seven days earlier.
   */
  protected void handlePeriodChange(ActionEvent event)
  {
    event.consume();
    DaysBack value = periodChoice.getValue();
    // CUSTOM keeps whatever dates the pickers already hold.
    if( DaysBack.CUSTOM == value )
    {
      // the user has indicated they want to specify
      // start date and end date manually
      return;
    }
    LocalDate now = LocalDate.now();
    endDate.setValue( now );
    startDate.setValue( now.minusDays( value.getDays() ) );
  }

  @Override
  protected void layoutChildren()
  {
    Insets insets = getInsets();
    double contentX = insets.getLeft();
    double contentY = insets.getTop();
    double contentWidth = getWidth() - contentX - insets.getRight();
    double contentHeight = getHeight() - contentY - insets.getBottom();

    double padding = 5d;
    // Two 5-pixel gaps sit between the three equal columns.
    double componentWidth = (contentWidth - (2 * padding)) / 3;

    double x = contentX;
    periodGroup.resizeRelocate( x, contentY, componentWidth, contentHeight );
    x += componentWidth + padding;
    startGroup.resizeRelocate( x, contentY, componentWidth, contentHeight );
    x += componentWidth + padding;
    endGroup.resizeRelocate( x, contentY, componentWidth, contentHeight );
  }

  /**
   * Day cell for the start picker that disables days with no date, days after today and days after
   * the current end date.
   */
  class StartDateCell
      extends DateCell
  {
    /**
     * Kept in a field because the WeakChangeListener holds it only weakly. Without the field the
     * lambda could be collected and the cell would stop reacting to changes in the end date or
     * today.
     */
    final ChangeListener<LocalDate> updateListener = (observable, oldValue, newValue) ->
    {
      boolean disable = shouldBeDisabled();
      setDisable( disable );
    };

    public StartDateCell()
    {
      ChangeListener<LocalDate> weakChangeListener = new WeakChangeListener<>( updateListener );
      endDateProperty().addListener( weakChangeListener );
      today.addListener( weakChangeListener );
    }

    boolean shouldBeDisabled()
    {
      LocalDate item = getItem();
      if( null == item )
      {
        return true;
      }
      // This local shadows the outer today property. A null today skips the check.
      LocalDate today = getToday();
      if( null != today && item.isAfter( today ) )
      {
        return true;
      }
      LocalDate endDate = getEndDate();
      if( null != endDate && item.isAfter( endDate ) )
      {
        return true;
      }
      return false;
    }

    /**
     * Re-evaluates on every item change because cells are reused for different dates as the month
     * view scrolls.
     */
    @Override
    public void updateItem(LocalDate item, boolean empty)
    {
      super.updateItem( item, empty );
      boolean disable = shouldBeDisabled();
      setDisable( disable );
    }
  }

  /**
   * Day cell for the end picker that disables days with no date, days after today and days before
   * the current start date. It re-checks when the start date or today changes.
   */
  class EndDateCell
      extends DateCell
  {
    /**
     * Held in a field for the same reason as in StartDateCell, since it is only weakly referenced
     * by the listeners.
     */
    final ChangeListener<LocalDate> updateListener = (observable, oldValue, newValue) ->
    {
      boolean disable = shouldBeDisabled();
      setDisable( disable );
    };

    public EndDateCell()
    {
      ChangeListener<LocalDate> weakChangeListener = new WeakChangeListener<>( updateListener );
      startDateProperty().addListener( weakChangeListener );
      today.addListener( weakChangeListener );
    }

    boolean shouldBeDisabled()
    {
      LocalDate item = getItem();
      if( null == item )
      {
        return true;
      }
      if( item.isAfter( getToday() ) )
      {
        return true;
      }
      LocalDate startDate = getStartDate();
      if( null != startDate && item.isBefore( startDate ) )
      {
        return true;
      }
      return false;
    }

    @Override
    public void updateItem(LocalDate item, boolean empty)
    {
      super.updateItem( item, empty );
      boolean disable = shouldBeDisabled();
      setDisable( disable );
    }
  }

  /**
   * @return the startDate
   */
  public LocalDate getStartDate()
  {
    return startDate.getValue();
  }

  public ObjectProperty<LocalDate> startDateProperty()
  {
    return startDate.valueProperty();
  }

  /**
   * @return the endDate
   */
  public LocalDate getEndDate()
  {
    return endDate.getValue();
  }

  public ObjectProperty<LocalDate> endDateProperty()
  {
    return endDate.valueProperty();
  }

  /**
   * Exposes the preset choice. Writing CUSTOM here also enables both pickers through the disabled
   * binding.
   */
  public ObjectProperty<DaysBack> daysBackOptionProperty()
  {
    return periodChoice.valueProperty();
  }

  /**
   * Utility method for setting up qa-automation-id
   */
  public void setAccessibilityIds(ViewIdentifier startDateId,
                                  ViewIdentifier endDateId,
                                  ViewIdentifier periodChoiceId)
  {
    QaAutomationUtil.withAutomationId( startDate, startDateId );
    QaAutomationUtil.withAutomationId( endDate, endDateId );
    QaAutomationUtil.withAutomationId( periodChoice, periodChoiceId );
  }
}
