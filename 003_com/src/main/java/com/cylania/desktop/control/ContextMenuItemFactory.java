/*
 * Static helpers that build or tag JavaFX menu items with a shared base style class plus one
 * variant class (standard, negative or positive), and that wire a "view in chart" action. Each
 * variant has three overloads that feed into one another. A FontIcon is wrapped in an IconView,
 * text and a graphic become a new MenuItem, and the MenuItem overload adds the classes and returns
 * that same item so calls can be chained. The chart helpers build on standardMenuItem and attach
 * the item to a cell through a context menu that is shown only while the cell holds an item.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Security;

import java.util.function.Supplier;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Cell;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import tasty.icon.FontIcon;
import tasty.ui.util.BouleMenuActionItem;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;

public class ContextMenuItemFactory
{

    /**
     * Style class names read by stylesheets; the helpers give each item CSS_BASE plus one variant
     * class.
     */
    public static final String CONTEXT_ACTION_MENU = "context-action-menu";
    public static final String CSS_BASE = "context-action-menu-item";
    public static final String STANDARD_CSS = CSS_BASE + "-standard";
    public static final String NEGATIVE_CSS = CSS_BASE + "-negative";
    public static final String POSITIVE_CSS = CSS_BASE + "-positive";

    /**
     * No instances: every member is static.
     */
    private ContextMenuItemFactory() {
    }

    public static MenuItem negativeMenuItem(String text, FontIcon icon)
    {
        return negativeMenuItem(text, new IconView(icon));
    }

    public static MenuItem negativeMenuItem(String text, Node graphic)
    {
        MenuItem menuItem = new MenuItem(text, graphic);
        return negativeMenuItem(menuItem);
    }

    /**
     * Changes and returns the given item, so it also tags items built elsewhere.
     */
    public static MenuItem negativeMenuItem(MenuItem menuItem)
    {
        menuItem.getStyleClass().addAll(CSS_BASE, NEGATIVE_CSS);
        return menuItem;
    }

    public static MenuItem positiveMenuItem(String text, FontIcon icon)
    {
        return positiveMenuItem(text, new IconView(icon));
    }

    public static MenuItem positiveMenuItem(String text, Node graphic)
    {
        MenuItem menuItem = new MenuItem(text, graphic);
        return positiveMenuItem(menuItem);
    }

    public static MenuItem positiveMenuItem(MenuItem menuItem)
    {
        menuItem.getStyleClass().addAll(CSS_BASE, POSITIVE_CSS);
        return menuItem;
    }

    public static MenuItem standardMenuItem(String text, FontIcon icon)
    {
        return standardMenuItem(text, new IconView(icon));
    }

    public static MenuItem standardMenuItem(String text, Node graphic)
    {
        MenuItem menuItem = new MenuItem(text, graphic);
        return standardMenuItem(menuItem);
    }

    public static MenuItem standardMenuItem(MenuItem menuItem)
    {
        menuItem.getStyleClass().addAll(CSS_BASE, STANDARD_CSS);
        return menuItem;
    }

    /**
     * A standard menu item for a boule menu action: its text (upper case, as menus show) and icon,
     * performing the action when chosen.
     */
    public static MenuItem bouleMenuActionItem(BouleMenuActionItem item) {
        // A missing text stays null instead of failing on toUpperCase.
        final String text = null == item.getText() ? null : item.getText().toUpperCase();
        // Without an icon the item gets no graphic.
        final MenuItem menuItem = null == item.getIcon() ? new MenuItem(text) : new MenuItem(text, new IconView(item.getIcon()));
        menuItem.setOnAction(event -> item.perform());
        return standardMenuItem(menuItem);
    }

    /**
     * Gives a submenu the standard classes and returns it typed as Menu.
     */
    public static Menu standardMenu(Menu menu) {
        menu.getStyleClass().addAll(CSS_BASE, STANDARD_CSS);
        return menu;
    }

    public static MenuItem viewInChartMenuItem(String menuTitle, Supplier<Security> securitySupplier,
                                               SelectedSecurityController selectedSecurityController,
                                               DesktopEventBus desktopEventBus) {
        MenuItem viewInChart = standardMenuItem(menuTitle, GlyphIcon.GRAPH);
        // The supplier is read when the item is chosen, not when it is built, so a supplier tied
        // to a cell yields the security of the row at that moment.
        viewInChart.setOnAction((ActionEvent event) -> {
            Security security = securitySupplier.get();
            // The underlying security is selected first and the security itself second, so the
            // security itself is the selection left in place when the main chart event fires.
            selectedSecurityController.setSelectedSecurity(security.getUnderlyingSecurity());
            selectedSecurityController.setSelectedSecurity(security);
            desktopEventBus.trigger(DesktopEventType.ShowMainChart);
        });
        return viewInChart;
    }

    public static void addViewInChartMenuToCell(String menuTitle, Supplier<Security> securitySupplier,
                                                SelectedSecurityController selectedSecurityController,
                                                DesktopEventBus desktopEventBus, Cell<?> cell) {
        MenuItem viewInChart = viewInChartMenuItem(menuTitle, securitySupplier,
                selectedSecurityController, desktopEventBus);
        // One context menu per cell, reused for every item the cell shows.
        ContextMenu contextMenu = new ContextMenu(viewInChart);
        cell.itemProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            // A cell that holds no item, such as an empty row, has no context menu. The check runs
            // on every item change, so a reused cell switches between having the menu and not
            // having it.
            if (newValue == null) {
                cell.setContextMenu(null);
            } else {
                cell.setContextMenu(contextMenu);
            }
        });
    }
}
