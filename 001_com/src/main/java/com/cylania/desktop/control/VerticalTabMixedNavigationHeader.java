/*
 * Builds a vertical navigation strip from the tabs present at construction; no listener is added,
 * so later tab list changes add no headers. Tabs accepted by the predicate become text headers;
 * the rest become icon headers and also fill a description popup. Presses on any header and picks
 * made in the popup all go through selectionHandler into the tab pane behavior's selectTab.
 * Hovering an icon header of an unselected tab schedules the popup through a debounce, and leaving
 * the header cancels it. Layout stacks all label headers first, then all icon headers, from top to
 * bottom.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.iconsidebar.IconGraphicLabelSkin;
import com.cylania.desktop.control.iconsidebar.TabDescriptionPopup;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.util.QaAutomationUtil;
import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import tasty.analytics.ViewIdentifier;
import tasty.icon.FontIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.Debounce;

/**
 * Navigation header for vertical tabs supporting both text labels and icon-only tabs.
 * Renders tabs marked as labels with text and icon tabs with icons that open a tooltip popup.
 * Maintains synchronization with the underlying TabPane selection model and behavior.
 */
public class VerticalTabMixedNavigationHeader extends Region {

    /**
     * Keeps the selected pseudo-class bound to the tab's selected property, so styling follows
     * selection made anywhere, not only through this header.
     */
    static abstract class Header extends Label {

        private final PseudoUtil.Bindable selected = PseudoUtil.selectable(this);
        private Tab item;

        /**
         * The height this header is given in the parent's top-to-bottom layout: 30 for icon
         * headers and 90 for label headers.
         */
        public abstract double getTabSize();

        public Header(Tab item, Consumer<Tab> selectionHandler) {
            this.item = item;
            this.selected.bind(item.selectedProperty());
            // Disabled tabs and non-primary presses return early without consuming, so the event
            // still propagates; only a press that selects is consumed.
            setOnMousePressed(mouseEvent -> {
                if(item.isDisable()) {
                    return;
                }
                if(! MouseUtil.isPrimary(mouseEvent)) {
                    return;
                }
                mouseEvent.consume();
                selectionHandler.accept(item);
            });
        }

        public Tab getItem() {
            return item;
        }
    }

    static class IconHeader extends Header {

        public IconHeader(Tab item, Consumer<Tab> selectionHandler) {
            super(item, selectionHandler);
            getStyleClass().add("vertical-icon-tab-headers-header");
            setGraphic(item.getGraphic());
        }

        @Override public double getTabSize() {
            return 30;
        }

        @Override protected Skin<?> createDefaultSkin() {
            return new IconGraphicLabelSkin<>(this);
        }
    }

    static class LabelHeader extends Header {

        public LabelHeader(Tab item, Consumer<Tab> selectionHandler) {
            super(item, selectionHandler);
            getStyleClass().add("simple-tab-pane-header-label");
            setText(item.getText());
        }

        @Override public double getTabSize() {
            return 90;
        }

        @Override protected Skin<?> createDefaultSkin() {
            return new VerticalTextLabelSkin<>(this);
        }
    }

    private final ObservableList<Tab> tabs;
    private final List<Tab> iconTabs = new ArrayList<>();
    private final List<Header> labelHeaders = new ArrayList<>();
    private final List<Header> iconHeaders = new ArrayList<>();
    private final TabDescriptionPopup tabDescriptionPopup;
    /**
     * Delays opening the popup by 1_000 after hover; schedule and cancel are driven by the icon
     * headers' enter and exit handlers.
     */
    private final Debounce openDelay = JavaFxRunLoop.createDebounce(1_000, this::openPopup);
    private final TabPaneBehavior behavior;

