/*
 * Shows a quote for one CurveCell in a strike column. The constructor gets a
 * CurveCellQuoteRenderer from the CurveController, sets its buy side from the default action, and
 * observes the renderer's text and numeric direction to update the cell's label and direction
 * styling. updateItem hands each new item to the renderer, and the renderer's changes reach the
 * cell through those observers. The remaining methods expose the cell's expiration, column and row
 * so that hover events can be built for it.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;

import javafx.scene.control.OverrunStyle;
import javafx.scene.control.Skin;

import tasty.javafx.control.SimpleIndexedCell;
import tasty.ui.orderentry.curve.CurveCell;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;

public class OptionStrikeQuoteRendererCell extends SimpleIndexedCell<CurveCell> {
    public static final String RENDERER_CELL = OptionStrikeQuoteRendererCell.class.getName();

    private final TickColumn tickColumn;
    private final CurveCellQuoteRenderer renderer;
    private final Action defaultAction;
    /**
     * These are kept in fields because they are registered as weak observers; holding them here
     * keeps them reachable for as long as the cell lives.
     */
    private final Observer<ChangeEvent> textObserver, directionObserver;

    public OptionStrikeQuoteRendererCell(TickColumn tickColumn, CurveController curveController, Action defaultAction) {
        this.tickColumn = tickColumn;
        renderer = curveController.createCurveCellQuoteRenderer();
        renderer.setBuySide(defaultAction.isLong());
        this.defaultAction = defaultAction;

        getStyleClass().add("numeric-value");
        setTextOverrun(OverrunStyle.CLIP);

        // Stores the cell under its class name in the node properties, so code that holds only the
        // node can look the cell up by this key.
        getProperties().put(RENDERER_CELL, this);

        textObserver = BouleUtil.addWeakObserverAndTrigger((ReadOnlyProperty) renderer.textProperty(), event -> setText(renderer.getText()));
        directionObserver = BouleUtil.addWeakObserverAndTrigger(renderer.numericDirectionProperty(), event -> NumericDirectionHelper.updateDirection(this, renderer.getNumericDirection()));
    }

    // region Quote

    @Override
    protected void updateItem(CurveCell item, boolean empty) {
        super.updateItem(item, empty);
        // Runs after super, so the cell's item and empty state are already set when the renderer
        // reacts and its observers call setText.
        renderer.setCurveCell(item);
    }

    // endregion

    @Override
    protected Skin<?> createDefaultSkin() {
        return new OptionStrikeQuoteRendererCellSkin(this);
    }

    public OptionExpiration getOptionExpiration() {
        // An empty cell has no item to ask, so this returns null instead.
        if (isEmpty()) return null;
        return getItem().getOptionExpiration();
    }

    public int getRulerIndex() {
        return tickColumn.getIndex();
    }

    public CurveCellEvent createCellHoverEvent(int strikeOffsetIndex, double strikeOffsetLayoutX) {
        // Packs the expiration, column (ruler) index, row index and strike offset into a
        // STRIKE_HOVER event; the expiration is null for an empty cell.
        return new CurveCellEvent(CurveCellEvent.STRIKE_HOVER, getOptionExpiration(), getRulerIndex(), getIndex(), strikeOffsetIndex, strikeOffsetLayoutX);
    }

    public Action getDefaultAction() {
        return defaultAction;
    }
}
