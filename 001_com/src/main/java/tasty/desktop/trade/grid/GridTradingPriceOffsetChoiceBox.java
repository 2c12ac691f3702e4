/*
 * Choice box of integer price offset multipliers kept in two-way sync with the grid entry state.
 * Picking an item writes the multiplier to the state. Changes in the state to the choices, the
 * current multiplier, the price formatter or the disabled flag are pushed back into the box. Item
 * labels come from the manager's offset formatter.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingPriceOffsetChoiceBox extends ChoiceBox<Integer> {

    private final Observer<ChangeEvent> priceOffsetMultiplierChoicesObserver;
    private final Observer<ChangeEvent> priceFormatterObserver;
    private final Observer<ChangeEvent> priceOffsetMultiplierObserver;
    private final Observer<ChangeEvent> priceOffsetDisabledObserver;

    public GridTradingPriceOffsetChoiceBox(GridTradingManager gridTradingManager, SharedGridTradingState sharedGridTradingState) {

        GridTradingState entryState = gridTradingManager.getEntryState();

        valueProperty().addListener((observable, oldValue, newValue) -> {
            Integer newVal = newValue;
            // Null arrives when the selection is cleared, as happens while the item list is
            // replaced, and is ignored so the state keeps its multiplier.
            if (null == newVal) {
                return;
            }
            entryState.setPriceOffsetMultiplier(newVal);
        });

        priceOffsetMultiplierChoicesObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
                GridTradingState.Property.priceOffsetMultiplierChoices, event -> {
                    setItems(FXCollections.observableList(entryState.getPriceOffsetMultiplierChoices()));
                    // The selection is cleared before the state's multiplier is set against the
                    // new list; the null this produces is skipped by the value listener above.
                    getSelectionModel().clearSelection();
                    setValue(entryState.getPriceOffsetMultiplier());
                });
        priceFormatterObserver = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.priceFormatter, event -> {
            setConverter(new StringConverter<Integer>() {
                @Override
                public String toString(Integer object) {
                    // The converter is replaced on each formatter change so labels are rebuilt in
                    // the form "Offset (x)", with x formatted by the manager.
                    return "Offset (" + gridTradingManager.formatPriceOffsetMultiplier(object) + ")";
                }

                @Override
                public Integer fromString(String string) {
                    // Conversion runs only one way, from multiplier to label.
                    throw new UnsupportedOperationException();
                }
            });
        });
        priceOffsetMultiplierObserver = BouleUtil.addWeakObserver(entryState, GridTradingState.Property.priceOffsetMultiplier,
                event -> setValue(entryState.getPriceOffsetMultiplier()));
        priceOffsetDisabledObserver = BouleUtil.bind(entryState, GridTradingState.Property.priceOffsetDisabled,
                GridTradingState::isPriceOffsetDisabled, this::setDisable);
        getStyleClass().add("grid-trading-price-offsets");

        visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
    }
}
