/*
 * Gives a Labeled control a skin whose minimum, preferred and maximum sizes are all the same
 * constants, 60 wide by 30 tall, whatever the insets or the other dimension. Since minimum,
 * preferred and maximum agree, a layout pane can neither grow nor shrink the control, so it keeps
 * a fixed size. Subclasses either supply their own behavior or accept the default one.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

import javafx.collections.FXCollections;
import javafx.scene.control.Labeled;

public class BaseFixedLabeledSkinBase<T extends Labeled> extends BehaviorSkinBase<T, BehaviorBase<T>> {

    private static final double MIN_W = 60;
    private static final double MIN_H = 30;

    protected BaseFixedLabeledSkinBase(T control) {
        // The default behavior is given an empty key-binding list, so this skin adds no keyboard
        // handling of its own.
        this(control, new BehaviorBase<>(control, FXCollections.emptyObservableList()));
    }

    protected BaseFixedLabeledSkinBase(T control, BehaviorBase<T> behavior) {
        super(control, behavior);
    }

    @Override protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return MIN_W;
    }

    @Override protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return MIN_H;
    }

    @Override protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return MIN_W;
    }

    @Override protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return MIN_H;
    }

    @Override protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return MIN_W;
    }

    @Override protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return MIN_H;
    }
}
