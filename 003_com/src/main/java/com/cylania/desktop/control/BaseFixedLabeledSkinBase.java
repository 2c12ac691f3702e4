/*
 * Gives any Labeled control a fixed size of 60 by 30, whatever its text, font or insets. Min,
 * preferred and max sizes all return the same constants, so layout panes can neither stretch nor
 * shrink the control unless the control's own size properties override what the skin computes. The
 * skin adds no children, so anything shown has to come from a subclass.
 */
package com.cylania.desktop.control;

import javafx.scene.control.Labeled;
import javafx.scene.control.SkinBase;

public class BaseFixedLabeledSkinBase<T extends Labeled> extends SkinBase<T>
{
    protected BaseFixedLabeledSkinBase(T control)
    {
        super(control);
    }

    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset)
    {
        return 60.0;
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset)
    {
        return 30.0;
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset)
    {
        return 60.0;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset)
    {
        return 30.0;
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset)
    {
        return 60.0;
    }

    @Override
    protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset)
    {
        return 30.0;
    }
}
