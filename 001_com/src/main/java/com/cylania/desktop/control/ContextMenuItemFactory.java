package com.cylania.desktop.control;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Security;

import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.Cell;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import tasty.ui.util.BouleMenuActionItem;

/**
 * Factory for creating context menu items with standard styling.
 * Provides helper methods for various context menu item types like standard, positive, negative,
 * and boule action items.
 */
public class ContextMenuItemFactory {

    /** CSS class for context action menu container */
    public static final String CONTEXT_ACTION_MENU = "context-action-menu";

    /** CSS class for base context action menu item styling */
    public static final String CSS_BASE = "context-action-menu-item";

    /** CSS class for standard context action menu item styling */
    public static final String STANDARD_CSS = CSS_BASE + "-standard";

    /** CSS class for negative context action menu item styling (for destructive actions) */
    public static final String NEGATIVE_CSS = CSS_BASE + "-negative";

    /** CSS class for positive context action menu item styling (for constructive actions) */
    public static final String POSITIVE_CSS = CSS_BASE + "-positive";

    /**
     * Private constructor to prevent instantiation.
     */
    private ContextMenuItemFactory() {
    }

    /**
     * Creates a negative-styled menu item with a font icon.
     *
     * @param text the menu item text
     * @param icon the font icon
     * @return a negative-styled menu item
     */
    public static MenuItem negativeMenuItem(String text, FontIcon icon) {
        // The FontIcon overload only wraps the icon in an IconView, so all three creation paths
        // end in the MenuItem overload and get identical style classes.
        return negativeMenuItem(text, new IconView(icon));
    }

    /**
     * Creates a negative-styled menu item with a custom graphic.
     *
     * @param text the menu item text
     * @param graphic the custom graphic node
     * @return a negative-styled menu item
     */
    public static MenuItem negativeMenuItem(String text, Node graphic) {
        MenuItem menuItem = new MenuItem(text, graphic);
        return negativeMenuItem(menuItem);
    }

    /**
     * Applies negative styling to an existing menu item.
     *
     * @param menuItem the menu item to style
     * @return the styled menu item
     */
    public static MenuItem negativeMenuItem(MenuItem menuItem) {
        // Both the base class and the variant class are added, so shared rules key off CSS_BASE
        // and only the colour rules differ per variant. Calling this twice on one item adds the
        // classes a second time, because the style class list keeps duplicates.
        menuItem.getStyleClass().addAll(CSS_BASE, NEGATIVE_CSS);
        return menuItem;
    }

    /**
     * Creates a positive-styled menu item with a font icon.
     *
     * @param text the menu item text
     * @param icon the font icon
     * @return a positive-styled menu item
     */
    public static MenuItem positiveMenuItem(String text, FontIcon icon) {
        return positiveMenuItem(text, new IconView(icon));
    }

    /**
     * Creates a positive-styled menu item with a custom graphic.
     *
     * @param text the menu item text
     * @param graphic the custom graphic node
     * @return a positive-styled menu item
     */
    public static MenuItem positiveMenuItem(String text, Node graphic) {
        MenuItem menuItem = new MenuItem(text, graphic);
        return positiveMenuItem(menuItem);
    }

    /**
     * Applies positive styling to an existing menu item.
     *
     * @param menuItem the menu item to style
     * @return the styled menu item
     */
    public static MenuItem positiveMenuItem(MenuItem menuItem) {
        menuItem.getStyleClass().addAll(CSS_BASE, POSITIVE_CSS);
        return menuItem;
    }

    /**
     * Creates a standard menu item with a font icon.
     *
     * @param text the menu item text
     * @param icon the font icon
     * @return a standard menu item
     */
    public static MenuItem standardMenuItem(String text, FontIcon icon) {
        return standardMenuItem(text, new IconView(icon));
    }

    /**
     * Creates a standard menu item with a custom graphic.
     *
     * @param text the menu item text
     * @param graphic the custom graphic node
     * @return a standard menu item
     */
    public static MenuItem standardMenuItem(String text, Node graphic) {
        MenuItem menuItem = new MenuItem(text, graphic);
        return standardMenuItem(menuItem);
    }

