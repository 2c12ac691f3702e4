/*
 * Region that stacks a caption label above a supplied price control and tags both with style
 * classes derived from one base class name.
 */
package tasty.desktop.trade.grid;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

public class GridTradingPriceContainer extends Region {
    private static final String CSS_CLASS = "grid-trading-price-container";

    private final Label title;
    private final Node priceControl;

    public GridTradingPriceContainer(String labelText, Node priceControl) {
        this.title = new Label(labelText);
        title.getStyleClass().add(CSS_CLASS + "-title");
        this.priceControl = priceControl;
        priceControl.getStyleClass().add(CSS_CLASS + "-input");
        getChildren().setAll(title, priceControl);
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper ih = InsetsHelper.create(this);
        // Content height is split in thirds. The title starts 3 px above the content top and is
        // one third plus 3 px tall, and the control takes the other two thirds from the y the
        // title layout returns; with 60 px of content, the title gets 23 px and the control 40 px.
        double height = ih.contentHeight / 3;
        double y = ih.topToBottom(title, ih.contentY - 3, height + 3);
        ih.topToBottom(priceControl, y, height * 2);
    }
}
