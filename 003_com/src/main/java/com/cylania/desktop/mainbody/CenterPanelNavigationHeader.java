/*
 * Builds the header once from the tabs present at construction, sorting each tab into a text
 * header or an icon header by the TabEntry stored in its properties. Every header click and every
 * popup click goes through selectionHandler to the tab pane's behavior, and each header's selected
 * pseudo-class follows its tab. Hovering an icon header for a second opens the popup through a
 * debounce, and leaving the header cancels it. layoutChildren stacks the text headers, then the
 * icon headers, then the help button down the left edge.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.BaseSimpleTabPaneSkin;
import com.cylania.desktop.control.VerticalTextLabelSkin;
import com.cylania.desktop.control.iconsidebar.IconGraphicLabelSkin;
import com.cylania.desktop.control.iconsidebar.TabDescriptionPopup;
import com.cylania.desktop.mainbody.CenterPanel.TabEntry;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.util.QaAutomationUtil;
import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import tasty.analytics.ViewIdentifier;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.Debounce;

// Vertical header of the CenterPanel: text headers for the main tabs, icon headers for the rest.
// The icon tabs are also listed in a popup that opens when hovering an icon header; clicks there
// select the associated tab.
public class CenterPanelNavigationHeader extends Region
{
    // binding with CenterPanel tabs
    private static final EnumSet<TabEntry> labelHeaderTabEntries = EnumSet.of(TabEntry.POSITIONS, TabEntry.TRADE, TabEntry.ACTIVITY);

    public static final String HELP_URL = "https://support.example/";

    private final ObservableList<Tab> tabs;
    private final List<Tab> iconTabs = new ArrayList<>(); // tabs shown in the popup
    private final List<Header> labelHeaders = new ArrayList<>();
    private final List<Header> iconHeaders = new ArrayList<>();

    private final IconButton helpButton = new IconButton(GlyphIcon.QUESTION_SIGN);
    private final TabDescriptionPopup tabDescriptionPopup;
    /**
     * Fires openPopup after 1000 ms unless cancelled first, which the icon headers do when the
     * mouse leaves them.
     */
    private final Debounce openDelay = JavaFxRunLoop.createDebounce(1_000, this::openPopup);
    /**
     * Tabs are selected through the tab pane's own behavior rather than by setting the selection
     * model directly.
     */
    private final TabPaneBehavior behavior;

    public CenterPanelNavigationHeader(BaseSimpleTabPaneSkin tabPaneSkin, ObservableList<Tab> tabs,
                                       WindowDimensionManager windowDimensionManager)
    {
        this.tabs = tabs;

        SingleSelectionModel<Tab> selectionModel = tabPaneSkin.getSkinnable().getSelectionModel();
        behavior = tabPaneSkin.getBehavior();

        for(Tab tab : tabs)
        {
            // A tab without a TabEntry yields null, which EnumSet.contains treats as absent, so
            // that tab gets an icon header.
            TabEntry tabEntry = getTabEntry(tab);

            if (isLabelHeader(tabEntry))
            {
                LabelHeader labelHeader = new LabelHeader(tab, this::selectionHandler);
                ViewIdentifier identifier = tabEntry.getAutomationViewIdentifier();
                // The automation identifier is attached only when the entry has one; the label
                // header is added either way.
                labelHeaders.add((null != identifier) ? QaAutomationUtil.withAutomationId(labelHeader, identifier) : labelHeader);

                continue;
            }

            // this tab gets an icon header and is also listed in the popup
            iconTabs.add(tab);

            Header header = getIconHeader(selectionModel, tab, this::selectionHandler);
            iconHeaders.add(header);
        }

        tabDescriptionPopup = new TabDescriptionPopup(this::selectionHandler, windowDimensionManager);
        // The popup receives a copy of the icon tab list, so it lists the same tabs as the icon
        // headers, in the same order.
        tabDescriptionPopup.setTabs(FXCollections.observableArrayList(iconTabs));

        helpButton.setOnAction(event -> {
            DesktopApp.CONFIG.getHostServices().showDocument(HELP_URL);
        });

        ObservableList<Node> children = getChildren();
        children.addAll(labelHeaders);
        children.addAll(iconHeaders);

        if (!DesktopApp.ADMIN)
            children.add(helpButton);
    }

    private Header getIconHeader(SingleSelectionModel<Tab> selectionModel, Tab tab, Consumer<Tab> selectionHandler)
    {
        Header header = new IconHeader(tab, selectionHandler);

        header.addEventHandler(MouseEvent.MOUSE_ENTERED, event -> {
            // don't do anything if our associated tab is already selected
            if(selectionModel.getSelectedItem() == header.getItem())
                return;
            openDelay.schedule();
        });

        // Registered as a filter so the cancel runs before any handler on the header can consume
        // the exit event.
        header.addEventFilter(MouseEvent.MOUSE_EXITED, event -> {
            openDelay.cancel();
        });

        return header;
    }

    private static boolean isLabelHeader(TabEntry tabEntry)
    {
        return labelHeaderTabEntries.contains(tabEntry);
    }

    private TabEntry getTabEntry(Tab item)
    {
        return (TabEntry)item.getProperties().get(TabEntry.TAB_ENTRY);
    }

    // user select a Header, we want to select the associated "Tab" control
    private void selectionHandler(Tab item)
    {
        if (null == item)
            return;

        behavior.selectTab(item);
    }

    private void openPopup()
    {
        if(tabDescriptionPopup.isShowing())
            return;
        // The popup is always anchored at the first icon header's top-left corner, whichever icon
        // header was hovered.
        PopupUtil.showRelative(tabDescriptionPopup, iconHeaders.get(0), Pos.TOP_LEFT);
    }

    @Override
    protected void layoutChildren()
    {
        // Headers stack from 15 px below the content top. Each text header gets 90 px of height
        // followed by a 3 px gap, each icon header gets 30 px, and the help button gets its
        // preferred height.
        InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.contentX;
        double y = helper.contentY + 15.0;
        for(Header header : labelHeaders)
        {
            y = helper.topToBottom(header, x, y, header.getTabSize());
            y += 3.0;
        }
        for(Header header : iconHeaders)
            y = helper.topToBottom(header, x, y, header.getTabSize());

        helper.topToBottom(helpButton, x, y, helpButton.prefHeight(-1.0));
    }

    public ObservableList<Tab> getTabs()
    {
        return tabs;
    }

    static abstract class Header extends Label
    {
        /**
         * Bound to the tab's selectedProperty, so the header's selected look follows selection
         * made from anywhere, not only from clicking this header.
         */
        private final PseudoUtil.Bindable selected;
        private Tab item;

        public Header(Tab item, Consumer<Tab> selectionHandler)
        {
            this.selected = PseudoUtil.selectable(this);
            this.item = item;
            this.selected.bind(item.selectedProperty());
            // Presses on a disabled tab, or with a non-primary button, are ignored; any other
            // press is consumed and its tab is handed to selectionHandler.
            setOnMousePressed(event -> {
                if (item.isDisable())
                    return;
                if (!MouseUtil.isPrimary(event))
                    return;
                event.consume();
                selectionHandler.accept(item);
            });
        }

        /**
         * Height that layoutChildren gives this header.
         */
        public abstract double getTabSize();

        public Tab getItem() { return item; }
    }

    static class IconHeader extends Header
    {
        public IconHeader(Tab item, Consumer<Tab> selectionHandler)
        {
            super(item, selectionHandler);
            getStyleClass().add("vertical-icon-tab-headers-header");
            // Reuses the tab's graphic node as this label's graphic.
            setGraphic(item.getGraphic());
        }

        @Override
        public double getTabSize()
        {
            return 30.0;
        }

        @Override
        protected javafx.scene.control.Skin<?> createDefaultSkin()
        {
            return new IconGraphicLabelSkin<>(this);
        }
    }

    static class LabelHeader extends Header
    {
        public LabelHeader(Tab item, Consumer<Tab> selectionHandler)
        {
            super(item, selectionHandler);
            getStyleClass().add("simple-tab-pane-header-label");
            // Shows the tab's text, which VerticalTextLabelSkin draws vertically.
            setText(item.getText());
        }

        @Override
        public double getTabSize()
        {
            return 90.0;
        }

        @Override
        protected javafx.scene.control.Skin<?> createDefaultSkin()
        {
            return new VerticalTextLabelSkin<>(this);
        }
    }
}
