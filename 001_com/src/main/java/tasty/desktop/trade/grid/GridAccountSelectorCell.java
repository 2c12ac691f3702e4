/*
 * A list cell that shows an account through an injected AccountItemView, next to a label that
 * mirrors the cell's own text. The view's account property is bound to the cell item, so a new
 * item redraws the view. The cell displays only its graphic, a CellWrapper that lays the view and
 * the label out side by side.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.trade.model.Account;

import javafx.beans.property.StringProperty;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;

public class GridAccountSelectorCell extends ListCell<Account> {
    @Inject
    public GridAccountSelectorCell(AccountItemView accountItemView) {
        // GRAPHIC_ONLY hides the cell's built-in text, which still appears through the wrapper's
        // label bound to textProperty.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(new CellWrapper(accountItemView, textProperty()));

        accountItemView.accountProperty().bind(itemProperty());
        getStyleClass().add("grid-trading-confirmation-account-selector-cell");
    }

    static class CellWrapper extends Region {
        private final AccountItemView accountView;
        private final Label textLabel;

        CellWrapper(AccountItemView accountItemView, StringProperty textProperty) {
            accountView = accountItemView;

            textLabel = new Label();
            textLabel.textProperty().bind(textProperty);

            getChildren().setAll(accountView, textLabel);
            getStyleClass().add("grid-trading-confirmation-account-selector-cell-wrapper");
        }

        @Override
        protected void layoutChildren() {
            InsetsHelper it = InsetsHelper.create(this);
            // Each child gets half the content width, and the view loses 10 more when the label
            // text is null. For example, a content width of 300 gives the view 140 and the label
            // 150, with the label starting where the view ends.
            double width = it.contentWidth / 2;
            double viewWidth = width;
            if (textLabel.getText() == null) {
                viewWidth -= 10;
            }
            double viewEndX = it.leftToRight(accountView, it.contentX, it.contentY, viewWidth, it.contentHeight);
            it.leftToRight(textLabel, viewEndX, it.contentY, width, it.contentHeight);
        }
    }
}
