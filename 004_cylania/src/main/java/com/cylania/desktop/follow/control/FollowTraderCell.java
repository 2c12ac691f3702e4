/*
 * Tile for one trader at a preferred size of 200 by 40, stacking the trader's content under a
 * remove toggle that appears only in edit mode. A primary click toggles the trader's selection in
 * the FollowController, and the toggle button toggles whether the trader is hidden, which dims the
 * content. Selection is shown by the SELECTED pseudo-class, which is updated by a listener on the
 * controller's selected-trader list and again by setTrader. Hidden and selected state live in the
 * controller, and the cell only reads them.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.follow.model.Trader;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.util.StringUtil;

import javafx.beans.property.BooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

public class FollowTraderCell extends StackPane
{
    public static final String CSS_CLASS = "follow-trader-cell";

    static final double CELL_WIDTH = 200;
    static final double CELL_HEIGHT = 40;

    private final FollowTraderCellContent content = new FollowTraderCellContent();
    private final ToggleIconButton button = NodeUtil.addStyleClass(new ToggleIconButton(GlyphIcon.REMOVE_CIRCLE, null), "follow-trader-cell-toggle-button");
    private final FollowController followController;

    private Tooltip disclaimerPopup;

    public FollowTraderCell(FollowController followController)
    {
        this.followController = followController;
        getStyleClass().add(CSS_CLASS);

        setPrefWidth(CELL_WIDTH);
        setPrefHeight(CELL_HEIGHT);

        // Edit mode is kept in the content, so showing this button and hiding the experience
        // circle follow the same property.
        button.visibleProperty().bind(editModeProperty());
        button.setOnAction(event -> {
            // After the toggle, the dim effect is recomputed from the controller's new hidden
            // state.
            followController.toggleTraderHidden(getTrader());
            toggleContentEffect();
        });

        addEventHandler(MouseEvent.MOUSE_CLICKED, this::handleMouseEvent);

        // Any change to the shared selection list recomputes this cell's pseudo-class for
        // whichever trader it holds at that moment.
        ObservableList<Trader> selectedTraders = followController.getSelectedTraders();
        selectedTraders.addListener((ListChangeListener)c -> {
           pseudoClassStateChanged(PseudoUtil.SELECTED, selectedTraders.contains(getTrader()));
        });

        getChildren().addAll(content, button);
    }

    /**
     * Only primary-button clicks change the selection; other clicks pass through unconsumed.
     */
    public void handleMouseEvent(MouseEvent event)
    {
        if(!MouseUtil.isPrimary(event))
        {
            return;
        }

        followController.toggleSelectedTrader(getTrader());
        event.consume();
    }

    /**
     * The trader must be non-null, because its disclaimer is read first. The tooltip is created
     * and installed once, after which only its text changes, and it is uninstalled and dropped
     * when a trader has no disclaimer. Hidden and selected state are applied here because the list
     * listener fires only when the list changes.
     */
    public void setTrader(Trader trader)
    {
        String disclaimer = trader.getDisclaimer();
        if(StringUtil.isPresent(disclaimer))
        {
            if(null == disclaimerPopup)
            {
                disclaimerPopup = new Tooltip();
                disclaimerPopup.setWrapText(true);
                disclaimerPopup.setMaxWidth(500);

                Tooltip.install(this, disclaimerPopup);
            }
            disclaimerPopup.setText(disclaimer);
        }
        else if(null != disclaimerPopup)
        {
            Tooltip.uninstall(this, disclaimerPopup);
            disclaimerPopup = null;
        }

        content.setTrader(trader);
        button.setSelected(followController.isTraderHidden(trader));
        toggleContentEffect();
        pseudoClassStateChanged(PseudoUtil.SELECTED, followController.getSelectedTraders().contains(trader));
    }

    public Trader getTrader()
    {
        return content.getTrader();
    }

    public BooleanProperty editModeProperty()
    {
        return content.editModeProperty();
    }

    /**
     * Dims the content when the controller marks the current trader hidden, and clears the effect
     * otherwise.
     */
    public void toggleContentEffect()
    {
        content.setHidden(followController.isTraderHidden(getTrader()));
    }

}
