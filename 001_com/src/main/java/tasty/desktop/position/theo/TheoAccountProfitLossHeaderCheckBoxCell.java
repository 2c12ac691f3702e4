/*
 * A positions-table header cell holding one checkbox, selected at start, that tells the theo P/L
 * manager to select or unselect everything on each click.
 */
package tasty.desktop.position.theo;

import javafx.scene.control.CheckBox;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.profitability.TheoAccountProfitLossManager;

public class TheoAccountProfitLossHeaderCheckBoxCell extends SimpleTableCell<BasePositionRowEntry> {

    private final CheckBox checkBox = new CheckBox();

    public TheoAccountProfitLossHeaderCheckBoxCell(final TheoAccountProfitLossManager manager) {
        checkBox.setSelected(true);
        checkBox.setOnAction(e -> {
            // Consuming the action stops it from reaching handlers on the header or table above
            // this cell.
            e.consume();
            if (checkBox.isSelected()) {
                manager.selectAll();
            } else {
                manager.unselectAll();
            }
        });
        TheoAccountProfitLossCheckBoxCell.setup(this, checkBox);
    }

}
