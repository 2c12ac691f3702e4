/*
 * Turns the row tree under an account's root row into a matching tree of TreeItems, one per row,
 * by depth-first recursion over getChildren. The enum's single constant $ only serves as a holder
 * for the static methods.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.tw.model.TwAccount;

import javafx.scene.control.TreeItem;

import tasty.ui.position.CapitalRequirementsRootRow;
import tasty.ui.position.CapitalRequirementsRow;

public enum CapitalRequirementsTableUtil {
    $;

    static TreeItem<CapitalRequirementsRow> toRootTreeItem(TwAccount account) {
        return toTreeItem(CapitalRequirementsRootRow.root(account));
    }

    /**
     * A row with no children becomes a leaf TreeItem, and children keep the order of
     * row.getChildren().
     */
    private static TreeItem<CapitalRequirementsRow> toTreeItem(CapitalRequirementsRow row) {
        TreeItem<CapitalRequirementsRow> treeItem = new TreeItem<>(row);

        row.getChildren().stream()
                .map(CapitalRequirementsTableUtil::toTreeItem)
                .forEach(treeItem.getChildren()::add);

        return treeItem;
    }
}
