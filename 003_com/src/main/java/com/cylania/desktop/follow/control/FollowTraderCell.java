/*
 * Draws one trader as a fixed-size tile: a content pane with the trader's details, plus a remove
 * toggle button shown only in edit mode. A primary click on the tile toggles the trader's
 * selection in the controller, and the button toggles whether the trader is hidden and dims the
 * content to match. setTrader swaps the trader and moves a weak observer of its selected property.
 * It also rebuilds or removes the disclaimer tooltip and syncs the button and dimming with the
 * controller's hidden state.
 */
package com.cylania.desktop.follow.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.follow.FollowController;

import javafx.beans.property.BooleanProperty;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import com.cylania.util.StringUtil;
import com.cylania.follow.model.Trader;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class FollowTraderCell extends StackPane {
    public static final String CSS_CLASS = "follow-trader-cell";
    
    /**
     * Tile size in pixels. FollowTraderCellContent also uses the height as the side of its square
     * image and as the image fit height, so changing it resizes the picture too.
     */
    static final double CELL_WIDTH = 200;
    static final double CELL_HEIGHT = 40;
    
    private final FollowTraderCellContent content;
    private final ToggleIconButton button = NodeUtil.addStyleClass(new ToggleIconButton(GlyphIcon.REMOVE_CIRCLE, null), "follow-trader-cell-toggle-button");
    private final FollowController followController;

    public FollowTraderCell(FollowController followController) {
        this.followController = followController;
        content = new FollowTraderCellContent(followController);
        getStyleClass().add(CSS_CLASS);
        setPrefWidth(CELL_WIDTH);
        setPrefHeight(CELL_HEIGHT);
        // The button follows the content's edit mode property, so one flag drives edit mode for
        // both the button and the content.
        button.visibleProperty().bind(editModeProperty());
        button.setOnAction( event -> {
            followController.toggleTraderHidden(getTrader());
            // Runs after the controller toggles, so the dimming reflects the hidden state read
            // back from the controller.
            toggleContentEffect();
        });
        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> { handleMouseEvent(event); });
        getChildren().addAll(content, button);
    }

    public void handleMouseEvent(MouseEvent event) {
        // Non-primary clicks return without consuming the event, so only primary clicks are
        // swallowed here.
        if (!MouseUtil.isPrimary(event)) return;
        followController.toggleSelectedTrader(getTrader());
        event.consume();
    }
    
    private Tooltip disclaimerPopup;
    /**
     * Sets the SELECTED pseudo-class from the current trader, treating a null trader as
     * unselected. It ignores its event argument, which is why setTrader can call it with null.
     */
    private final Observer<ChangeEvent> selectedObserver = event -> {
        Trader trader = getTrader();
        pseudoClassStateChanged(PseudoUtil.SELECTED, null != trader && trader.isSelected());
    };
    /**
     * Only this wrapper is registered with traders; the lambda it wraps is held in a field of the
     * cell.
     */
    private final WeakObserver<ChangeEvent> weakSelectedObserver = new WeakObserver<>(selectedObserver);

    public void setTrader(Trader trader) {
        // The observer must be removed before content.setTrader runs, because at this point
        // content still returns the outgoing trader.
        if (null != content.getTrader()) {
            content.getTrader().removeObserver(Trader.Property.selected, weakSelectedObserver);
        }

        // if trader has a disclaimer, add it as a tooltip
        String disclaimer = null != trader ? trader.getDisclaimer() : null;
        if (StringUtil.isPresent(disclaimer)) {
            // update or create the disclaimer popup
            if (null == disclaimerPopup) {
                disclaimerPopup = new Tooltip();
                disclaimerPopup.setWrapText(true);
                // Caps the tooltip width so long disclaimers wrap onto several lines.
                disclaimerPopup.setMaxWidth(500.0);
                Tooltip.install(this, disclaimerPopup);
            }
            disclaimerPopup.setText(disclaimer);
        } else if (null != disclaimerPopup) {
            // With no disclaimer the tooltip is uninstalled and dropped, so the next trader with a
            // disclaimer gets a freshly created one.
            Tooltip.uninstall(this, disclaimerPopup);
            disclaimerPopup = null;
        }
        
        content.setTrader(trader);
        
        if (null != trader) {
            trader.addObserver(Trader.Property.selected, weakSelectedObserver);
            // Runs the observer once immediately so the pseudo-class matches the new trader
            // without waiting for a change event.
            selectedObserver.observe(null);
        }
        
        // The controller is asked even when trader is null.
        button.setSelected(followController.isTraderHidden(trader));
        toggleContentEffect();
    }
    
    public Trader getTrader() {
        return content.getTrader();
    }
    
    public BooleanProperty editModeProperty() {
        return content.editModeProperty();
    }
    
    public void toggleContentEffect() {
        content.setHidden( isTraderHidden());
    }
    
    private boolean isTraderHidden() {
        return followController.isTraderHidden(getTrader());
    }
    
    /**
     * Unlike toggleContentEffect, this also sets the button's selected state. Call it when the
     * hidden state changed outside this cell.
     */
    public void setTraderVisibility() {
        boolean hidden = isTraderHidden();
        button.setSelected(hidden);
        content.setHidden(hidden);
    }
}
