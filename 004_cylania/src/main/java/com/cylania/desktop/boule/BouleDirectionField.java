/*
 * A simple field that also shows a numeric direction on the node. subscribe observes both the text
 * key and a separate direction key with the same updater, so a change to either re-runs update.
 * update sets the text and then the direction. The unsubscriber clears the node's direction before
 * detaching both observers.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;

import java.util.function.Function;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;

public class BouleDirectionField<T extends Bouleable> extends SimpleBouleField<T> {
    private final Key directionKey;
    private final Function<T, NumericDirection> directionGetter;

    public BouleDirectionField(Key key, Function<T, String> formatter, Key directionKey, Function<T, NumericDirection> directionGetter) {
        super(key, formatter);
        this.directionKey = directionKey;
        this.directionGetter = directionGetter;
    }

    public Key getDirectionKey() {
        return directionKey;
    }

    public Function<T, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Unsubscriber subscribe(T target, Observer<ChangeEvent> updater) {
        // The parent subscription handles the text key. Its teardown is reused below so that both
        // observers are detached together.
        Unsubscriber subscribeTearDown = super.subscribe(target, updater);
        target.addObserver(this.getDirectionKey(), updater);
        return (node) -> {
            // Clears the direction state first, so the node does not keep the last direction after
            // it stops tracking this target.
            NumericDirectionHelper.clear(node.getNode());
            subscribeTearDown.unsubscribe(node);
            target.removeObserver(this.getDirectionKey(), updater);
        };
    }

    @Override
    public void update(Node node, StringProperty textProperty, T source) {
        // The text is set first, then the direction is computed from the same source and applied
        // to the node.
        super.update(node, textProperty, source);
        Function<T, NumericDirection> directionGetter = this.getDirectionGetter();
        NumericDirection direction = directionGetter.apply(source);
        NumericDirectionHelper.updateDirection(node, direction);
    }
}
