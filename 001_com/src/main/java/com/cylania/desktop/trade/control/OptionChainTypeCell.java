/*
 * List cell that shows an option chain's full description from OptionChainUtil, setting its text
 * from a listener on the item property instead of overriding updateItem.
 */
package com.cylania.desktop.trade.control;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.util.OptionChainUtil;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

public class OptionChainTypeCell extends ListCell<OptionChain> {

    public OptionChainTypeCell(ListView<OptionChain> list) {
        itemProperty().addListener((observable, oldItem, newItem) -> {
            setText(OptionChainUtil.fullDescription(newItem));
        });
    }
}
