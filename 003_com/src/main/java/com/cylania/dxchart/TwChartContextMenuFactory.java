package com.cylania.dxchart;

import com.devexperts.dxchartpro.localization.dxl10n.model.L10N;
import com.devexperts.dxchartpro.swing.chart.context.ChartContextMenuFactory;
import com.devexperts.dxchartpro.swing.chart.context.actions.ContextMenuAction;
import com.devexperts.dxchartpro.swing.chart.context.actions.ContextMenuActions;
import com.devexperts.dxchartpro.swing.chart.context.create.ContextMenuCreatingStrategy;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.tw.model.TwEnum;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;

import javafx.stage.Window;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Chart context menu factory whose menus are positioned according to the zoom of the hosting JavaFX window.
 * No creating strategy is available until the JavaFX window has been set.
 */
public class TwChartContextMenuFactory implements ChartContextMenuFactory {
    // region: Constructor & Other Fields
    private final WindowDimensionManager windowDimensionManager;

    @Inject public TwChartContextMenuFactory(WindowDimensionManager windowDimensionManager) {
        this.windowDimensionManager = windowDimensionManager;
    }
    // endregion

    public static class TwContextMenuActions extends ContextMenuActions {
        /**
         * ArrayDeque keeps insertion order, so registered actions appear in the menu in the order
         * added, with addFirst entries ahead of them. ArrayDeque rejects null elements, so
         * registering a null action throws.
         */
        private final Deque<ContextMenuAction> actions = new ArrayDeque<>();

        public void registerAction(ContextMenuAction action) {
            actions.addLast(action);
        }

        @Override public Iterable<ContextMenuAction> getActions() {
            // Returns the live deque, so actions registered after a menu is built appear in the
            // next menu created, not in one already shown.
            return actions;
        }

        public void addFirst(ContextMenuAction action) {
            actions.addFirst(action);
        }
    }

    /**
     * {@link ContextMenuCreatingStrategy} that scales the menu position by the window zoom
     * and only shows the menu while the JavaFX window is focused.
     */
    static class TwChartContextMenuCreatingStrategy implements ContextMenuCreatingStrategy {
        private final ContextMenuActions actions;
        private final Window javaFxWindow;
        private final WindowDimensionManager windowDimensionManager;

        public TwChartContextMenuCreatingStrategy(ContextMenuActions actions, Window javaFxWindow,
                                                  WindowDimensionManager windowDimensionManager) {
            this.actions = actions;
            // A null window fails here, at construction, rather than later when show() checks
            // focus.
            this.javaFxWindow = Objects.requireNonNull(javaFxWindow, "JavaFx Window required for MacOS bug workaround");
            this.windowDimensionManager = windowDimensionManager;
        }

        public JPopupMenu createContextMenu() {
            JPopupMenu contextMenu = new JPopupMenu() {
                @Override public void show(Component invoker, int x, int y) {
                    // Only show while the JavaFX window is focused, scaled by the window zoom.
                    if (javaFxWindow.isFocused()) {
                        // The zoom is read on every show, so a zoom change takes effect on the
                        // next popup without rebuilding the menu. Example: x=100 with zoom 1.25
                        // shows at 125; the cast truncates, so x=101 gives 126.
                        double screenZoom = windowDimensionManager.getZoom();
                        super.show(invoker, (int) (x * screenZoom), (int) (y * screenZoom));
                    }
                }
            };
            // Menu items are built once per createContextMenu call from the current action list.
            createMenu(actions.getActions(), contextMenu);
            return contextMenu;
        }

        /**
         * Creates a menu item for the given {@link ContextMenuAction}.
         * Triggering the item passes its selected state to {@link ContextMenuAction#setValue}.
         *
         * @param contextMenuAction context menu action
         * @return Swing menu item
         */
        public AbstractButton createMenuItem(ContextMenuAction contextMenuAction) {
            AbstractButton menuItem = createMenuItemByType(contextMenuAction);
            // setAction replaces the item's text with the display name and routes clicks to the
            // action. For a checkbox item the selected state has already toggled when
            // actionPerformed runs, so setValue gets the new state; plain items always pass false.
            menuItem.setAction(new AbstractAction(toDisplayName(contextMenuAction)) {
                @Override
                public void actionPerformed(ActionEvent e) {
                    contextMenuAction.setValue(menuItem.isSelected());
                }
            });
            return menuItem;
        }

