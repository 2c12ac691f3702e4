/*
 * Builds a vertical strip of tab headers for a tab pane: tabs the predicate accepts become text
 * headers stacked first, the rest become icon headers stacked below them. A primary-button press
 * on a header for an enabled tab selects it through the tab pane behavior. Hovering an icon header
 * whose tab is not selected schedules a shared debounce that opens a description popup of the icon
 * tabs, anchored at the first icon header; leaving that header cancels it. layoutChildren stacks
 * the headers top to bottom using each header kind's fixed size.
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

public class VerticalTabMixedNavigationHeader extends Region {
    public static final String CSS_CLASS = "vertical-tab-mixed-navigation-header";

    /**
     * Headers are built from this list once in the constructor; no listener is attached to it
     * here.
     */
    private final ObservableList<Tab> tabs;

    /**
     * Icon tabs kept in their original order so the popup lists them in the same order as the
     * headers.
     */
    private final List<Tab> iconTabs = new ArrayList<>();
    private final List<Header> labelHeaders = new ArrayList<>();
    private final List<Header> iconHeaders = new ArrayList<>();
    private final TabDescriptionPopup tabDescriptionPopup;

    /**
     * One debounce is shared by every icon header: entering any of them schedules openPopup after
     * the 1_000 delay, and exiting cancels the pending run.
     */
    private final Debounce openDelay = JavaFxRunLoop.createDebounce(1_000L, this::openPopup);

    private final TabPaneBehavior behavior;

    public VerticalTabMixedNavigationHeader(BaseSimpleTabPaneSkin tabPaneSkin,
                                            ObservableList<Tab> tabs,
                                            WindowDimensionManager windowDimensionManager,
                                            Predicate<Tab> isLabelHeader,
                                            Function<Tab, ViewIdentifier> toViewIdentifier,
                                            Function<Tab, FontIcon> toFontIcon) {
        getStyleClass().add(CSS_CLASS);

        this.tabs = tabs;

        SingleSelectionModel<Tab> selectionModel = tabPaneSkin.getSkinnable().getSelectionModel();
        behavior = tabPaneSkin.getBehavior();

        for (Tab tab : tabs) {

            ViewIdentifier identifier = toViewIdentifier.apply(tab);

            if (isLabelHeader.test(tab)) {
                LabelHeader labelHeader = new LabelHeader(tab, this::selectionHandler);

                // When the tab maps to a view identifier, an automation id is attached before the
                // header is stored.
                labelHeaders.add(null != identifier ? QaAutomationUtil.withAutomationId(labelHeader, identifier) : labelHeader);
            } else {
                iconTabs.add(tab);
                Header header = getIconHeader(selectionModel, tab, this::selectionHandler);
                iconHeaders.add(header);
                if (null != identifier) {
                    QaAutomationUtil.withAutomationId(header, identifier);
                }
            }
        }

        tabDescriptionPopup = new TabDescriptionPopup(this::selectionHandler, windowDimensionManager, toFontIcon);
        // The popup receives a separate observable list holding only the icon tabs.
        tabDescriptionPopup.setTabs(FXCollections.observableArrayList(iconTabs));

        {
            ObservableList<Node> children = getChildren();
            // Label headers are added before icon headers, matching the order layoutChildren
            // places them in.
            children.addAll(labelHeaders);
            children.addAll(iconHeaders);
        }
    }

    private Header getIconHeader(SingleSelectionModel<Tab> selectionModel,
                                 Tab tab,
                                 Consumer<Tab> selectionHandler) {
        Header header = new IconHeader(tab, selectionHandler);

        header.addEventHandler(MouseEvent.MOUSE_ENTERED, event -> {
            // Hovering the header of the already selected tab never starts the popup timer.
            if (selectionModel.getSelectedItem() == header.getItem())
                return;

            openDelay.schedule();
        });

        // Registered as a filter, so the cancel runs during the capturing phase of the exit event.
        header.addEventFilter(MouseEvent.MOUSE_EXITED, event -> {
            openDelay.cancel();
        });

        return header;
    }

    private void selectionHandler(Tab item) {
        // Null items are ignored; otherwise selection goes through the tab pane behavior instead
        // of the selection model directly.
        if (null == item) {
            return;
        }

        behavior.selectTab(item);
    }

    private void openPopup() {
        // Guards against showing the popup again if the debounce fires while it is already open.
        if (tabDescriptionPopup.isShowing()) {
            return;
        }

        // openPopup is only scheduled from an icon header's enter handler, so the list has at
        // least one entry here.
        PopupUtil.showRelative(tabDescriptionPopup, iconHeaders.get(0), Pos.TOP_LEFT);
    }

    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;
        // Headers start 15 below the content top; each label header is followed by 3 extra pixels,
        // while icon headers are packed with no gap.
        double y = helper.contentY + 15d;

        for (Header header : labelHeaders) {
            y = helper.topToBottom(header, x, y, header.getTabSize());
            y += 3d;
        }

        for (Header header : iconHeaders) {
            y = helper.topToBottom(header, x, y, header.getTabSize());
        }
    }

    public ObservableList<Tab> getTabs() {
        return tabs;
    }

    /**
     * Base header: binds a selected pseudo-class to the tab's selected property and, on a mouse
     * press, ignores disabled tabs and non-primary buttons before consuming the event and passing
     * the tab to the selection handler.
     */
    abstract static class Header extends Label {
        private final PseudoUtil.Bindable selected = PseudoUtil.selectable(this);

        private Tab item;

        public Header(Tab item, Consumer<Tab> selectionHandler) {
            this.item = item;
            this.selected.bind(item.selectedProperty());
            setOnMousePressed(event -> {
                if (item.isDisable()) {
                    return;
                }

                if (!MouseUtil.isPrimary(event)) {
                    return;
                }

                event.consume();
                selectionHandler.accept(item);
            });
        }

        /**
         * Vertical extent given to this header by layoutChildren.
         */
        public abstract double getTabSize();

        public Tab getItem() {
            return item;
        }
    }

    static class LabelHeader extends Header {

        public LabelHeader(Tab item, Consumer<Tab> selectionHandler) {
            super(item, selectionHandler);
            getStyleClass().add("simple-tab-pane-header-label");

            // The tab text is copied once; later changes to it are not followed.
            setText(item.getText());
        }

        @Override
        public double getTabSize() {
            return 90d;
        }

        /**
         * Uses a skin that renders the text vertically, which is why label headers get the taller
         * size.
         */
        protected Skin<?> createDefaultSkin() {
            return new VerticalTextLabelSkin<>(this);
        }
    }

    static class IconHeader extends Header {
        public IconHeader(Tab item, Consumer<Tab> selectionHandler) {
            super(item, selectionHandler);
            getStyleClass().add("vertical-icon-tab-headers-header");
            setGraphic(item.getGraphic());
        }

        @Override
        public double getTabSize() {
            return 30d;
        }

        protected Skin<?> createDefaultSkin() {
            return new IconGraphicLabelSkin<>(this);
        }
    }
}
