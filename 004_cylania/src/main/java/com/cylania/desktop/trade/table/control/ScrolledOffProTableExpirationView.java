/*
 * Expiration header view that is always drawn expanded: the constructor sets both expanded
 * pseudo-classes and the expanded toggle icon. A click collapses the current expiration entry, if
 * any. Each change of entry pushes that entry's detail data, or null, into the mini indicators
 * view. The two overrides only delegate to the superclass and declare the accessor and setter
 * public here.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;

import javafx.beans.property.ObjectProperty;

public class ScrolledOffProTableExpirationView extends BaseProTableExpirationView {
    public ScrolledOffProTableExpirationView(
            ProTableController proTableController, 
            OptionChainTableView optionChainTableView,
            ProTableStrikeColumn strikeColumn) {
        super(proTableController, optionChainTableView, strikeColumn);
        pseudoClassStateChanged(ProTableExpirationHeader.EXPANDED, true);
        pseudoClassStateChanged(EXPANDED, true);
        toggleIcon.setIcon(EXPANDED_ICON);
        
        setOnMouseClicked(e -> {
            ProTableExpirationEntry expirationEntry = getExpirationEntry();
            if(null != expirationEntry) {
                // Collapsing goes through the entry; this view keeps its expanded look regardless.
                expirationEntry.collapse();
            }
        });
        
        expirationEntryProperty().addListener((observable, oldValue, newValue) -> {
            if(null != newValue) {
                miniExpirationIndicatorsView.setDetailData(newValue.getExpirationDetailData());
            } else {
                miniExpirationIndicatorsView.setDetailData(null);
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
