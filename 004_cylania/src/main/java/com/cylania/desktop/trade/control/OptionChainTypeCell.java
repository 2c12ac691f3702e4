/*
 * List cell that shows an option chain as the localized text for its chain type, followed by ": "
 * and the deliverable description when OptionChainUtil supplies one.
 */
package com.cylania.desktop.trade.control;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.util.OptionChainUtil;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

public class OptionChainTypeCell extends ListCell<OptionChain> {
    public OptionChainTypeCell(final ListView<OptionChain> listView) {
        // Text is driven by a listener on the item property rather than by updateItem; a null item
        // clears the text so emptied cells show nothing.
        itemProperty().addListener((observable, oldValue, newValue) -> {
            if(null==newValue) {
                setText(null);
                return;
            }
            final OptionChain optionChain=(OptionChain) newValue;
            String description=TextBundle.ORDER_ENTRY.getNestedText(optionChain.getOptionChainType());
            final String deliverableDescription=OptionChainUtil.deliverableDescription(optionChain);
            if(null!=deliverableDescription) {
                description+=": "+deliverableDescription;
            }
            setText(description);
        });
    }
}
