/*
 * Renders an observable list as child nodes by matching items individually instead of by position,
 * with optional add and remove animations. List changes are recorded into pending added and
 * removed lists and then applied on one scheduled update: new items get cells appended to the
 * parent's children, and removed items have their cells found by identity and torn down,
 * optionally after a remove animation. The temporary animation switch applies only until the next
 * scheduled update completes.
 */
package com.cylania.javafx.util;

import com.cylania.javafx.control.CellRenderer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

import javafx.animation.Animation;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;

public class AnimatedCollectionRenderingAdapter<T, C extends Node & CellRenderer<T>, P extends Parent> extends CollectionRenderingAdapter<T, C, P> {
    /**
     * Node property key under which a running add animation is stored so a later removal can stop
     * it.
     */
    private static final String ACTIVE_ANIMATION = AnimatedCollectionRenderingAdapter.class.getSimpleName() + "_ACTIVE_ANIMATION";
    private Function<C, Animation> addAnimationFactory;
    private Function<C, Animation> removeAnimationFactory;
    /**
     * Items removed since the last update; consumed by tearDownChildren.
     */
    private final List<T> removed = new LinkedList<>();
    /**
     * Items added since the last update; consumed by createChildren.
     */
    private final List<T> added = new LinkedList<>();
    /**
     * Cleared at the end of each update, so setting it affects only the next scheduled update.
     */
    private boolean tempDisableAnimation = false;

    public AnimatedCollectionRenderingAdapter(P parent,
                                              ObservableList<Node> children,
                                              int managedChildrenSize,
                                              Function<P, C> cellFactory) {
        super(parent, children, managedChildrenSize, cellFactory);
    }

    public AnimatedCollectionRenderingAdapter(P parent,
                                              ObservableList<Node> children,
                                              List<C> managedChildren,
                                              Function<P, C> cellFactory) {
        super(parent, children, managedChildren, cellFactory);

    }

    @Override
    protected void handleListChanges(ListChangeListener.Change<? extends T> event) {
        // Overrides the positional refresh of the base class: each change is split into removed
        // and added items, and one scheduled update processes them all.
        while (event.next()) {
            if (null != event.getRemoved()) {
                removed.addAll(event.getRemoved());
                scheduler.schedule();
            }
            if (null != event.getAddedSubList()) {
                // An item removed and re-added before the update is dropped from the pending
                // removals and not queued for creation, so its existing cell is kept.
                for (T item : event.getAddedSubList()) {
                    if (!removed.remove(item)) {
                        added.add(item);
                    }
                }
                scheduler.schedule();
            }
        }
    }

    @Override
    protected void updateItems(List<T> items) {
        // The items argument is not used; only the pending added and removed lists drive the
        // update. Creation runs before teardown.
        createChildren();
        tearDownChildren();
        tempDisableAnimation = false;
    }

    protected void createChildren() {
        if (added.isEmpty()) {
            return;
        }

        for (T item : added) {
            createChild(item);
        }
        added.clear();
    }

    protected void createChild(T item) {
        final C child = cellFactory.apply(parent);
        child.setUpRenderer();
        // New cells are always appended rather than placed at the item's list index, so -1 is
        // passed as the index.
        child.updateItem(-1, item);
        // Marks the cell as owned by this adapter; removeChild deletes the same key.
        child.getProperties().put(getClass().getSimpleName(), this);

        targetChildren.add(child);
        managedChildren.add(child);

        if (null != addAnimationFactory && !tempDisableAnimation) {
            final Animation addAnimation = addAnimationFactory.apply(child);
            if (null != addAnimation) {
                // The animation is stored on the cell until it finishes, so tearDownChild can stop
                // it if the item is removed mid-animation.
                child.getProperties().put(ACTIVE_ANIMATION, addAnimation);
                addAnimation.setOnFinished(event -> child.getProperties().remove(ACTIVE_ANIMATION));
                addAnimation.play();
            }
        }
    }

    protected void tearDownChildren() {
        if (removed.isEmpty()) {
            return;
        }

        for (T item : removed) {
            // A copy is streamed because tearDownChild can remove the cell from managedChildren
            // straight away. Cells match by identity, so an equal but different item object
            // matches nothing and is simply skipped.
            new ArrayList<C>(managedChildren).stream().filter((Node child) -> {
                final T cellItem = ((CellRenderer<T>) child).getItem();
                return cellItem == item;
            }).forEach(this::tearDownChild);
        }

        removed.clear();
    }

    protected void tearDownChild(C child) {
        //Cancel any current animation before starting
        final Animation activeAnimation = (Animation) child.getProperties().remove(ACTIVE_ANIMATION);
        if (null != activeAnimation) {
            activeAnimation.stop();
        }
        //Start the remove animation
        if (null != removeAnimationFactory && !tempDisableAnimation) {
            final Animation removeAnimation = removeAnimationFactory.apply(child);
            if (null != removeAnimation) {
                // The cell stays in both child lists until the remove animation ends and only then
                // is torn down.
                removeAnimation.setOnFinished(event -> removeChild(child));
                removeAnimation.play();
            }
            else {
                removeChild(child);
            }
        }
        else {
            removeChild(child);
        }
    }

    /**
     * Reverses createChild: renderer teardown, ownership key, and removal from both lists.
     */
    private void removeChild(C child) {
        child.tearDownRenderer();
        child.getProperties().remove(getClass().getSimpleName());
        targetChildren.remove(child);
        managedChildren.remove(child);
    }

    public Function<C, Animation> getAddAnimationFactory() {
        return addAnimationFactory;
    }

    /**
     * Returns this so both factories can be set in one chained expression; a factory returning
     * null means no animation for that cell.
     */
    public AnimatedCollectionRenderingAdapter<T, C, P> setAddAnimationFactory(Function<C, Animation> addAnimationFactory) {
        this.addAnimationFactory = addAnimationFactory;
        return this;
    }

    public Function<C, Animation> getRemoveAnimationFactory() {
        return removeAnimationFactory;
    }

    public AnimatedCollectionRenderingAdapter<T, C, P> setRemoveAnimationFactory(Function<C, Animation> removeAnimationFactory) {
        this.removeAnimationFactory = removeAnimationFactory;
        return this;
    }

    public boolean isTempDisableAnimation() {
        return tempDisableAnimation;
    }

    public void setTempDisableAnimation(boolean tempDisableAnimation) {
        this.tempDisableAnimation = tempDisableAnimation;
    }
}
