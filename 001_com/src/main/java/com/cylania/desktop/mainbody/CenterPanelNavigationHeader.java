/*
 * Draws the vertical tab header for CenterPanel. It reads the TabEntry that CenterPanel stored on
 * each tab to pick its icon and automation identifier, and to decide whether it shows as a label
 * header. Non-admin sessions get a help button placed right below the last tab header, which opens
 * HELP_URL through the application's HostServices.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.BaseSimpleTabPaneSkin;
import com.cylania.desktop.control.VerticalTabMixedNavigationHeader;
import com.cylania.desktop.manager.WindowDimensionManager;

import java.util.EnumSet;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;

public class CenterPanelNavigationHeader extends VerticalTabMixedNavigationHeader
{
    /**
     * Tabs drawn as label headers rather than icon-only ones.
     */
    private static final EnumSet<CenterPanel.TabEntry> labelHeaderTabEntries = EnumSet.of(CenterPanel.TabEntry.POSITIONS,
                                                                                          CenterPanel.TabEntry.TRADE,
                                                                                          CenterPanel.TabEntry.ACTIVITY);
    public static final String HELP_URL = "https://support.brokerage.example/";
    private final IconButton helpButton = new IconButton(GlyphIcon.QUESTION_SIGN);

    public CenterPanelNavigationHeader(BaseSimpleTabPaneSkin tabPaneSkin,
                                       ObservableList<Tab> tabs,
                                       WindowDimensionManager windowDimensionManager)
    {
        super(tabPaneSkin,
              tabs,
              windowDimensionManager,
              CenterPanelNavigationHeader::isLabelHeader,
              tab -> getTabEntry(tab).getAutomationViewIdentifier(),
              tab -> getTabEntry(tab).getIcon());

        helpButton.setOnAction(event -> DesktopApp.CONFIG.getHostServices().showDocument(HELP_URL));

        // Admin sessions get no help button.
        if (!DesktopApp.ADMIN)
        {
            final ObservableList<Node> children = super.getChildren();
            children.add(helpButton);
        }
    }

    private static boolean isLabelHeader(Tab tab)
    {
        CenterPanel.TabEntry tabEntry = getTabEntry(tab);
        return labelHeaderTabEntries.contains(tabEntry);
    }

    private static CenterPanel.TabEntry getTabEntry(Tab item)
    {
        // Returns null for a tab without the TAB_ENTRY property; the cast assumes the value is a
        // TabEntry.
        return (CenterPanel.TabEntry)item.getProperties().get(CenterPanel.TabEntry.TAB_ENTRY);
    }

    @Override
    protected void layoutChildren()
    {
        super.layoutChildren();

        final InsetsHelper helper = InsetsHelper.create(this);
        final double x = helper.contentX;

        // Place the help button right below the last tab header
        final ObservableList<Node> children = super.getChildren();
        // With the help button as the last child, the node before it is the last tab header. If
        // that header has layoutY 400 and height 30, the button's top is 430.
        final Region secondToLast = (Region)children.get(children.size() - 2);
        final double y = secondToLast.getLayoutY() + secondToLast.getHeight();

        // Only the vertical position is derived from the header above; x comes from the content
        // insets.
        helper.topToBottom(helpButton, x, y, helpButton.prefHeight(-1));
    }
}
