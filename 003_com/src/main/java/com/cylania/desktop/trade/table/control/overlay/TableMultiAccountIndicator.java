/*
 * Draws a vertical stack of coloured bars, one for each position entry that has an account, each
 * filled with the colour the accounts controller gives that account. Setting a new position entry
 * list rebuilds all the bars from scratch. Layout then splits the content height evenly among the
 * bars from top to bottom, inside the region's insets.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;

import java.util.List;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

import tasty.common.util.CollectionUtil;
import tasty.desktop.control.util.ColorUtil;
import com.cylania.javafx.util.InsetsHelper;

public class TableMultiAccountIndicator extends Region
{
    private final ObjectProperty<List<PositionEntry>> positionEntries = new SimpleObjectProperty<>(this, "positionEntries");
    private final UnifiedAccountsController unifiedAccountsController;

    public TableMultiAccountIndicator(UnifiedAccountsController unifiedAccountsController)
    {
        this.unifiedAccountsController = Objects.requireNonNull(unifiedAccountsController);
        
        // Only replacing the property value notifies this listener, so adding to or removing from
        // the current list in place does not rebuild the bars; callers must set a new list.
        positionEntries.addListener((ChangeListener<List<PositionEntry>>) (observable, oldValue, newValue) -> updateIndicator());
    }

    protected void updateIndicator()
    {
        List<PositionEntry> positionEntries = getPositionEntries();
        
        ObservableList<Node> children = getChildren();
        
        // Clearing comes before the emptiness check so that a null or empty list removes any old
        // bars instead of leaving them on screen.
        children.clear();
        
        if (!CollectionUtil.isPresent(positionEntries))
        {
            return;
        }
        
        for (PositionEntry entry : positionEntries)
        {
            // Null entries are skipped, so the number of bars can be smaller than the list size.
            if (null == entry)
            {
                continue;
            }
            
            Region rectangle = new Region();
            
            rectangle.getStyleClass().add("account-indicator");
            
            Account account = entry.getAccount();
            
            // Entries without an account get no bar, so they are left out of the height split in
            // layoutChildren.
            if (null == account)
            {
                continue;
            }
            
            Color backgroundColor = unifiedAccountsController.getAccountPaintColor(account);
            
            rectangle.setBackground(ColorUtil.getBackground(backgroundColor));
            
            children.add(rectangle);
        }
    }


    @Override
    protected void layoutChildren()
    {
        ObservableList<Node> children = getChildren();
        
        // With no bars there is nothing to place, and this return also avoids dividing by zero
        // below.
        if (children.isEmpty())
        {
            return;
        }
        
        InsetsHelper insetsHelper = InsetsHelper.create(this);

        // Every bar gets the same share of the content height; for example, a content height of 30
        // with 3 bars gives 10 each, placed at contentY, contentY + 10 and contentY + 20.
        double segmentHeight = insetsHelper.contentHeight / children.size();

        double width = insetsHelper.contentWidth;
        double x = insetsHelper.contentX;
        double y = insetsHelper.contentY;

        for (Node child : children)
        {
            child.resizeRelocate(x, y, width, segmentHeight);

            y += segmentHeight;
        }
    }

    public List<PositionEntry> getPositionEntries()
    {
        return positionEntries.get();
    }

    public ObjectProperty<List<PositionEntry>> positionEntriesProperty()
    {
        return positionEntries;
    }

    public void setPositionEntries(List<PositionEntry> positionEntries)
    {
        this.positionEntries.set(positionEntries);
    }
}
