/*
 * Builds a header strip of five icon buttons for the pairs trading view and sends each click to
 * the shared PairsTradingController. The swap and quantity buttons call controller actions
 * directly. The chart and builder toggles call the controller's toggle methods, and listeners on
 * its showChart and showBuilder properties copy the result back into the toggles' selection, so
 * the controller holds the state rather than the buttons. layoutChildren pins the builder toggle
 * to the left edge and the chart toggle to the right, and centres the other three between them.
 */
package tasty.desktop.trade.pairs;

import javafx.event.ActionEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;

public class PairsHeader extends Region {
    private final PairsTradingController pairsTradingController;

    /**
     * Method references capture this, so the controller field is read only when a click happens,
     * after the constructor has assigned it.
     */
    private final IconButton swapBtn = NodeUtil.build(new IconButton(DoughIcon.SWAP), btn -> {
        btn.setOnAction(this::handleSwap);
    });
    /**
     * The quantity buttons listen for mouse clicks rather than actions so the handler can check
     * which mouse button was used and whether Shift is held.
     */
    private final IconButton quantityDownBtn = NodeUtil.build(IconButton.with(DoughIcon.QUANTITY_DOWN), btn -> {
        btn.setOnMouseClicked(this::handleQuantityDown);
    });
    private final IconButton quantityUpBtn = NodeUtil.build(IconButton.with(DoughIcon.QUANTITY_UP), btn -> {
        btn.setOnMouseClicked(this::handleQuantityUp);
    });
    private final ToggleIconButton chartButton = NodeUtil.build(new ToggleIconButton(GlyphIcon.GRAPH), btn -> {
        btn.setOnAction(this::handleShowChart);
    });
    private final ToggleIconButton builderButton = NodeUtil.build(new ToggleIconButton(GlyphIcon.BOOK), btn -> {
        btn.setOnAction(this::handleShowBuilder);
    });

    @Inject
    public PairsHeader(PairsTradingController pairsTradingController) {
        this.pairsTradingController = pairsTradingController;

        chartButton.setOnAction(event -> pairsTradingController.toggleShowChart());
        // Only the controller flips the flag; this listener copies each new value into the
        // toggle's selected state, whatever caused the change.
        pairsTradingController.showChartProperty().addListener((observable, oldValue, newValue) -> {
            chartButton.setSelected(newValue);
        });

        builderButton.setOnAction(event -> pairsTradingController.toggleShowBuilder());
        pairsTradingController.showBuilderProperty().addListener((observable, oldValue, newValue) -> {
            builderButton.setSelected(newValue);
        });

        // Child order here is not the visual order; every position is set in layoutChildren.
        getChildren().setAll(quantityDownBtn, quantityUpBtn, swapBtn, chartButton, builderButton);
    }

    /**
     * Width of each header button, also used in the centring sum below.
     */
    private static double BUTTON_WIDTH = 40D;

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        helper.leftToRight(builderButton, helper.contentX, BUTTON_WIDTH);

        // Centres three buttons and two 5-pixel gaps: with contentX 0 and contentWidth 300, startX
        // is (300 - 120 - 10) / 2 = 85, so quantity up, swap and quantity down start at 85, 130
        // and 175.
        double startX = helper.contentX + (helper.contentWidth - BUTTON_WIDTH * 3 - 5 * 2) / 2;

        // The value leftToRight returns is used as the next x, plus the 5-pixel gap.
        startX = helper.leftToRight(quantityUpBtn, startX, BUTTON_WIDTH) + 5;
        startX = helper.leftToRight(swapBtn, startX, BUTTON_WIDTH) + 5;
        helper.leftToRight(quantityDownBtn, startX, BUTTON_WIDTH);

        helper.rightToLeft(chartButton, helper.getRightToLeftStart(), BUTTON_WIDTH);
    }

    private void handleShowBuilder(ActionEvent event) {
        pairsTradingController.toggleShowBuilder();
        event.consume();
    }

    private void handleShowChart(ActionEvent event) {
        pairsTradingController.toggleShowChart();
        event.consume();
    }

    private void handleSwap(ActionEvent actionEvent) {
        pairsTradingController.swap();
        actionEvent.consume();
    }

    private void handleQuantityUp(MouseEvent event) {
        event.consume();
        // The event is consumed before this check, so a non-primary click is swallowed without
        // acting; for a primary click the Shift state is passed to the controller as its flag.
        if (MouseUtil.isPrimary(event)) {
            pairsTradingController.adjustPairQuantityUp(event.isShiftDown());
        }
    }

    private void handleQuantityDown(MouseEvent event) {
        event.consume();
        if (MouseUtil.isPrimary(event)) {
            pairsTradingController.adjustPairQuantityDown(event.isShiftDown());
        }
    }
}