    /**
     * Applies standard styling to an existing menu item.
     *
     * @param menuItem the menu item to style
     * @return the styled menu item
     */
    public static MenuItem standardMenuItem(MenuItem menuItem) {
        // Standard items carry the same base class as positive and negative ones, so a menu can
        // mix all three variants under one look.
        menuItem.getStyleClass().addAll(CSS_BASE, STANDARD_CSS);
        return menuItem;
    }

    /**
     * Creates a menu item from a BouleMenuActionItem.
     * Converts boule-style action item to a JavaFX standard menu item.
     *
     * @param bouleMenuActionItem the boule action item to convert
     * @return a standard menu item with the boule action
     */
    public static MenuItem bouleMenuActionItem(BouleMenuActionItem bouleMenuActionItem) {
        // The label is upper-cased here, so callers pass normal-case text and boule items always
        // show in capitals regardless of their source text.
        MenuItem bouleMenuItem = standardMenuItem(bouleMenuActionItem.getText().toUpperCase(), IconView.with(bouleMenuActionItem.getIcon()));
        // The action event is ignored; perform() runs with no arguments each time the item fires.
        bouleMenuItem.setOnAction(actionEvent -> bouleMenuActionItem.perform());
        return bouleMenuItem;
    }

    /**
     * Creates a standard menu (submenu) with the standard menu item styling.
     *
     * @param menu the menu to style
     * @return the styled menu
     */
    public static Menu standardMenu(Menu menu) {
        // A Menu is a MenuItem, so submenus get the same two classes as plain items and line up
        // with them visually.
        menu.getStyleClass().addAll(CSS_BASE, STANDARD_CSS);
        return menu;
    }

    /**
     * Creates a "View In Chart" menu item for navigating to the chart view.
     * Sets the selected security and triggers the ShowMainChart event.
     *
     * @param menuTitle the menu item title
     * @param securitySupplier supplier for the security to view
     * @param selectedSecurityController controller for security selection
     * @param desktopEventBus event bus for triggering navigation
     * @return a configured "View In Chart" menu item
     */
    public static MenuItem viewInChartMenuItem(String menuTitle, Supplier<Security> securitySupplier, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus) {
        // The supplier is read only when the item fires, not when it is built, so one item can
        // serve a cell whose item changes over time.
        MenuItem viewInChart = standardMenuItem(menuTitle, GlyphIcon.GRAPH);
        viewInChart.setOnAction(actionEvent -> {
            // The supplier must return a non-null security when the action fires; a null result
            // throws when its underlying security is read.
            Security security = securitySupplier.get();

            // Set underlying security first
            selectedSecurityController.setSelectedSecurity(security.getUnderlyingSecurity());

            // Then set the selected security for the chart to display
            selectedSecurityController.setSelectedSecurity(security);

            // Trigger navigation to the main chart view
            desktopEventBus.trigger(DesktopEventType.ShowMainChart);
        });
        return viewInChart;
    }

    /**
     * Adds a "View In Chart" context menu to a cell.
     * The menu is dynamically shown/hidden based on whether the cell has an item.
     *
     * @param menuTitle the menu item title
     * @param securitySupplier supplier for the security
     * @param selectedSecurityController controller for security selection
     * @param desktopEventBus event bus for triggering navigation
     * @param cell the cell to add the context menu to
     */
    public static void addViewInChartMenuToCell(String menuTitle, Supplier<Security> securitySupplier, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus, Cell<?> cell) {
        // One menu item and one ContextMenu are built per cell and reused for every item the cell
        // shows; the supplier must give the security for the current item.
        MenuItem viewInChart = viewInChartMenuItem(menuTitle, securitySupplier, selectedSecurityController, desktopEventBus);
        ContextMenu contextMenu = new ContextMenu(viewInChart);

        // Only show context menu when cell has a non-null item
        cell.itemProperty().addListener((observable, oldValue, newValue) -> {
            // Empty cells, such as trailing rows in a list or table, report a null item; removing
            // the menu keeps them from offering an action with nothing to chart.
            if(newValue == null) {
                cell.setContextMenu(null);
            } else {
                // The listener only fires on changes, so a cell that already holds an item when
                // this is called gets no menu until its item changes.
                cell.setContextMenu(contextMenu);
            }
        });
    }
}
