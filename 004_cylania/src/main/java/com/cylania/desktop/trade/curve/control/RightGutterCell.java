/*
 * One row of the right gutter, showing for an option expiration its days to expiration and the
 * volatility index looked up from the current underlying quote. Both texts are set in updateItem
 * and cleared for empty or null items. The default skin is LabelTextLeftGraphicRightSkin.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import javafx.scene.control.Skin;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class RightGutterCell extends CollectionCell<OptionExpirationTuple> {
    private final CurveController curveController;
    private final Text daysToExpirationText = new Text();

    public RightGutterCell(CurveController curveController) {
        this.curveController = curveController;

        getStyleClass().addAll("trade-curve-gutter-cell", "trade-curve-gutter-cell-right");

        daysToExpirationText.getStyleClass().addAll("plain-text", "trade-curve-gutter-cell-days-to-exp");

        // Days to expiration shown as the graphic, volatility index as the text
        setGraphic(daysToExpirationText);

        daysToExpirationText.setTextAlignment(TextAlignment.LEFT);
        setTextAlignment(TextAlignment.RIGHT);
    }

    @Override
    protected void updateItem(OptionExpirationTuple item, boolean empty) {
        super.updateItem(item, empty);
        // Null and empty are both treated as blank and clear both texts, so nothing from a
        // previous item stays shown.
        if ((null != item) && !empty) {
            OptionExpiration optionExpiration = item.getOptionExpiration();
            daysToExpirationText.setText(SecurityFormatter.daysToExpiration(optionExpiration.getDaysToExpiration()));

            // The quote is read only when updateItem runs, so the percent shown reflects the quote
            // at that moment; nothing in this cell re-reads it later.
            UnderlyingQuote underlyingQuote = curveController.getOrderEntryController().getUnderlyingQuote();
            Percent percent = OptionUtil.lookupVolatilityIndex(underlyingQuote, optionExpiration);
            // The percent comes from OptionUtil.lookupVolatilityIndex for this expiration and is
            // formatted by NumberFormatUtil.
            setText(NumberFormatUtil.percent(percent));
        } else {
            daysToExpirationText.setText(null);
            setText(null);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new LabelTextLeftGraphicRightSkin<>(this);
    }
}
