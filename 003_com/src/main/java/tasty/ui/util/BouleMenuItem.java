/*
 * Common base for menu entries. BouleMenuActionItem adds an action and BouleMenuGroup adds child
 * entries. Text, icon and context are fixed at construction and not checked for null. Because
 * context is a plain Object, views have to test its type themselves.
 */
package tasty.ui.util;

import tasty.icon.FontIcon;

/**
 * One entry of a platform-neutral menu: its text, icon and the action context it stands for
 * (e.g. which position or order action), which views use to pick how to show it.
 */
public abstract class BouleMenuItem {
    private final String text;
    private final FontIcon icon;
    private final Object context;

    protected BouleMenuItem(final String text, final FontIcon icon, final Object context) {
        this.text = text;
        this.icon = icon;
        this.context = context;
    }

    public String getText() {
        return text;
    }

    public FontIcon getIcon() {
        return icon;
    }

    public Object getContext() {
        return context;
    }
}
