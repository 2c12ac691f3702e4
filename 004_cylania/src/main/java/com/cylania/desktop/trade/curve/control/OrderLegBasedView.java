/*
 * Shows one order-entry leg as a pane on the curve and keeps its CSS pseudo-classes in step with
 * that leg. The leg is wrapped in an OrderEntryLegAdapter, and listeners on the adapter's
 * security, position type and asset type turn changes into stock/option and buy/sell
 * pseudo-classes. They also call the two abstract hooks that subclasses implement. The view
 * registers with the shared OrderEntryLegSelectionTracker through a weak wrapper, toggles
 * selection on a primary double click through SelectedOrderEntryLegHelper, and resets its
 * selection state whenever the entry changes. Most public accessors simply delegate to the
 * adapter.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.control.OrderLegPseudo;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public abstract class OrderLegBasedView extends Pane implements CurvePricePositionable, SelectableOrderEntryLegTarget {
    /**
     * Every property this view exposes about the leg comes from this adapter, so replacing the
     * entry here is the one way the view's displayed leg changes.
     */
    private final OrderEntryLegAdapter orderEntryLeg = new OrderEntryLegAdapter(this);

    private final StringProperty quantityDescription = new SimpleStringProperty(this, "quantity");

    protected final CurveVirtualFlow curveVirtualFlow;
    protected final OrderEntryLegSelectionTracker selectionTracker;

    /**
     * Kept as a field, apart from the wrapper given to the tracker, so the observer's lifetime is
     * tied to this view. The entry listener below also calls it directly.
     */
    private final Observer<OrderEntryLegSelectionEvent> selectionObserver = SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
    private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver = new WeakObserver<>(selectionObserver);

    public OrderLegBasedView(CurveVirtualFlow curveVirtualFlow, OrderEntryLegSelectionTracker selectionTracker) {
        this.selectionTracker = selectionTracker;

        // The parent's layout pass neither sizes nor places an unmanaged node, so this pane's
        // position must be set from outside, by price position through CurvePricePositionable.
        setManaged(false);
        this.curveVirtualFlow = curveVirtualFlow;

        // Once bound, quantityDescription cannot be set directly; JavaFX throws if set is called
        // on the StringProperty returned by quantityDescriptionProperty.
        quantityDescription.bind(orderEntryLeg.quantityTextProperty());
        orderEntryLeg.securityProperty().addListener((observable, oldValue, newValue) -> handleSecurityChanged(newValue));
        orderEntryLeg.positionTypeProperty().addListener((observable, oldValue, newValue) -> handleActionChanged(newValue));
        // A change of asset type alone re-runs handleActionChanged so the subclass hooks see the
        // new asset type. With no position type yet there is nothing to apply, so it is skipped.
        orderEntryLeg.assetTypeProperty().addListener((observable, oldValue, newValue) -> {
            if (null != orderEntryLeg.getPositionType()) {
                handleActionChanged(orderEntryLeg.getPositionType());
            }
        });

        // The tracker receives only the wrapper, not selectionObserver itself.
        selectionTracker.addObserver(weakSelectionObserver);

        EventHandler<MouseEvent> selectionHandler = SelectedOrderEntryLegHelper.handleAction(this);
        setOnMouseClicked(event -> {
            // Selection is toggled on a primary double click only
            if (MouseUtil.isPrimaryDoubleClick(event)) {
                selectionHandler.handle(event);
            }
        });

        // On entry updated, clear out the selection
        orderEntryLeg.entryProperty().addListener((observable, oldValue, newValue) -> {
            selectionObserver.observe(null);
        });
    }

    @Override
    public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker() {
        return selectionTracker;
    }

    protected abstract void handleLongAssetType(AssetType assetType);
    protected abstract void handleShortAssetType(AssetType assetType);

    /**
     * A null security clears both asset pseudo-classes. INDEX, STOCK and FUTURES mark the view as
     * stock, while OPTION and FUTURES_OPTION mark it as option. For example, a FUTURES_OPTION
     * security turns OPTION_PSEUDO on and STOCK_PSEUDO off. Any other asset type throws
     * IllegalStateException from inside the listener.
     */
    protected void handleSecurityChanged(Security security) {
        if (null == security) {
            pseudoClassStateChanged(OrderLegPseudo.STOCK_PSEUDO, false);
            pseudoClassStateChanged(OrderLegPseudo.OPTION_PSEUDO, false);
            return;
        }

        AssetType assetType = security.getAssetType();
        switch (assetType) {
            case INDEX:
            case STOCK:
            case FUTURES:
                pseudoClassStateChanged(OrderLegPseudo.STOCK_PSEUDO, true);
                pseudoClassStateChanged(OrderLegPseudo.OPTION_PSEUDO, false);
                break;

            case OPTION:
            case FUTURES_OPTION:
                pseudoClassStateChanged(OrderLegPseudo.STOCK_PSEUDO, false);
                pseudoClassStateChanged(OrderLegPseudo.OPTION_PSEUDO, true);
                break;

            default:
                throw new IllegalStateException("Invalid: " + assetType);
        }
    }

    /**
     * Reads the asset type from the adapter rather than taking it as an argument, and returns
     * without touching any pseudo-class while it is null. LONG sets buy and SHORT sets sell, and
     * in both cases the pseudo-classes change before the subclass hook runs. Any other value
     * throws.
     */
    protected void handleActionChanged(PositionType positionType) {
        AssetType assetType = orderEntryLeg.getAssetType();
        if (null == assetType) {
            return;
        }
        switch (positionType) {
            case LONG:
                pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, true);
                pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, false);
                handleLongAssetType(assetType);
                break;

            case SHORT:
                pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, false);
                pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, true);
                handleShortAssetType(assetType);
                break;

            default:
                throw new IllegalStateException("Invalid: " + positionType);
        }
    }

    public OrderEntryLegAdapter getOrderEntryLegAdapter() {
        return orderEntryLeg;
    }

    @Override
    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.getEntry();
    }

    /**
     * Writable entry property; subclasses may bind it, as StockMiniSlider does. Every change fires
     * the entry listener set up in the constructor, which resets the selection state.
     */
    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLeg.entryProperty();
    }

    /**
     * Goes through the adapter's setEntry, so it triggers the same selection reset as a change to
     * orderEntryLegProperty.
     */
    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg) {
        this.orderEntryLeg.setEntry(orderEntryLeg);
    }

    public String getQuantityDescription() {
        return quantityDescription.get();
    }

    public StringProperty quantityDescriptionProperty() {
        return quantityDescription;
    }

    /**
     * Read-only views of properties the adapter derives from the current entry; callers observe
     * them but cannot write them here.
     */
    public ReadOnlyObjectProperty<Security> securityProperty() {
        return orderEntryLeg.securityProperty();
    }

    public ReadOnlyObjectProperty<AssetType> assetTypeProperty() {
        return orderEntryLeg.assetTypeProperty();
    }

    public ReadOnlyDoubleProperty quantityProperty() {
        return orderEntryLeg.quantityProperty();
    }

    public Security getSecurity() {
        return orderEntryLeg.getSecurity();
    }

    public AssetType getAssetType() {
        return orderEntryLeg.getAssetType();
    }

    public double getQuantity() {
        return orderEntryLeg.getQuantity();
    }

    public PositionType getPositionType() {
        return orderEntryLeg.getPositionType();
    }

    public String getAssetTypeShortName() {
        return orderEntryLeg.getAssetTypeShortName();
    }

    public ReadOnlyObjectProperty<PositionType> positionTypeProperty() {
        return orderEntryLeg.positionTypeProperty();
    }

    public ReadOnlyStringProperty assetTypeShortNameProperty() {
        return orderEntryLeg.assetTypeShortNameProperty();
    }
}
