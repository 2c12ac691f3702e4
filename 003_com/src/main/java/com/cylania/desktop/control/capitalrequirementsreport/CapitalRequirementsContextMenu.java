/*
 * Context menu for a capital requirements tree table row with two items, expand and collapse. Each
 * item reads the row's current tree item when it is clicked, not when the menu is built, so one
 * menu can be reused as the row is given new items. The chosen item and all of its descendants are
 * then opened or closed.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableRow;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import tasty.ui.position.CapitalRequirementsRow;

public class CapitalRequirementsContextMenu extends ContextMenu {
  private final TreeTableRow<CapitalRequirementsRow> row;
  private final MenuItem expand = new MenuItem("EXPAND", new IconView(GlyphIcon.ARROW_DOWN));
  private final MenuItem collapse = new MenuItem("COLLAPSE", new IconView(GlyphIcon.ARROW_UP));

  public CapitalRequirementsContextMenu(TreeTableRow<CapitalRequirementsRow> row) {
    super();
    this.row = row;

    expand.setOnAction(this::expandAction);
    collapse.setOnAction(this::collapseAction);
    getItems().addAll(expand, collapse);
  }

  /**
   * Expands the whole subtree under the row's current item.
   */
  private void expandAction(ActionEvent actionEvent) {
    final TreeItem<CapitalRequirementsRow> item = row.getTreeItem();
    expandTreeView(item);
  }
  /**
   * Sets the item expanded before visiting its children, depth first. Every descendant is reached,
   * including children of collapsed nodes. Recursion depth equals the depth of the subtree.
   */
  private void expandTreeView(TreeItem<CapitalRequirementsRow> selectedItem){
    selectedItem.setExpanded(true);
    ObservableList<TreeItem<CapitalRequirementsRow>> children = selectedItem.getChildren();
    children.forEach(this::expandTreeView);
  }

  /**
   * Collapses the whole subtree under the row's current item.
   */
  private void collapseAction(ActionEvent actionEvent) {
    final TreeItem<CapitalRequirementsRow> item = row.getTreeItem();
    collapseTreeView(item);
  }

  /**
   * Mirror of expandTreeView: it closes each node and then recurses, so reopening the top item
   * later shows its children closed as well.
   */
  private void collapseTreeView(TreeItem<CapitalRequirementsRow> selectedItem){
    selectedItem.setExpanded(false);
    ObservableList<TreeItem<CapitalRequirementsRow>> children = selectedItem.getChildren();
    children.forEach(this::collapseTreeView);
  }


}