        /**
         * Groups become submenus built recursively, and a separator always follows each group,
         * including the last one.
         */
        protected void createMenu(Iterable<ContextMenuAction> actions, JPopupMenu popup) {
            for (ContextMenuAction action : actions) {
                if (action.isGroup()) {
                    JMenu group = new JMenu(toDisplayName(action));
                    createMenu(action.getActions(), group);
                    popup.add(group);
                    popup.addSeparator();
                } else {
                    popup.add(createMenuItem(action));
                }
            }
        }

        /**
         * Same as the popup version, but for nested menus; both overloads are needed because
         * JPopupMenu and JMenu share no add/addSeparator supertype here.
         */
        protected void createMenu(Iterable<ContextMenuAction> actions, JMenu menu) {
            for (ContextMenuAction action : actions) {
                if (action.isGroup()) {
                    JMenu group = new JMenu(toDisplayName(action));
                    createMenu(action.getActions(), group);
                    menu.add(group);
                    menu.addSeparator();
                } else {
                    menu.add(createMenuItem(action));
                }
            }
        }

        /** Uses {@link TwEnum#getDisplayName()} if {@link ContextMenuAction#getName()} is a {@link TwEnum}, otherwise the localized message. */
        private static String toDisplayName(ContextMenuAction action) {
            Enum<?> name = action.getName();
            if (name instanceof TwEnum) { return ((TwEnum) name).getDisplayName(); }
            return L10N.getMessage(name);
        }

        /**
         * Creates a checkbox menu item for boolean actions and a plain menu item otherwise,
         * according to {@link ContextMenuAction#getType()}.
         *
         * @param contextMenuAction containing type
         * @return Swing menu item
         */
        protected JMenuItem createMenuItemByType(ContextMenuAction contextMenuAction) {
            switch (contextMenuAction.getType()) {
                case BOOLEAN:
                    return createToggleableMenuItem(contextMenuAction);
                default:
                    return createSimpleMenuItem();
            }
        }

        protected JMenuItem createSimpleMenuItem() { return new JMenuItem(); }

        protected JMenuItem createToggleableMenuItem(ContextMenuAction contextMenuAction) {
            JMenuItem menuItem = new JCheckBoxMenuItem();
            // Unboxing assumes getValue() returns a non-null Boolean for BOOLEAN actions; a null
            // or another type throws here.
            menuItem.setSelected((Boolean) contextMenuAction.getValue());
            return menuItem;
        }
    }

    private final TwContextMenuActions contextMenuActions = new TwContextMenuActions();
    private Window javaFxWindow;

    // region: Creation & Lifecycle
    public ContextMenuCreatingStrategy getContextMenuCreatingStrategy() {
        // Until setJavaFxWindow is called this returns null, so callers must handle having no menu
        // strategy.
        if (null == javaFxWindow) { return null; }
        // A new strategy is built per call, but all of them share the same action list.
        return new TwChartContextMenuCreatingStrategy(contextMenuActions, javaFxWindow, windowDimensionManager);
    }

    public void setJavaFxWindow(Window javaFxWindow) {
        this.javaFxWindow = javaFxWindow;
    }
    // endregion

    // region: Interface Implementation
    @Override public TwContextMenuActions getContextMenuActions() {
        return contextMenuActions;
    }

    public void registerContextMenuAction(ContextMenuAction contextMenuAction) {
        contextMenuActions.registerAction(contextMenuAction);
    }

    public void addFirst(ContextMenuAction action) {
        contextMenuActions.addFirst(action);
    }
    // endregion
}
