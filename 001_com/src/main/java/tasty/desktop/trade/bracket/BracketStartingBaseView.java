/*
 * Shared base for the starting-point views. It holds the manager, keeps a Total Cost value in step
 * with the manager's total cost, and disables itself while the controller is in confirmation mode.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public abstract class BracketStartingBaseView
        extends Region
{
  protected final BracketOrderEntryManager manager;

  protected final Label totalCostTitle = NodeUtil.addStyleClass(new Label("Total Cost"), BracketOrderEntryView.LABEL_INPUT);
  protected final CostTextFlow totalCostValue = NodeUtil.addStyleClass(new CostTextFlow(), BracketOrderEntryView.NUMERIC_TEXT);

  public BracketStartingBaseView(BracketOrderEntryController controller,
                                 BracketOrderEntryManager manager)
  {
    this.manager = manager;

    // Because disable is bound, the view cannot be enabled directly while the binding holds.
    disableProperty().bind(controller.isConfirmationModeProperty());

    BoulePropertyUtil.observe(this, manager.totalCostProperty(), totalCostValue::setCost);
  }

  public BracketOrderEntryManager getManager()
  {
    return manager;
  }


}
