/*
 * Table that shows one preset list of equations at a time. A choice box in the single column's
 * header picks the preset. Each pick replaces the adapter's backing array with that preset's
 * equations, and the adapter's observable list feeds the table.
 */
package tasty.desktop.trade.pairs;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.PairsEquation;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ContentDisplay;
import javafx.util.StringConverter;

import javax.inject.Inject;

import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableHeaderCell;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;

public class PairsEquationTablePreset extends PairsEquationTable {

    private final ObservableListAdapter<PairsEquation> observableListAdapter;
    private final ChoiceBox<PairsTradingEquationListsManager.PresetList> presetChoiceBox = new ChoiceBox<>();

    @Inject
    public PairsEquationTablePreset(final PairsTradingController tradingController, final PairsTradingEquationListsManager listsManager) {
        super(tradingController, listsManager);
        
        // The adapter starts empty. The table's items are bound to its list before a preset is
        // chosen, so the first selection below fills the table.
        observableListAdapter = new ObservableListAdapter<>();

        setItems(observableListAdapter.getObservableList());

        //Create and setup choice box
        presetChoiceBox.getStyleClass().add("pairs-trading-equation-table-preset-choice-box");
        // The choice box shows each preset's name. Text typed back is resolved by a key lookup in
        // the manager's preset lists.
        presetChoiceBox.setConverter(new StringConverter<PairsTradingEquationListsManager.PresetList>() {
            @Override
            public String toString(PairsTradingEquationListsManager.PresetList object) {
                return object.getName();
            }

            @Override
            public PairsTradingEquationListsManager.PresetList fromString(String string) {
                return listsManager.getPresetLists().findByKey(string);
            }
        });
        presetChoiceBox.setItems(FXCollections.observableList(listsManager.getPresetLists()));
        // Each new selection swaps the whole table content for the equations of the chosen preset.
        presetChoiceBox.valueProperty().addListener((ChangeListener<PairsTradingEquationListsManager.PresetList>) (observable, oldValue, newValue) -> observableListAdapter.setBouleArray(newValue.getEquations()));
        // Choosing the first preset fires the listener above, which fills the table. This call
        // must come after addListener, or the table stays empty until the user picks a preset.
        presetChoiceBox.setValue(listsManager.getPresetLists().getFirstObject());

        SimpleTableColumn<PairsEquation> column = new SimpleTableColumn<PairsEquation>().alignLeft();
        column.setCellFactory(this::createCell);
        column.getHeaderStyleClass().add(HEADER_CELL_CLASS);
        // The header holds only the choice box (GRAPHIC_ONLY). Its layoutChildren stretches the
        // choice box over the full content area, so it spans the whole header width.
        column.setHeaderCellFactory(col -> {
            SimpleTableHeaderCell<PairsEquation> headerCell = new SimpleTableHeaderCell<PairsEquation>() {
                @Override
                protected void layoutChildren() {
                    final InsetsHelper insetHelper = InsetsHelper.create(this);
                    getGraphic().resizeRelocate(insetHelper.contentX, insetHelper.contentY, insetHelper.contentWidth, insetHelper.contentHeight);
                }
            };
            headerCell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            headerCell.setGraphic(presetChoiceBox);
            return headerCell;
        });

        getColumns().add(column);
    }
}