    /**
     * Creates a mixed navigation header with label and icon tabs.
     *
     * @param tabPaneSkin the tab pane skin
     * @param tabs the observable list of tabs
     * @param windowDimensionManager manager for window dimensions
     * @param isLabelHeader predicate to determine if a tab should show a label
     * @param toViewIdentifier function to map tabs to view identifiers for analytics
     * @param toFontIcon function to get icons for tabs
     */
    public VerticalTabMixedNavigationHeader(
            BaseSimpleTabPaneSkin tabPaneSkin,
            ObservableList<Tab> tabs,
            WindowDimensionManager windowDimensionManager,
            Predicate<Tab> isLabelHeader,
            Function<Tab, ViewIdentifier> toViewIdentifier,
            Function<Tab, FontIcon> toFontIcon) {
        this.tabs = tabs;
        final SingleSelectionModel<Tab> selectionModel =
                ((TabPane)tabPaneSkin.getSkinnable()).getSelectionModel();
        behavior = tabPaneSkin.getBehavior();

        // Tabs keep their original order within each group, but every label header ends up above
        // every icon header regardless of how the two kinds were interleaved in the list.
        for(Tab tab : tabs) {
            if(isLabelHeader.test(tab)) {
                LabelHeader labelHeader = new LabelHeader(tab, this::selectionHandler);
                ViewIdentifier identifier = toViewIdentifier.apply(tab);
                // The automation id is applied only when the mapping yields a non-null identifier;
                // otherwise the plain header is stored.
                labelHeaders.add(null != identifier ? QaAutomationUtil.withAutomationId(labelHeader, identifier) : labelHeader);
                continue;
            }
            iconTabs.add(tab);
            Header header = getIconHeader(selectionModel, tab, this::selectionHandler);
            iconHeaders.add(header);
        }
        tabDescriptionPopup = new TabDescriptionPopup(
                this::selectionHandler,
                windowDimensionManager,
                toFontIcon);
        // The popup receives a copy of the icon tabs, so it lists exactly the tabs that got icon
        // headers.
        tabDescriptionPopup.setTabs(FXCollections.observableArrayList(iconTabs));

        final ObservableList<Node> children = getChildren();
        // Label headers are added before icon headers to match the order layoutChildren places
        // them in.
        children.addAll(labelHeaders);
        children.addAll(iconHeaders);

    }

    private Header getIconHeader(SingleSelectionModel<Tab> selectionModel, Tab tab, Consumer<Tab> selectionHandler) {
        Header header = new IconHeader(tab, selectionHandler);
        // No popup is scheduled when hovering the tab that is already selected.
        header.addEventHandler(MouseEvent.MOUSE_ENTERED, mouseEvent -> {
            if(selectionModel.getSelectedItem() == header.getItem()) {
                return;
            }
            openDelay.schedule();
        });
        // Registered as a filter so the pending open is cancelled even if a child of the header
        // consumes the exit event.
        header.addEventFilter(MouseEvent.MOUSE_EXITED, mouseEvent -> {
            openDelay.cancel();
        });
        return header;
    }

    private void selectionHandler(Tab item) {
        // Null items are ignored rather than passed to the behavior.
        if(null == item) {
            return;
        }
        behavior.selectTab(item);
    }

    private void openPopup() {
        // Skips showing again while the popup is already open, since the debounce can fire again
        // after another hover.
        if(tabDescriptionPopup.isShowing()) {
            return;
        }
        // The popup is always anchored to the first icon header; the list cannot be empty here
        // because openPopup is only scheduled from an icon header's hover handler.
        PopupUtil.showRelative(tabDescriptionPopup, iconHeaders.get(0), Pos.TOP_LEFT);
    }

    @Override protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.contentX;
        // Headers start 15 below the content top; label headers are separated by 3 each, while
        // icon headers are packed with no gap.
        double y = helper.contentY + 15;

        for(Header header : labelHeaders) {
            y = helper.topToBottom(header, x, y, header.getTabSize());
            y += 3;
        }
        for(Header header : iconHeaders) {
            y = helper.topToBottom(header, x, y, header.getTabSize());
        }
    }

    /**
     * Returns the list given to the constructor, which may have changed since the headers were
     * built.
     */
    public ObservableList<Tab> getTabs() {
        return tabs;
    }
}
