/*
 * Adds a trade action to the security-entry adapter and derives the position type from it.
 * Subclasses say how the action is read from their entry. handleActionChanged stores that action
 * and maps buy-side actions to LONG and sell-side actions to SHORT. The observer field lets
 * subclasses register this handler on an entry and later remove that same instance.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;

public abstract class SecurityEntryActionAdapter<T extends SecurityEntry> extends SecurityEntryAdapter<T> {
    protected final ObjectProperty<Action> action;
    
    protected final Observer<ChangeEvent> handleActionChanged = (e) -> handleActionChanged();
    
    public SecurityEntryActionAdapter(Object source) {
        super(source);
        action = new SimpleObjectProperty<>(source, "action");
    }

    protected abstract Action getActionFromEntry();
    
    protected void handleActionChanged() {
        Action action = getActionFromEntry();
        this.action.setValue(action);
        // A null action clears the action property but leaves the position type as it was.
        if(null == action) return;
        
        switch(action) {
        case BUY: case BUY_TO_OPEN: case BUY_TO_CLOSE:
            positionType.setValue(PositionType.LONG);
            break;
        case SELL: case SELL_TO_OPEN: case SELL_TO_CLOSE:
            positionType.setValue(PositionType.SHORT);
            break;
        // Any Action constant outside the six listed ones throws, so a new constant must be added
        // here before it is used.
        default:
            throw new IllegalStateException("Invalid: "+action);
        }
    }

    public Action getAction() {
        return action.get();
    }

    public ReadOnlyProperty<Action> actionProperty() {
        return action;
    }
}
