/*
 * Draws a trader's summary: a clipped 40 px image, the name, an experience circle, the POP
 * percentage and the delta. All of these are derived through bindings from one trader property, so
 * setting the trader refreshes every child at once. The image comes from a FollowController,
 * either passed in or taken from the application's trading config. An edit-mode property hides the
 * experience circle, setHidden dims the whole pane with a half-transparent black overlay, and
 * layoutChildren places the unmanaged children at fixed offsets.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.follow.FollowController;
import com.cylania.follow.model.Trader;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ShapeUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PublicOrderFormatUtil;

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

public class FollowTraderCellContent extends Pane
{
    private static final String CSS_CLASS = "follow-trader-cell-content";

    /**
     * Overlay color for hidden traders: black at half opacity.
     */
    public static final Color BLACK_50_PERCENT = new Color(0, 0, 0, 0.5);

    private final ImageView imageView = NodeUtil.addStyleClass(new ImageView(), "follow-trader-cell-content-image");
    private final StackPane imageBackground = NodeUtil.addStyleClass(new StackPane(imageView), "follow-trader-cell-content-image");
    private final Text nameText = NodeUtil.addStyleClass(new PlainText(), "follow-trader-cell-content-name-text");
    private final TraderExperienceCircle experienceCircle = new TraderExperienceCircle();

    private final Text popValueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value", "follow-trader-cell-content-text-right");
    private final TextFlow popText = NodeUtil.build(() -> {
        TextFlow textFlow = new TextFlow();
        textFlow.getChildren().addAll(NodeUtil.addStyleClass(new PlainText("POP "), "follow-trader-cell-content-text-left"), popValueText);
        return textFlow;
    });

    private final Text deltaValueText = NodeUtil.addStyleClass(new PlainText(), "numeric-value", "follow-trader-cell-content-text-right");
    private final TextFlow deltaText = NodeUtil.addStyleClass(NodeUtil.build(() -> {
        TextFlow textFlow = new TextFlow();
        textFlow.getChildren().addAll(NodeUtil.addStyleClass(new PlainText("\u0394 "), "follow-trader-cell-content-text-left"), deltaValueText);
        return textFlow;
    }));

    private final ObjectProperty<Trader> trader = new SimpleObjectProperty<>(this, "trader");
    private final BooleanProperty editMode = new SimpleBooleanProperty(this, "editMode");
    /**
     * Created on first use by getBlend and reused afterwards.
     */
    private Blend blend;


    public FollowTraderCellContent()
    {
        this(DesktopApp.TRADING_CONFIG.getFollowController());
    }

    public FollowTraderCellContent(FollowController followController)
    {
        getStyleClass().add(CSS_CLASS);
        // The children are unmanaged, so the pane's layout and size computation ignore them and
        // only layoutChildren positions them.
        getChildren().addAll(NodeUtil.unmanage(imageBackground, nameText, experienceCircle, popText, deltaText));

        // POP is the trader's probability of success formatted as a percentage. Each binding is
        // recomputed whenever the trader property changes.
        popValueText.textProperty().bind(BindingUtil.createObjectBinding(trader, trader -> NumberFormatUtil.percent(trader.getProbabilityOfSuccess())));

        deltaValueText.textProperty().bind(BindingUtil.createObjectBinding(trader, PublicOrderFormatUtil::traderDelta));

        nameText.textProperty().bind(BindingUtil.createObjectBinding(trader, Trader::getName));

        experienceCircle.experienceLevelProperty().bind(BindingUtil.createObjectBinding(trader, Trader::getExperienceLevel));
        // The circle is hidden while edit mode is on, which is when FollowTraderCell shows its
        // remove button.
        experienceCircle.visibleProperty().bind(editModeProperty().not());

        // Clipping, together with a 40 px fit height that keeps the aspect ratio, holds the image
        // inside the 40 by 40 box that layoutChildren gives it.
        ShapeUtil.setupClipRectangle(imageBackground);
        // The image for each new trader is looked up through the controller.
        imageView.imageProperty().bind(BindingUtil.createObjectBinding(trader, followController::getImageForTrader));
        imageView.setPreserveRatio(true);
        imageView.setFitHeight(40);
    }

    public Trader getTrader()
    {
        return trader.get();
    }

    public ObjectProperty<Trader> traderProperty()
    {
        return trader;
    }

    public void setTrader(Trader trader)
    {
        this.trader.set(trader);
    }

    public boolean isEditMode()
    {
        return editMode.get();
    }

    public BooleanProperty editModeProperty()
    {
        return editMode;
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode.set(editMode);
    }

    /**
     * Hidden traders get the dimming blend. For visible traders the effect is set to null, which
     * removes any other effect on the pane as well.
     */
    public void setHidden(boolean hidden)
    {
        if(hidden)
        {
            setEffect(getBlend());
        }
        else
        {
            setEffect(null);
        }
    }

    /**
     * The blend puts a ColorInput painted BLACK_50_PERCENT on top in SRC_OVER mode, so it is drawn
     * over the pane's content and darkens it. The input's size is bound to the pane's size, so the
     * overlay still covers the pane after a resize.
     */
    private Blend getBlend()
    {
        if(null == blend)
        {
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

    /**
     * The image sits at 0,0 in a 40 by 40 box, and the text starts 5 px after it, at x 45. The
     * name is on the top line at y 3, with the experience circle 15 px from the right edge, which
     * is x 185 in a 200 px cell. POP sits at x 45, y 20, and delta is 60 px further right, at x
     * 105.
     */
    @Override
    protected void layoutChildren()
    {
        double x = 0;
        imageBackground.resizeRelocate(x, 0, 40, 40);

        x += 45;

        double y = 3;
        nameText.relocate(x, y);
        experienceCircle.relocate(getWidth() - 15, y);

        y = 20;
        popText.relocate(x, y);
        x += 60;
        deltaText.relocate(x, y);
    }
}
