package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;

import tasty.ui.orderentry.table.ProTableExpirationEntry;

public class ScrolledOffProTableExpirationView extends BaseProTableExpirationView {

    public ScrolledOffProTableExpirationView(ProTableController proTableController, OptionChainTableView optionChainTableView, ProTableStrikeColumn strikeColumn) {
        super(proTableController, optionChainTableView, strikeColumn);

        // Both the header's and the base view's EXPANDED pseudo-classes are set, so styles written
        // against either one apply.
        pseudoClassStateChanged(ProTableExpirationHeader.EXPANDED, true);
        pseudoClassStateChanged(BaseProTableExpirationView.EXPANDED, true);

        toggleIcon.setIcon(EXPANDED_ICON);

        setOnMouseClicked(event -> {
            ProTableExpirationEntry expirationEntry = getExpirationEntry();
            if (null != expirationEntry) {
                expirationEntry.collapse();
                // The table jumps to the top first; the entry's index is read inside runLater,
                // after the collapse and that first scroll have been handled, and not captured
                // beforehand.
                optionChainTableView.scrollTo(0);
                Platform.runLater(() -> {
                    int index = expirationEntry.getIndex();
                    optionChainTableView.scrollTo(index);
                });
            }
        });

        expirationEntryProperty().addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                miniExpirationIndicatorsView.setDetailData(newValue.getExpirationDetailData());
                // Only futures underlyings set the last-price source and make the view visible.
                if (newValue.getUnderlyingQuote().getAssetType().isFutures()) {
                    lastPriceView.setSource(newValue.getUnderlyingQuote());
                    lastPriceView.setVisible(true);
                }
            } else {
                miniExpirationIndicatorsView.setDetailData(null);
                lastPriceView.setSource(null);
                lastPriceView.setVisible(false);
            }
        });
    }

    @Override
    public ObjectProperty<ProTableExpirationEntry> expirationEntryProperty() {
        return super.expirationEntryProperty();
    }

    @Override
    public void setExpirationEntry(ProTableExpirationEntry expirationEntry) {
        super.setExpirationEntry(expirationEntry);
    }
}
