/*
 * Shows a TIF row: a label, a time-in-force choice box, and a good-til date picker that is visible
 * only when GTD is chosen. The choice box is bound both ways to a PropertyAdapter that reads and
 * writes the time-in-force of whichever OrderEntry the orderEntry property holds. The date picker
 * follows the same order entry. Changes to tifOptions rebuild the choice list while keeping the
 * adapter's current value.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.desktop.trade.control.TimeInForceChoiceBox;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TimeInForce;

import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BracketOrderTimeInForceView
        extends Region
{
  private final Label title = NodeUtil.addStyleClass(new Label("TIF"), BracketOrderEntryView.LABEL_INPUT);

  private final GoodTilDatePicker goodTilDatePicker;
  private final ChoiceBox<TimeInForce> timeInForce;

  private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter;

  public BracketOrderTimeInForceView(BouleReadOnlyProperty<OrderEntry> orderEntry,
                                     BouleReadOnlyProperty<List<TimeInForce>> tifOptions)
  {
    goodTilDatePicker = new GoodTilDatePicker();
    // These are the initial choices; the tifOptions observer below replaces them through
    // applyOptionUpdate.
    timeInForce = new ChoiceBox<>(FXCollections.observableList(Arrays.asList(
            TimeInForce.GTC,
            TimeInForce.GTD,
            TimeInForce.DAY
    )));

    timeInForceAdapter = new PropertyAdapter<>(this, OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce, TimeInForceChoiceBox.ORDER_ENTRY_TIME_IN_FORCE_SETTER);

    goodTilDatePicker.visibleProperty().bind(timeInForce.valueProperty().isEqualTo(TimeInForce.GTD));

    //time-In-force controls

    BoulePropertyUtil.bind(this, orderEntry, goodTilDatePicker.orderEntryProperty());
    // The adapter's target is bound before the bidirectional binding, because bindBidirectional
    // first copies the adapter's value into the choice box, so the box starts from the entry's
    // stored time-in-force.
    BoulePropertyUtil.bind(this, orderEntry, timeInForceAdapter.targetBouleProperty());
    timeInForce.valueProperty().bindBidirectional(timeInForceAdapter);

    timeInForce.setConverter(TimeInForceChoiceBox.CONVERTER);
    BoulePropertyUtil.observe(this, tifOptions, options -> TimeInForceChoiceBox.applyOptionUpdate(timeInForce, options, timeInForceAdapter.get()));

    getChildren().setAll(title, goodTilDatePicker, timeInForce);
  }

  @Override
  protected void layoutChildren()
  {
    InsetsHelper hp = InsetsHelper.create(this);

    double y = hp.contentY;
    hp.leftToRight(title, 0, y, BracketOrderEntryView.LABEL_WIDTH, 30);
    double right = hp.getRightToLeftStart();
    right = hp.rightToLeft(timeInForce, right, y, BracketOrderEntryView.CHOICE_BOX_WIDTH, 30) - 5;
    // The picker fills what is left after the label, the choice box and the 5-pixel gap: for a
    // content width of 400, that is 400 - 120 - 50 - 5 = 225.
    hp.rightToLeft(goodTilDatePicker, right, y, hp.contentWidth - BracketOrderEntryView.LABEL_WIDTH - BracketOrderEntryView.CHOICE_BOX_WIDTH - 5, 30);
  }

  /**
   * Exposed so callers can read or bind the chosen time-in-force directly.
   */
  public PropertyAdapter<OrderEntry, TimeInForce> getTimeInForceAdapter()
  {
    return timeInForceAdapter;
  }
}
