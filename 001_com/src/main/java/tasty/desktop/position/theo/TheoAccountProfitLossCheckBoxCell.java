/*
 * Table cell that shows only a centred check box for a position row. The box mirrors the manager's
 * row helper, whose row is set on each updateItem, and clicking the box asks the manager to toggle
 * that row.
 */
package tasty.desktop.position.theo;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.LayoutUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.ui.profitability.TheoAccountProfitLossPositionRowCheckBoxHelper;

public class TheoAccountProfitLossCheckBoxCell extends SimpleTableCell<BasePositionRowEntry> {
    private final CheckBox checkBox = new CheckBox();
    private final TheoAccountProfitLossPositionRowCheckBoxHelper checkBoxHelper;

    public TheoAccountProfitLossCheckBoxCell(TheoAccountProfitLossManager manager) {
        checkBoxHelper = manager.createPositionRowCheckBoxHelper();

        // The initial state is copied before the listeners are added, so the box is correct before
        // any change fires.
        checkBox.setSelected(checkBoxHelper.areItemsPresent());
        checkBoxHelper.itemsPresentProperty().addBooleanListener(checkBox::setSelected);

        checkBox.setVisible(checkBoxHelper.isVisible());
        checkBoxHelper.visibleProperty().addBooleanListener(checkBox::setVisible);

        checkBox.setOnAction(event -> {
            // Consumed so the click goes no further; the row is read at click time, not when the
            // cell is built.
            event.consume();
            final BasePositionRowEntry row = getItem();
            manager.toggle(row);
        });

        setup(this, checkBox);
    }

    static void setup(SimpleTableCell<BasePositionRowEntry> cell, CheckBox checkBox) {
        LayoutUtil.setFixedWidth(checkBox, 20);
        cell.setGraphic(checkBox);
        cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        cell.setAlignment(Pos.CENTER);
    }

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // The helper follows the cell's current item, including each time the cell is reused or
        // emptied.
        checkBoxHelper.setRow(item);
    }

    public TheoAccountProfitLossPositionRowCheckBoxHelper getHelper() {
        return checkBoxHelper;
    }
}
