/*
 * Draws a trader's square picture, name, experience icon, delta and abbreviated account balance in
 * a pane that places its children at fixed coordinates. Every shown value is bound to the single
 * trader property, so setTrader alone refreshes the tile. The edit mode flag hides the experience
 * icon. setHidden dims the whole pane with a half-transparent black overlay that is built once on
 * first use.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.follow.FollowController;
import com.cylania.util.NumberFormatUtil;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.effect.Blend;
import javafx.scene.effect.BlendMode;
import javafx.scene.effect.ColorInput;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import com.cylania.follow.model.Trader;
import tasty.follow.util.TraderFormatUtil;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ShapeUtil;

public class FollowTraderCellContent extends Pane {

    private static final String CSS_CLASS = "follow-trader-cell-content";
    /**
     * Black at 0.5 opacity, the colour the dimming overlay paints over the pane.
     */
    public static final Color BLACK_50_PERCENT = new Color(0.0, 0.0, 0.0, 0.5);
    
    private final ImageView imageView = NodeUtil.addStyleClass(new ImageView(), "follow-trader-cell-content-image");
    /**
     * This pane gets a clip rectangle from ShapeUtil in the constructor, and layoutChildren sizes
     * it to a CELL_HEIGHT square.
     */
    private final StackPane imageBackground = NodeUtil.addStyleClass(new StackPane(imageView), "follow-trader-cell-content-image");
    
    private final Text nameText = NodeUtil.addStyleClass(new PlainText(), "follow-trader-cell-content-name-text");
    private final TraderExperienceIcon experienceIconView = new TraderExperienceIcon();
    
    private final Text accountValueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value", "follow-trader-cell-content-text-right");
    /**
     * Pairs the fixed "Acct: " label with the value text; only the value text is bound to the
     * trader.
     */
    private final TextFlow accountValue = NodeUtil.build(() ->{
        TextFlow textFlow = new TextFlow();
        textFlow.getChildren().addAll(
                NodeUtil.addStyleClass(new PlainText("Acct: "), "follow-trader-cell-content-text-left"),
                accountValueText
                );
        return textFlow;
    });
    
    private final Text deltaValueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value", "follow-trader-cell-content-text-right");
    private final TextFlow deltaText = NodeUtil.addStyleClass(NodeUtil.build(() -> {
        TextFlow textFlow = new TextFlow();
        textFlow.getChildren().addAll(
                NodeUtil.addStyleClass(new PlainText("Δ "), "follow-trader-cell-content-text-left"),
                deltaValueText
                );
        return textFlow;
    }));
    
    private final ObjectProperty<Trader> trader = new SimpleObjectProperty<>(this, "trader");
    private final BooleanProperty editMode = new SimpleBooleanProperty(this, "editMode");

    public FollowTraderCellContent(FollowController followController) {
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(NodeUtil.unmanage(
                imageBackground, nameText,
                experienceIconView,
                accountValue,
                deltaText
                ));

        // The balance is cast to long before formatting, so any fraction is dropped. For example,
        // 12345.67 reaches NumberFormatUtil.magnitude as 12345, and a dollar sign is put in front
        // of the result.
        accountValueText.textProperty().bind(BindingUtil.createObjectBinding(trader, t -> "$"+NumberFormatUtil.magnitude((long) t.getAccountBalance())));
        deltaValueText.textProperty().bind(BindingUtil.createObjectBinding(trader, TraderFormatUtil::deltaValueOnly));
        nameText.textProperty().bind(BindingUtil.createObjectBinding(trader, Trader::getName));
        experienceIconView.experienceLevelProperty().bind(BindingUtil.createObjectBinding(trader, Trader::getExperienceLevel));
        // The icon shows only when edit mode is off, while FollowTraderCell shows its remove
        // button only when it is on, so exactly one of the two is visible.
        experienceIconView.visibleProperty().bind(editModeProperty().not());

        ShapeUtil.setupClipRectangle(imageBackground);
        // The picture is looked up through the controller each time the trader changes.
        imageView.imageProperty().bind(BindingUtil.createObjectBinding(trader, followController::getImageForTrader));
        imageView.setPreserveRatio(true);
        // Fit height equals the tile height and the ratio is kept, so the picture's width follows
        // its aspect ratio inside the square background pane.
        imageView.setFitHeight(FollowTraderCell.CELL_HEIGHT);
    }

    public Trader getTrader() {
        return trader.get();
    }

    public ObjectProperty<Trader> traderProperty() {
        return trader;
    }

    public void setTrader(Trader trader) {
        this.trader.set(trader);
    }

    public boolean isEditMode() {
        return editMode.get();
    }

    public BooleanProperty editModeProperty() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode.set(editMode);
    }
    
    /**
     * Only swaps the effect; the same Blend instance is reused across calls.
     */
    public void setHidden(boolean hidden) {
        if (hidden) {
            setEffect(getBlend());
        } else {
            setEffect(null);
        }
    }
    
    private Blend blend;
    /**
     * Built on first use. A colour input at (0,0), with width and height bound to the pane, is the
     * top input of a SRC_OVER blend, so the 50% black covers the whole pane and follows later
     * resizes. The bottom input is left unset, so the blend uses the pane's own rendering beneath
     * the overlay.
     */
    private Blend getBlend() {
        if (null == blend) {
            blend = new Blend();
            blend.setMode(BlendMode.SRC_OVER);
            ColorInput colorInput = new ColorInput();
            colorInput.setPaint(BLACK_50_PERCENT);
            colorInput.setX(0);
            colorInput.setY(0);
            colorInput.widthProperty().bind(widthProperty());
            colorInput.heightProperty().bind(heightProperty());
            blend.setTopInput(colorInput);
        }
        return blend;
    }

    @Override
    protected void layoutChildren() {
        // With CELL_HEIGHT 40, the image fills the square from 0 to 40 and the text column starts
        // at x = 45. The name sits at y = 3, the experience icon 15 px from the right edge, and
        // the delta at (45, 20) at its preferred size. The account value starts at x = 110, y =
        // 20, so a delta wider than 65 px reaches into it.
        double x = 0;
        imageBackground.resizeRelocate(x, 0, FollowTraderCell.CELL_HEIGHT, FollowTraderCell.CELL_HEIGHT);
        x += FollowTraderCell.CELL_HEIGHT + 5;
        
        double y = 3;
        nameText.relocate(x, y);
        experienceIconView.relocate(getWidth() - 15, y);

        y = 20;
        // Asks for the width with no height constraint, then for the height at that width.
        double deltaWidth = deltaText.prefWidth(-1);
        deltaText.resizeRelocate(x, y, deltaWidth, deltaText.prefHeight(deltaWidth));
        
        x += 65;
        accountValue.relocate(x, y);
    }
}
