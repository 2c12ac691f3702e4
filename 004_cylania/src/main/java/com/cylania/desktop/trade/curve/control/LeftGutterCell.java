/*
 * Renders one option expiration as a gutter row. The expiration date, formatted as short month,
 * day and year, becomes the label text. The localized name of the expiration type goes into a
 * separate Text node that serves as the graphic. The custom skin lays out the label text on the
 * left and the graphic on the right, which matches the alignments set in the constructor.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.PlainText;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;
import com.cylania.util.DateFormatter;

import javafx.scene.control.Skin;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class LeftGutterCell extends CollectionCell<OptionExpirationTuple> {

    private final CurveController curveController;
    private final Text expirationTypeText = new PlainText();

    public LeftGutterCell(CurveController curveController) {
        super();
        this.curveController = curveController;
        getStyleClass().addAll("trade-curve-gutter-cell", "trade-curve-gutter-cell-left");
        expirationTypeText.getStyleClass().addAll("option-expiration-type-indicator", "trade-curve-gutter-cell-expiration-type");

        setGraphic(expirationTypeText);
        expirationTypeText.setTextAlignment(TextAlignment.RIGHT);

        setTextAlignment(TextAlignment.LEFT);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // This skin is what puts the text on the left and the graphic on the right; the stock
        // label skin would not give that arrangement.
        return new LabelTextLeftGraphicRightSkin<>(this);
    }

    @Override
    protected void updateItem(OptionExpirationTuple item, boolean empty) {
        // Calling super first keeps the base cell's item and empty state current before the texts
        // are written.
        super.updateItem(item, empty);
        // Both branches write both texts, so a cell reused for an empty slot or for another
        // expiration never keeps a stale date or type.
        if (null != item && !empty) {
            OptionExpiration optionExpiration = item.getOptionExpiration();
            setText(DateFormatter.formatShortMonthDayYear(optionExpiration.getDate()));
            OptionExpirationType expirationType = optionExpiration.getExpirationType();
            // The expiration type enum is the lookup key into the order-entry text bundle.
            expirationTypeText.setText(TextBundle.ORDER_ENTRY.getNestedText(expirationType));

        } else {
            setText(null);
            expirationTypeText.setText(null);
        }
    }
}
