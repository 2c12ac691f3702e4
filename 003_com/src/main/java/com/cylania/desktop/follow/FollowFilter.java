/*
 * JavaFX region holding the follow view's filter row. It has a symbol search field, choice boxes
 * for date range, strategy and order type, and a reset button. Each control's change listener
 * pushes the new value into FollowController, so the controls drive the manager's filters. Initial
 * values are set before the listeners are attached, so construction itself sends nothing to the
 * controller. layoutChildren places four equal-width filter columns left to right, then the
 * fixed-width reset group.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.TronicsSingleControl;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.strategy.model.Strategy;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Provider;

import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class FollowFilter extends Region {

    private final SymbolSearchField symbolSearchField;

    private final TronicsSingleControl symbolGroup;

    private final ChoiceBox<PublicOrderDateRange> dateSelector = new ChoiceBox<>();

    private final TronicsSingleControl dateGroup = new TronicsSingleControl("DATE RANGE", this.dateSelector);

    private final ChoiceBox<Strategy> strategySelector = new ChoiceBox<>();

    private final TronicsSingleControl strategyGroup = new TronicsSingleControl("STRATEGY FILTER", this.strategySelector);

    private final ChoiceBox<PublicOrderType> typeSelector = new ChoiceBox<>();

    private final TronicsSingleControl typeGroup = new TronicsSingleControl("TYPE FILTER", this.typeSelector);

    /**
     * The button is passed to NodeUtil.unmanage, and its action runs resetFilters.
     */
    private final TextIconButton resetButton = NodeUtil.build(() -> {
        final TextIconButton button = new TextIconButton("RESET", GlyphIcon.UNSHARE);
        NodeUtil.addStyleClass(button, "follow-view-filters-reset-button");
        NodeUtil.unmanage(button);
        button.setOnAction(this::resetFilters);
        return button;
    });

    /**
     * The group is given a null title.
     */
    private final TronicsSingleControl resetGroup = new TronicsSingleControl(null, this.resetButton);

    private final FollowController followController;

    public FollowFilter(final FollowController followController, Provider<SymbolSearchField> symbolSearchFieldProvider) {
        this.followController = followController;
        // Each FollowFilter uses whatever instance the provider returns.
        symbolSearchField = symbolSearchFieldProvider.get();
        symbolSearchField.setPromptText("Search");
        // Clearing the selection sends null to the controller, which removes the symbol filter
        // there.
        symbolSearchField.selectedSecurityProperty().addListener(((observable, oldValue, newValue) -> {
            followController.setFilteredSecurity(newValue);
        }));
        initializeDateSelector();
        initializeTypeSelector();
        initializeStrategySelector();

        // This group is created here rather than in a field initializer because it needs the
        // search field, which only exists once the provider has been called.
        this.symbolGroup = new TronicsSingleControl("SYMBOL FILTER", this.symbolSearchField);

        // Child order does not decide placement, because layoutChildren positions each group
        // explicitly.
        this.getChildren().addAll(
            this.resetGroup,
            this.symbolGroup,
            this.dateGroup,
            this.strategyGroup,
            this.typeGroup
        );
    }

    private void initializeDateSelector() {
        // ANY is chosen before the listener below is added, so this default is not sent to the
        // controller.
        this.dateSelector.setItems(FXCollections.observableArrayList(Arrays.asList(PublicOrderDateRange.values())));
        this.dateSelector.setValue(PublicOrderDateRange.ANY);
        // Only toString matters for showing items. fromString returns null, so a label cannot be
        // turned back into a value.
        this.dateSelector.setConverter(new StringConverter<PublicOrderDateRange>() {
            @Override
            public String toString(PublicOrderDateRange object) {
                return object.getDescription();
            }

            @Override
            public PublicOrderDateRange fromString(String string) {
                return null;
            }
        });

        this.dateSelector.valueProperty().addListener(((observable, oldValue, newValue) -> {
            followController.setDateRange(newValue);
        }));
    }

    private void initializeTypeSelector() {
        this.typeSelector.setItems(FXCollections.observableArrayList(Arrays.asList(PublicOrderType.values())));
        this.typeSelector.setValue(PublicOrderType.ALL);
        this.typeSelector.setConverter(new StringConverter<PublicOrderType>() {
            @Override
            public String toString(PublicOrderType object) {
                return object.getDescription();
            }

            @Override
            public PublicOrderType fromString(String string) {
                return null;
            }
        });
        // This replaces the ALL set above with the controller's current type, still before the
        // listener exists, so the box shows the controller's state.
        this.typeSelector.setValue(this.followController.getType());
        this.typeSelector.valueProperty().addListener(((observable, oldValue, newValue) -> {
            followController.setType(newValue);
        }));

    }

    private void initializeStrategySelector() {
        final ObservableList<Strategy> strategies = FXCollections.observableArrayList(Arrays.asList(Strategy.values()));
        // The converter below renders this null entry as "Any", and selecting it sends a null
        // strategy to the controller.
        strategies.add(0, null); // NULL is "Any"
        this.strategySelector.setItems(strategies);
        this.strategySelector.setConverter(new StringConverter<Strategy>() {
            @Override
            public String toString(Strategy object) {
                if (null == object) {
                    return "Any";
                }
                return object.getDescription();
            }

            @Override
            public Strategy fromString(String string) {
                return null;
            }
        });
        // Both calls happen before the listener is attached, so neither reaches the controller.
        // The box ends on null, shown as "Any".
        this.strategySelector.setValue(Strategy.CUSTOM);
        this.strategySelector.setValue(null);
        this.strategySelector.valueProperty().addListener(((observable, oldValue, newValue) -> {
            followController.setStrategy(newValue);
        }));
    }

    /**
     * Each set fires the listeners above, so the controller receives a null security, ANY, a null
     * strategy and ALL, but only for values that actually change. The event is consumed
     * afterwards.
     */
    private void resetFilters(final ActionEvent event) {
        this.symbolSearchField.setText(null);
        this.symbolSearchField.setSelectedSecurity(null);
        this.dateSelector.setValue(PublicOrderDateRange.ANY);
        this.strategySelector.setValue(null);
        this.typeSelector.setValue(PublicOrderType.ALL);
        event.consume();
    }

    @Override
    protected void layoutChildren() {
        // Example: a content width of 475 leaves 400 for the filters. Minus four gaps of 10, that
        // gives 360, so each of the four columns is 90 wide and the reset group gets the last 75.
        final InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.getLeft();
        final double resetButtonWidth = 75.0;
        final double filterControlsWidth = helper.getContentWidth() - resetButtonWidth;
        final int filterColumnCount = 4;
        final double gapFilterWidth = 10.0;
        // one gap after each filter column, including the one before the reset button
        final double gapFilterTotalWidth = gapFilterWidth * filterColumnCount;
        final double filterControlWidth = (filterControlsWidth - gapFilterTotalWidth) / filterColumnCount;
        x = helper.leftToRight(this.symbolGroup, x, filterControlWidth);
        x += gapFilterWidth;
        x = helper.leftToRight(this.dateGroup, x, filterControlWidth);
        x += gapFilterWidth;
        x = helper.leftToRight(this.strategyGroup, x, filterControlWidth);
        x += gapFilterWidth;
        x = helper.leftToRight(this.typeGroup, x, filterControlWidth);
        x += gapFilterWidth;
        helper.leftToRight(this.resetGroup, x, resetButtonWidth);
    }
}
