// Stand-in for the dxChart library: one entry of a chart's context menu: a command, an on/off setting, or a group of entries.
package com.devexperts.dxchartpro.swing.chart.context.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class ContextMenuAction {
    public enum Type { SIMPLE, BOOLEAN, GROUP }

    private final Enum<?> name;
    private final Type type;
    private final ActionListener listener;
    private final List<ContextMenuAction> actions;
    private Object value;
    private boolean enabled = true;

    /** A command; choosing it calls the listener. */
    public ContextMenuAction(Enum<?> name, ActionListener listener) {
        this(name, Type.SIMPLE, listener, null, List.of());
    }

    /** An on/off setting starting at the value; each change calls the listener. */
    public ContextMenuAction(Enum<?> name, boolean value, ActionListener listener) {
        this(name, Type.BOOLEAN, listener, value, List.of());
    }

    /** A submenu of the actions. */
    public ContextMenuAction(Enum<?> name, List<ContextMenuAction> actions) {
        this(name, Type.GROUP, null, null, actions);
    }

    private ContextMenuAction(Enum<?> name, Type type, ActionListener listener, Object value, List<ContextMenuAction> actions) {
        this.name = name;
        this.type = type;
        this.listener = listener;
        this.value = value;
        this.actions = List.copyOf(actions);
    }

    public Enum<?> getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public boolean isGroup() {
        return type == Type.GROUP;
    }

    public Iterable<ContextMenuAction> getActions() {
        return actions;
    }

    public Object getValue() {
        return value;
    }

    /** Chosen from the menu: the value is kept for an on/off setting, and the listener runs while enabled. */
    public void setValue(Object value) {
        if (type == Type.BOOLEAN) this.value = value;
        if (enabled && null != listener) listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name.name()));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
