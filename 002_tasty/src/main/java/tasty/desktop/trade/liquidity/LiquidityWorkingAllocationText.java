/*
 * Shows "taken / amount" for one LiquidityPool: a label formatted from the taker-allocated field
 * and one from the allocation amount, around a fixed "/" label, all three sharing one style class.
 * Both value labels follow whatever pool the source property holds, and LiquidityWorkingAllocation
 * binds that property to its own entry.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.trade.model.LiquidityPool;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.text.TextFlow;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiLiquidityAllocation;

public class LiquidityWorkingAllocationText extends TextFlow {

    public static final String CSS_CLASS = "liquidity-pools-text-flow";
    private final ObjectProperty<LiquidityPool> source;

    public LiquidityWorkingAllocationText() {
        this.source = new SimpleObjectProperty<>(this, "source");

        Label currentFillText = setupLabel(UiLiquidityAllocation.ALLOCATED_TO_TAKERS);
        Label dividerText = NodeUtil.addStyleClass(new Label("/"), CSS_CLASS);
        Label totalFillText = setupLabel(UiLiquidityAllocation.ALLOCATION_AMOUNT);

        getChildren().addAll(currentFillText, dividerText, totalFillText);
    }

    /**
     * Returns the property itself rather than its value, so callers can bind it; both value labels
     * refresh when it changes.
     */
    public ObjectProperty<LiquidityPool> getSource() {
        return source;
    }

    private Label setupLabel(UiLiquidityAllocation field) {
        Label label = NodeUtil.addStyleClass(new Label(), CSS_CLASS);
        FxBouleAdapter<LiquidityPool, Label> adapter = FxBoule.label(label, field);
        // Binding the adapter's source to source makes the label reformat from field each time the
        // pool changes.
        adapter.sourceProperty().bind(source);
        return label;
    }
}
