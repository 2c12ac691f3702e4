/*
 * A row of controls that edit the order being entered: each button's action calls a method of the
 * OrderEntryMutationHelper taken from the injected OrderEntryController. Each control's disable
 * state is bound to a flag of that helper or, for Clear, to the controller's order-entry-empty
 * property. Controls are built by field initializers and added as children in the constructor.
 * Then initialize() binds them, and initializeBindings() points the adapters at the helper. The
 * controller's visual mode drives a CSS pseudo-class on three controls and, with the
 * ProTableController's strike sort order, the direction of the strike buttons; layoutChildren()
 * places the seven controls side by side in twelve equal units.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.control.OrderEntryMutatorControl;
import com.cylania.desktop.trade.control.SeparatedButtonControl;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.NodeUtil;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class OrderEntryMutatorsPanel extends Region {

  //=========================================================
  // Static
  //=========================================================
  private static final int MUTATOR_BUTTON_COUNT = 12;

  // Builds a labelled control whose graphic is a two-button group: the left button runs left and
  // shows leftIcon, the right runs right and shows rightIcon, in that order within the group.
  private static OrderEntryMutatorControl createControl(String name,
                                                       EventHandler<ActionEvent> left, FontIcon leftIcon,
                                                       EventHandler<ActionEvent> right, FontIcon rightIcon) {

    IconButton leftButton = new IconButton(leftIcon);
    leftButton.setOnAction(left);

    IconButton rightButton = new IconButton(rightIcon);
    rightButton.setOnAction(right);

    SeparatedButtonControl buttons = new SeparatedButtonControl();
    buttons.getButtons().setAll(
        leftButton, rightButton
    );

    OrderEntryMutatorControl control = new OrderEntryMutatorControl();
    control.setText(name);
    control.setGraphic(buttons);
    return control;
  }

  //=========================================================
  // Properties
  //=========================================================
  private final OrderEntryController orderEntryController;
  private final ProTableController proTableController;
  private final OrderEntryMutationHelper mutationHelper;

  // Each adapter is created with this panel, a property key of the helper and the getter for that
  // key, and has no target until initializeBindings() sets it to mutationHelper; the controls'
  // disable properties are bound to the adapters before that happens.
  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableStrikesAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.symbolMutationDisabled, OrderEntryMutationHelper::getSymbolMutationDisabled);
  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableWidthAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.spreadMutationDisabled, OrderEntryMutationHelper::getSpreadMutationDisabled);
  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableQuantityAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.quantiyMutationDisabled, OrderEntryMutationHelper::getQuantityMutationDisabled);
  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableExpirationsAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.symbolMutationDisabled, OrderEntryMutationHelper::getSymbolMutationDisabled);
  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableSwapAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.swapMutationDisabled, OrderEntryMutationHelper::getSwapMutationDisabled);

  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableUndoAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.undoDisabled, OrderEntryMutationHelper::getUndoDisabled);
  private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableRedoAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.redoDisabled, OrderEntryMutationHelper::getRedoDisabled);

  // Not tied to the helper: it is bound to the controller's order-entry-empty property, so Clear
  // is disabled exactly when that property is true.
  private final BooleanProperty disableClearProperty = new SimpleBooleanProperty();
  // Maps each VisualMode constant to a pseudo-class so stylesheets can style the strikes, width
  // and quantity controls per mode.
  private final EnumPseudoClassHelper<VisualMode> visualModePseudoHelper = new EnumPseudoClassHelper<>(VisualMode.class, VisualMode.values());

  //=========================================================
  // Fields
  //=========================================================
  private final OrderEntryMutatorControl strikesControl = createControl("Strikes", event -> handleShiftStrikesDown((ActionEvent) event), DoughIcon.BACKWARD, event -> handleShiftStrikesUp((ActionEvent) event), DoughIcon.FORWARD);
  private final OrderEntryMutatorControl widthControl = createControl("Width", event -> handleContractLegs((ActionEvent) event), DoughIcon.SHORTEN, event -> handleExpandLegs((ActionEvent) event), DoughIcon.WIDEN);
  private final OrderEntryMutatorControl quantityControl = createControl("Quantity", event -> handleQuantityDown((ActionEvent) event), DoughIcon.QUANTITY_DOWN, event -> handleQuantityUp((ActionEvent) event), DoughIcon.QUANTITY_UP);
  private final OrderEntryMutatorControl expirationControl = createControl("Expirations", event -> handleExpirationDown((ActionEvent) event), DoughIcon.EXPIRATION_DOWN, event -> handleExpirationUp((ActionEvent) event), DoughIcon.EXPIRATION_UP);
  private final OrderEntryMutatorControl swapControl = NodeUtil.build(new OrderEntryMutatorControl("Swap"), control -> {
    IconButton button = new IconButton(DoughIcon.SWAP);
    button.setOnAction(event -> handleSwap((ActionEvent) event));
    control.setGraphic(button);
  });

  // Undo and redo are kept as their own fields, unlike the other buttons, because each gets its
  // own disable binding; the undoRedoControl that wraps them is not bound to any flag.
  private final IconButton undoControl = IconButton.with(DoughIcon.UNDO, event -> handleUndo((ActionEvent) event));
  private final IconButton redoControl = IconButton.with(DoughIcon.REDO, event -> handleRedo((ActionEvent) event));
  private final OrderEntryMutatorControl undoRedoControl = NodeUtil.build(new OrderEntryMutatorControl("Undo/Redo"), control -> {
    control.getStyleClass().add("order-entry-mutator-control-undo-redo");

    SeparatedButtonControl buttons = new SeparatedButtonControl();
    buttons.getButtons().setAll(
        undoControl, redoControl
    );

    control.setGraphic(buttons);
  });

  private final OrderEntryMutatorControl clearControl = NodeUtil.build(new OrderEntryMutatorControl("Clear"), control -> {
    control.getStyleClass().add("order-entry-mutator-control-clear");
    control.setGraphic(IconButton.with(DoughIcon.CLEAR, event -> handleClearButtonAction((ActionEvent) event)));
  });

  //=========================================================
  // Constructor
  //=========================================================
  @Inject
  public OrderEntryMutatorsPanel(OrderEntryController orderEntryController, ProTableController proTableController) {
    this.orderEntryController = orderEntryController;
    this.mutationHelper = orderEntryController.getOrderEntryMutationHelper();
    this.proTableController = proTableController;

    this.getStyleClass().add("order-mutators-panel");
    // Positions come from layoutChildren(), which places each control by field, not from the order
    // of this list.
    this.getChildren().setAll(
        strikesControl,
        widthControl,
        quantityControl,
        expirationControl,



        swapControl,
        undoRedoControl,
        clearControl
    );

    // Bindings are made once the children are set, and the direct handleVisualModeChanged() call
    // below applies the mode current at construction, which the listener alone would never see.
    this.initialize();

    orderEntryController.orderEntryVisualModeProperty().addListener((ChangeListener<VisualMode>) (observable, oldValue, newValue) -> handleVisualModeChanged());
    this.handleVisualModeChanged();
  }

  // Reads the mode from the property on each call instead of using the listener's newValue, so the
  // constructor can call it too; expirations, swap, undo/redo and clear get no mode pseudo-class.
  private void handleVisualModeChanged() {
    VisualMode value = orderEntryController.orderEntryVisualModeProperty().getValue();

    visualModePseudoHelper.clearAndSet(strikesControl, value);
    visualModePseudoHelper.clearAndSet(widthControl, value);
    visualModePseudoHelper.clearAndSet(quantityControl, value);
  }

  private void initialize() {
    strikesControl.disableProperty().bind(disableStrikesAdapter);
    widthControl.disableProperty().bind(disableWidthAdapter);
    quantityControl.disableProperty().bind(disableQuantityAdapter);
    expirationControl.disableProperty().bind(disableExpirationsAdapter);
    swapControl.disableProperty().bind(disableSwapAdapter);
    undoControl.disableProperty().bind(disableUndoAdapter);
    redoControl.disableProperty().bind(disableRedoAdapter);
    clearControl.disableProperty().bind(disableClearProperty);

    // Runs after the binds above and is where the adapters first get a target; until then they
    // have no helper to read from.
    this.initializeBindings();
  }

  private void initializeBindings() {
    disableStrikesAdapter.setTargetBoule(mutationHelper);
    disableWidthAdapter.setTargetBoule(mutationHelper);
    disableQuantityAdapter.setTargetBoule(mutationHelper);
    disableExpirationsAdapter.setTargetBoule(mutationHelper);
    disableSwapAdapter.setTargetBoule(mutationHelper);
    disableUndoAdapter.setTargetBoule(mutationHelper);
    disableRedoAdapter.setTargetBoule(mutationHelper);

    disableClearProperty.bind(orderEntryController.orderEntryEmptyProperty());
  }

  //=========================================================
  // Event Handlers
  //=========================================================
  private void handleShiftStrikesDown(ActionEvent actionEvent) {
    // The backward button normally shifts strikes down; when the table lists strikes in descending
    // order and the mode is not CURVE it shifts them up instead. Example: descending table in a
    // non-curve mode, a backward click calls shiftStrikesUp().
    if (proTableController.isStrikePricesAscending() || orderEntryController.getOrderEntryVisualMode() == VisualMode.CURVE) {
      mutationHelper.shiftStrikesDown();

    } else {
      mutationHelper.shiftStrikesUp();
    }
  }

  private void handleShiftStrikesUp(ActionEvent actionEvent) {
    // Mirror of handleShiftStrikesDown: the same condition picks shiftStrikesUp(), and a
    // descending table outside CURVE mode calls shiftStrikesDown() instead.
    if (proTableController.isStrikePricesAscending() || orderEntryController.getOrderEntryVisualMode() == VisualMode.CURVE) {
      mutationHelper.shiftStrikesUp();

    } else {
      mutationHelper.shiftStrikesDown();
    }
  }

  // This and the handlers below ignore their event and delegate one-to-one to the helper; whether
  // a click can happen at all is decided only by the disable bindings set in initialize().
  @FXML
  void handleContractLegs(ActionEvent actionEvent) {
    mutationHelper.contractLegs();
  }

  @FXML
  void handleExpandLegs(ActionEvent actionEvent) {
    mutationHelper.expandLegs();
  }

  @FXML
  void handleQuantityDown(ActionEvent actionEvent) {
    mutationHelper.decrementQuantity();
  }

  @FXML
  void handleQuantityUp(ActionEvent actionEvent) {
    mutationHelper.incrementQuantity();
  }

  @FXML
  void handleExpirationDown(ActionEvent actionEvent) {
    mutationHelper.shiftExpirationsIn();
  }

  @FXML
  void handleExpirationUp(ActionEvent actionEvent) {
    mutationHelper.shiftExpirationsOut();
  }

  @FXML
  void handleSwap(ActionEvent actionEvent) {
    mutationHelper.swap();
  }

  @FXML
  void handleUndo(ActionEvent actionEvent) {
    mutationHelper.undo();
  }

  @FXML
  void handleRedo(ActionEvent actionEvent) {
    mutationHelper.redo();
  }

  @FXML
  void handleClearButtonAction(ActionEvent actionEvent) {
    mutationHelper.clear();
  }

  //=========================================================
  // Layout
  //=========================================================
  @Override
  protected void layoutChildren() {
    Insets insets = getInsets();

    // Only the vertical insets are taken off; every control is placed at y 0, and the unit width
    // comes from the full getWidth().
    double height = getHeight() - insets.getTop() - insets.getBottom();
    double singleWidth = getWidth() / MUTATOR_BUTTON_COUNT;
    double doubleWidth = singleWidth * 2;

    // Floor and ceil are to make sure width doesn't fall short to any pixel rounding
    double floorSingleWidth = Math.floor(singleWidth);
    double floorDoubleWidth = Math.floor(doubleWidth);

    // offset accumulates the unrounded widths, so rounding never piles up: each x is ceil(offset)
    // and each width a floor. At width 500, single is 41.67, double 83.33 and each double control
    // gets 83 pixels. widthControl lands at ceil(83.33) = 84 and quantity at ceil(166.67) = 167,
    // leaving gaps of at most about a pixel rather than overlaps. At width 600 all values are
    // exact: swap at 400, undo/redo at 450, clear at 550 ending at 600.
    double offset = 0;
    strikesControl.resizeRelocate(offset, 0, floorDoubleWidth, height);
    offset += doubleWidth;
    widthControl.resizeRelocate(Math.ceil(offset), 0, floorDoubleWidth, height);
    offset += doubleWidth;
    quantityControl.resizeRelocate(Math.ceil(offset), 0, floorDoubleWidth, height);
    offset += doubleWidth;
    expirationControl.resizeRelocate(Math.ceil(offset), 0, floorDoubleWidth, height);
    offset += doubleWidth;

    swapControl.resizeRelocate(Math.ceil(offset), 0, floorSingleWidth, height);
    offset += singleWidth;
    undoRedoControl.resizeRelocate(Math.ceil(offset), 0, floorDoubleWidth, height);
    offset += doubleWidth;
    clearControl.resizeRelocate(Math.ceil(offset), 0, floorSingleWidth, height);
  }
}
