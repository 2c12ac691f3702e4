/*
 * Side panel of analysis settings stacked in one column: a per-contract IV switch, an evaluate-at
 * date picker, a theo spot price editor and a list holding one implied-volatility editor per
 * pricing input. The controls are wired to the injected CurveAnalysisManager and its states, so
 * the panel keeps no values of its own. The list's items are rebuilt each time the manager's
 * Black-Scholes inputs change. layoutChildren places each child under the previous one and gives
 * the list whatever height is left.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.geometry.Orientation;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AnalysisControlSettingsView extends Region {

  /**
   * Base CSS class; the other constants derive from it, e.g. TITLE_CLASS is
   * analysis-control-settings-view-title.
   */
  static public final String CSS_CLASS = "analysis-control-settings-view";
  static public final String TITLE_CLASS = CSS_CLASS + "-title";
  static public final String INPUT_CLASS = CSS_CLASS + "-input-container";
  static public final String BUTTON_CLASS = CSS_CLASS + "-button";
  static public final String STEPPER_CLASS = CSS_CLASS + "-stepper";
  
  private final Label title = NodeUtil.addStyleClass(new Label("Analysis Implied Volatilities"), "header-text", "analysis-control-panel-title", "analysis-control-panel-title-sub");
  
  private final Label evaluateAtTitle = NodeUtil.addStyleClass(new Label("Evaluate At Date"), TITLE_CLASS);
  private final CheckBox usePerContractImplVols = NodeUtil.addStyleClass(new CheckBox("Use Per Contract IVs"), INPUT_CLASS);
  private final AnalysisControlDatePicker evaluateAtDatePicker;
  
  private final Label theoSpotPriceTitle = NodeUtil.addStyleClass(new Label("Theo Spot Price"), TITLE_CLASS);
  private final AnalysisControlTheoSpotPriceMutator theoSpotPriceMutator;
  
  private final Label implVolTitle = NodeUtil.addStyleClass(new Label("Expiration Implied Volatilities"), "header-text", "analysis-control-panel-title");
  private final CollectionView<TheoPricingInput> implVolMutators;
  
  @Inject
  public AnalysisControlSettingsView(CurveController curveController, CurveAnalysisManager analysisManager) {
    // The picker gets a supplier that builds a new HighlightDateCell on each call, all reading the
    // same entries state.
    evaluateAtDatePicker = NodeUtil.addStyleClass(new AnalysisControlDatePicker(analysisManager.getAnalysisState(),
        () -> new AnalysisControlDatePicker.HighlightDateCell(analysisManager.getEntriesState())), INPUT_CLASS);
    evaluateAtTitle.setLabelFor(evaluateAtDatePicker);
    
    theoSpotPriceMutator = NodeUtil.addStyleClass(new AnalysisControlTheoSpotPriceMutator(analysisManager,
        analysisManager.getAnalysisState(), analysisManager.getStatistics(), curveController.getOrderEntryController().getLoadingState()), INPUT_CLASS);
    theoSpotPriceTitle.setLabelFor(theoSpotPriceMutator);
    
    implVolMutators = new CollectionView<>();
    implVolMutators.setOrientation(Orientation.VERTICAL);
    implVolMutators.setFixedCellSize(30d);
    // Each cell owns one mutator for its whole life and shows it as its only content. When the
    // list reuses the cell for another input, the same mutator is pointed at the new item.
    implVolMutators.setCellFactory(meta -> {
      AnalysisControlImplVolMutator mutator = new AnalysisControlImplVolMutator(analysisManager);
      
      return new CollectionCell<TheoPricingInput>() {
        {
          setGraphic(mutator);
          setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        }
        
        @Override
        protected void updateItem(TheoPricingInput item, boolean empty) {
          super.updateItem(item, empty);
          // Always passes -1 as the index, and passes the item even when it is null for an empty
          // cell, before visibility is decided.
          mutator.updateItem(-1, item);
          
          if (null != item && !empty) {
            mutator.setVisible(true);
          } else {
            // Empty or cleared cells release the mutator's renderer and hide it, so cells past the
            // end of the list show nothing.
            mutator.tearDownRenderer();
            mutator.setVisible(false);
          }
        }
      };
    });
    // Recomputed whenever blackScholesInputsProperty changes. A null inputs object gives an empty
    // list; otherwise the sorted theo inputs are wrapped as the list's items.
    implVolMutators.itemsProperty().bind(Bindings.createObjectBinding(() -> {
      TheoPricingInputs inputs = analysisManager.getBlackScholesInputs();
      if (null == inputs) {
        return FXCollections.emptyObservableList();
      }
      return FXCollections.observableList(inputs.getSortedTheoInputs());
    }, analysisManager.blackScholesInputsProperty()));
    implVolMutators.getStyleClass().add(CSS_CLASS + "-mutators");

    // Two-way: ticking the box switches the manager's implied-volatility source, and a change in
    // the manager ticks or clears the box. The volatility title below follows the same property.
    usePerContractImplVols.selectedProperty().bindBidirectional(analysisManager.usePerContractImpliedVolatilitySourceProperty());
    implVolTitle.textProperty().bind(Bindings.createStringBinding(() -> {
      boolean usePerContractFeed = analysisManager.isUsePerContractImpliedVolatilitySource();
      return usePerContractFeed ? "Per Contract Implied Volatilities" : "Expiration Implied Volatilities";
    }, analysisManager.usePerContractImpliedVolatilitySourceProperty()));
    
    getChildren().addAll(title,
                         usePerContractImplVols,
                         evaluateAtTitle,
                         evaluateAtDatePicker,
                         theoSpotPriceTitle,
                         theoSpotPriceMutator,
                         implVolTitle,
                         implVolMutators);
    getStyleClass().add(CSS_CLASS);
  }
  
  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    // we layout everything top to bottom.
    double y = helper.contentY;
    
    // topToBottom returns the y just below the node it placed, so each call starts where the
    // previous child ended.
    y = helper.topToBottom(title, y);
    
    y = helper.topToBottom(usePerContractImplVols, y);
    
    y = helper.topToBottom(evaluateAtTitle, y);
    y = helper.topToBottom(evaluateAtDatePicker, y);
    
    // Fixed 5-unit gap before each of the last two sections.
    y += 5d;
    y = helper.topToBottom(theoSpotPriceTitle, y);
    y = helper.topToBottom(theoSpotPriceMutator, y);
    
    y += 5d;
    y = helper.topToBottom(implVolTitle, y);
    // The list takes the rest: with contentHeight 400 and y at 250 after the volatility title, the
    // list is 150 tall, room for five fixed 30-unit cells.
    double listViewHeight = helper.contentHeight - y;
    helper.topToBottom(implVolMutators, y, listViewHeight);
  }

}
