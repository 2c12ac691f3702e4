/*
 * Abstract header field that keeps its visibility in a boolean property, initially true, and
 * leaves drawing at given coordinates to subclasses.
 */
package com.cylania.desktop.mainbody;

import javafx.beans.property.SimpleBooleanProperty;

import com.cylania.javafx.util.InsetsHelper;

public abstract class BaseSymbolHeaderField
{
    protected SimpleBooleanProperty visibleProperty = new SimpleBooleanProperty(true);

    public void setVisible(boolean is)
    {
        visibleProperty.set(is);
    }

    public boolean isVisible()
    {
        return visibleProperty.get();
    }

    /**
     * Package-private, so only subclasses in this same package can override it.
     */
    abstract double draw(InsetsHelper layout, double x, double y, double endY);
}
