/*
 * Abstract flag cell for one account-owned security entry, made of a body shape supplied by a
 * subclass plus a vertical stem and a small anchor circle. Entry data comes through the subclass's
 * adapter. updateItem styles the body by position type and asset type, and layoutChildren binds
 * the stem to point down for long positions and up for short ones. The overlay sets anchor X and
 * height level from outside, and setUpRenderer and tearDownRenderer attach and detach listeners
 * that ask the parent to relayout when the position type or price position changes.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SimplifiedAssetType;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Bounds;
import javafx.geometry.HPos;
import javafx.scene.Parent;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;

public abstract class FlagView<T extends SecurityEntry & BelongsToAccount> extends Region implements FlagCellRenderer<T> {

    /**
     * Asks the parent to relayout so it can reposition this flag; does nothing while the flag has
     * no parent.
     */
    private final InvalidationListener requestLayoutListener = observable -> {
        Parent parent = getParent();
        if (null == parent)
            return;

        parent.requestLayout();
    };

    protected final Line stem                                = new Line();
    protected final Circle anchor                            = new Circle(2);
    /**
     * A thin 3 by 30 strip that matches the flag's 30-pixel height; updateItem sets its X
     * according to the asset type.
     */
    protected final Rectangle accountIndicator               = NodeUtil.build(() -> {
        Rectangle indicator = new Rectangle();
        indicator.getStyleClass().add("account-indicator");
        indicator.setHeight(30);
        indicator.setWidth(3);
        indicator.setY(0);
        return indicator;
    });

    private final DoubleProperty flagHeightLevel             = new SimpleDoubleProperty(this, "flagHeightLevel");

    private Bounds flagBounds;

    private final UnifiedAccountsManager unifiedAccountsManager;

    /**
     * Stem geometry in flag-local Y: at level 3, fullHeight is 90, so a short stem starts at -90
     * and ends at the flag top 0, and a long stem starts at 120 and ends at the flag bottom 30.
     */
    private final DoubleBinding fullHeight                   = Bindings.multiply(flagHeightLevel, 30.0);
    private final DoubleBinding shortStartY                  = Bindings.multiply(fullHeight, -1.0);
    private final DoubleBinding longStartY                   = Bindings.add(fullHeight, 30.0);

    public FlagView() {
        this(DesktopApp.TRADING_CONFIG.getUnifiedAccountsManager());
    }

    public FlagView(UnifiedAccountsManager unifiedAccountsManager) {
        this.unifiedAccountsManager = unifiedAccountsManager;

        getStyleClass().add("order-entry-curve-flag");
        setPickOnBounds(false);
        setManaged(false);
        stem.getStyleClass().addAll("order-entry-curve-flag-stem");
        stem.setManaged(false);
        anchor.getStyleClass().add("order-entry-curve-flag-anchor");
        anchor.setManaged(false);

        // bindings
        stem.startXProperty().bind(anchorXProperty());
        // The anchor circle follows the stem's start, so it sits at the end of the stem farthest
        // from the body.
        anchor.layoutYProperty().bind(stem.startYProperty());
        // Both stem ends share the anchor X, which keeps the stem vertical.
        stem.endXProperty().bind(anchorXProperty());

        getChildren().addAll(stem, anchor);

        setOnContextMenuRequested(event -> showContextMenu(event));
    }

    public abstract Shape getBodyShape();

    public abstract SecurityEntryAdapter<T> getAdapter();

    protected abstract void showContextMenu(ContextMenuEvent event);

    @Override
    public T getItem() { return getAdapter().getEntry(); }

    @Override
    public void updateItem(int index, T item) {
        // The item must be non-null here, because its position type and security are read right
        // after.
        getAdapter().setEntry(item);
        EnumPseudo.POSITION_TYPE.<PositionType,Shape>clearAndSet(getBodyShape(), item.getPositionType());
        SimplifiedAssetType simplifiedAssetType = item.getSecurity().getSimplifiedAssetType();
        EnumPseudo.SIMPLIFIED_ASSET_TYPE.<SimplifiedAssetType,Shape>clearAndSet(getBodyShape(), simplifiedAssetType);

        unifiedAccountsManager.updateIndicator(accountIndicator, item.getAccount());

        // For a call, the indicator is bound to anchorX minus its 3-pixel width, so it ends at the
        // anchor. For a put, it starts one pixel right of the anchor, and for an underlying it is
        // unbound and pinned to X 0. Any other asset type leaves the earlier binding in place.
        if (null != simplifiedAssetType)
            switch (simplifiedAssetType) {
                case UNDERLYING:
                    accountIndicator.xProperty().unbind();
                    accountIndicator.setX(0);
                    break;
                case CALL:
                    accountIndicator.xProperty().bind(anchorXProperty().subtract(accountIndicator.getWidth()));
                    break;
                case PUT:
                    accountIndicator.xProperty().bind(anchorXProperty().add(1));
                    break;
            }
    }

    @Override
    public void setUpRenderer() {
        positionTypeProperty().addListener(requestLayoutListener);
        pricePositionProperty().addListener(requestLayoutListener);
    }

    @Override
    public void tearDownRenderer() {
        positionTypeProperty().removeListener(requestLayoutListener);
        pricePositionProperty().removeListener(requestLayoutListener);
        // Clears the adapter's entry after the listeners are removed, so the cell holds no entry
        // until the next updateItem.
        getAdapter().setEntry(null);
    }

    @Override
    public DoubleProperty anchorXProperty() { return anchor.centerXProperty(); }

    @Override
    public DoubleProperty flagHeightLevelProperty() { return flagHeightLevel; }

    @Override
    protected void layoutChildren() {
        // Any position type other than LONG or SHORT hides the flag instead of drawing a stem.
        switch (positionTypeProperty().getValue()) {
            case LONG:
                setVisible(true);
                handleLongPositionType();
                break;
            case SHORT:
                setVisible(true);
                handleShortPositionType();
                break;
            default:
                setVisible(false);
        }
    }

    private void handleShortPositionType() {
        // Binding rather than setting keeps the stem length tracking later changes to the flag
        // height level.
        stem.startYProperty().bind(shortStartY);
        stem.setEndY(0);
    }

    protected void handleLongPositionType() {
        // Long flags sit above the middle line, so the stem runs downward from the flag's bottom
        // edge at 30 to the anchor.
        stem.startYProperty().bind(longStartY);
        stem.setEndY(30);
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }

    @Override
    public Bounds getFlagBounds() { return flagBounds; }

    @Override
    public void setFlagBounds(Bounds flagBounds) {
        this.flagBounds = flagBounds;
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() { return getAdapter().pricePositionProperty(); }

    @Override
    public ReadOnlyProperty<PositionType> positionTypeProperty() { return getAdapter().positionTypeProperty(); }

    @Override
    public int getDaysToExpiration() { return getAdapter().getAssetType().isOptionLike() ? getAdapter().getSecurity().getDaysToExpiration() : 0; }

    @Override
    public Security getSecurity() { return getAdapter().getSecurity(); }
}
