/*
 * Wraps a FuturesRollView in a context-menu item that stays open on click. It watches the view's
 * parent chain to put a style class on the container two levels up, and hides the whole popup when
 * the view fires a close-popup event. The public methods pass straight through to the view.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.Parent;
import javafx.scene.control.CustomMenuItem;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Encapsulates a menu item for {@link FuturesRollView} used by the position page context menu.
 */
public class FuturesRollMenuItem extends CustomMenuItem {
    private final FuturesRollView futuresRollView;

    /**
     * Adds a style class to the container holding {@link #futuresRollView} once it is attached.
     */
    private final ChangeListener<Parent> menuItemContainerListener = (obsVal, oldVal, newVal) -> {
        if (null != newVal && null != newVal.getParent()) {
            newVal.getParent().getStyleClass().add("futures-roll-menu-item-container");
        }
    };
    /**
     * The strong listener is held in the field above, so the weak wrapper keeps working for as
     * long as this item exists.
     */
    private final WeakChangeListener<Parent> weakMenuItemContainerListener = new WeakChangeListener<>(menuItemContainerListener);

    @Inject
    public FuturesRollMenuItem(Provider<FuturesRollView> futuresRollViewProvider) {
        super();
        this.futuresRollView = futuresRollViewProvider.get();
        setContent(futuresRollView);
        // Clicks inside the roll view must not close the menu; it closes only through the
        // close-popup event.
        setHideOnClick(false);

        // move the container listener along as the futures roll view gets a new parent
        futuresRollView.parentProperty().addListener((observable, oldValue, newValue) -> {
            // Removing from the old parent first stops a container the view has left from still
            // getting the style class.
            if (null != oldValue) {
                oldValue.parentProperty().removeListener(weakMenuItemContainerListener);
            }
            if (null != newValue) {
                newValue.parentProperty().addListener(weakMenuItemContainerListener);
            }
        });

        // Hides the popup that holds the parent menu, not just this item.
        futuresRollView.addEventHandler(FuturesRollEvent.CLOSE_POPUP, event ->
                         getParentMenu().getParentPopup().hide()
        );
    }

    public void clear() {
        futuresRollView.clear();
    }

    public void startRoll(PositionEntry positionEntry) {
        futuresRollView.startRoll(positionEntry);
    }

    public void startEdit(OrderStatus orderStatus) {
        futuresRollView.startEdit(orderStatus);
    }

    public boolean canRoll(PositionEntry entry) {
        return futuresRollView.canRoll(entry);
    }
}
