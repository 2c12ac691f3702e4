/*
 * Renders one strategy as a row of buttons: one or two cycle buttons for the play's choices, a
 * description button and a GO button, where either of the last two starts the trade. Setting the
 * strategyEntry property rebinds the cycle buttons to the entry, picks a Mode from the strategy's
 * first play, records that mode as a CSS pseudo-class and recomputes the disabled state.
 * getCurrentStrategyPlay combines the mode with the entry's current choices to look up a
 * StrategyPlay, and both the disabled check and doStrategy use that result. Listeners on the
 * underlying quotes of the builder controller and the order entry controller keep the disabled
 * state and the description label current.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Arrays;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

public class StrategyView extends Region {

  /**
   * Each mode states which of the entry's three choices are passed to Strategy.findPlay. A choice
   * whose flag is false is passed as null.
   */
  enum Mode {
    REVERSE_TYPE(false, false, true),
    OPTION_TYPE(true, true, false),
    POSITION_TYPE_ONLY(true, false, false);

    final boolean usePositionType;
    final boolean useOptionType;
    final boolean useReversibleType;

    Mode(boolean usePositionType, boolean useOptionType, boolean useReversibleType) {
      this.usePositionType = usePositionType;
      this.useOptionType = useOptionType;
      this.useReversibleType = useReversibleType;
    }
  }

  /**
   * Shared by all views. It maps the current Mode to a CSS pseudo-class on the view so that
   * stylesheets can style each layout.
   */
  private static EnumPseudoClassHelper<Mode> modePseudoHelper = new EnumPseudoClassHelper<>(Mode.class, Mode.values());

  public static final String CSS_STYLE = "order-entry-builder-strategy";

  private static final Function<PositionType, String> positionTypeFormatter = value -> TextBundle.ORDER_ENTRY.getNestedText(value);
  /**
   * Offers SHORT and LONG, labelled through the order-entry text bundle. Its selected item is
   * bound to the entry's positionType in updateButtons.
   */
  private final ItemsCycleButton<PositionType> positionTypeButton
      = new ItemsCycleButton<>(EnumPseudo.POSITION_TYPE,
      positionTypeFormatter,
      PositionType.SHORT,
      PositionType.LONG);

  private static final Function<OptionType, String> optionTypeFormatter = value -> TextBundle.SECURITY.getNestedText(value);
  private final ItemsCycleButton<OptionType> optionTypeButton
      = new ItemsCycleButton<>(EnumPseudo.OPTION_TYPE,
      optionTypeFormatter,
      OptionType.PUT,
      OptionType.CALL);

  private static final Function<ReversibleType, String> reversibleTypeFormatter = value -> TextBundle.ORDER_ENTRY.getNestedText(value);
  private final ItemsCycleButton<ReversibleType> reversibleTypeButton
      = new ItemsCycleButton<>(EnumPseudo.REVERSIBLE_TYPE,
      reversibleTypeFormatter,
      ReversibleType.NORMAL,
      ReversibleType.REVERSE);

  private final Button descriptionButton;
  private final Button goButton;
  /**
   * Holds the entry being shown. Setting it to null clears the mode and the description, and any
   * change runs the listener installed in the constructor.
   */
  private final ObjectProperty<StrategyEntry> strategyEntry = new SimpleObjectProperty<>(this, "strategy");

  protected final OrderEntryBuilderController orderEntryBuilderController;
  private final ChangeListener<UnderlyingQuote> underlyingQuoteChangeListener = (observable, oldValue, newValue) -> {
    setDisable(determineDisableState());
  };
  /**
   * The controller's property holds only this weak wrapper, so it does not keep the view alive.
   * The strong lambda field above keeps the listener itself alive for as long as the view exists.
   */
  private final WeakChangeListener<UnderlyingQuote> weakUnderlyingQuoteChangeListener = new WeakChangeListener<>(underlyingQuoteChangeListener);
  /**
   * When the order entry's underlying changes, the description may switch to or from the futures
   * label, so the buttons are rebuilt. Unbinding first avoids stacking a second set of
   * bidirectional bindings on the same entry.
   */
  private final ChangeListener<Object> orderEntryUnderlyingQuoteChangeListener = (observable, oldValue, newValue) -> {
    if (null != getStrategyEntry()) {
      unbindItemCycles(getStrategyEntry());
      updateButtons(getStrategyEntry());
    }
  };

  private Mode mode;

  /**
   * Takes the controller from the application-wide trading configuration, for use where no
   * controller is passed in.
   */
  public StrategyView() {
    this(DesktopApp.TRADING_CONFIG.getOrderEntryBuilderController());
  }

  public StrategyView(OrderEntryBuilderController orderEntryBuilderController) {
    descriptionButton = new Button();
    goButton = new Button("GO");

    this.orderEntryBuilderController = orderEntryBuilderController;
    getStyleClass().add(CSS_STYLE);
    positionTypeButton.getStyleClass().add(CSS_STYLE + "-position-type");
    optionTypeButton.getStyleClass().add(CSS_STYLE + "-option-type");
    reversibleTypeButton.getStyleClass().add(CSS_STYLE + "-reversible-type");
    NodeUtil.addStyleClass(descriptionButton, CSS_STYLE + "-description");
    goButton.getStyleClass().add(CSS_STYLE + "-go-button");

    // Order matters here. The old entry is unbound before the new one is bound, so a button change
    // is never written into both entries. The disabled state is then recomputed for the new play.
    strategyEntry.addListener((observable, oldValue, newValue) -> {
      unbindItemCycles(oldValue);
      updateButtons(newValue);
      setDisable(determineDisableState());
    });
    // The weak wrapper is created inline, but the lambda it wraps is a field, so the listener
    // stays registered for the view's lifetime.
    orderEntryBuilderController.getOrderEntryController().underlyingQuoteProperty().addListener(new WeakChangeListener<>(orderEntryUnderlyingQuoteChangeListener));

    // The GO button and the description button share one handler and run the same action.
    EventHandler<ActionEvent> actionEventEventHandler = e -> doStrategy();
    goButton.setOnAction(actionEventEventHandler);
    descriptionButton.setOnAction(actionEventEventHandler);

    orderEntryBuilderController.underlyingQuoteProperty().addListener(weakUnderlyingQuoteChangeListener);

    getChildren().addAll(
        descriptionButton, goButton);
  }

  /**
   * The view is disabled in three cases: no play matches the current choices, no underlying quote
   * is known yet, or the play needs a stock leg while the underlying is an index.
   */
  protected boolean determineDisableState() {
    StrategyPlay currentStrategyPlay = getCurrentStrategyPlay();
    if (null == currentStrategyPlay) {
      return true;
    }

    UnderlyingQuote underlyingQuote = orderEntryBuilderController.underlyingQuoteProperty().get();
    if (null == underlyingQuote) {
      return true;
    }

    if (currentStrategyPlay.requiresStockLeg()) {
      if (underlyingQuote.getAssetType().isIndex()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Records the entry as the controller's favorite before setting up the trade. It then fires a
   * CloseAllStrategiesPopupEvent on this node, and a StrategyCellRenderer, being this same node,
   * handles that event by hiding its popup.
   */
  private void doStrategy() {
    StrategyPlay currentStrategyPlay = getCurrentStrategyPlay();
    if (null == currentStrategyPlay) { return; }
    orderEntryBuilderController.setFavoriteStrategy(getStrategyEntry());
    orderEntryBuilderController.setupTrade(currentStrategyPlay);
    fireEvent(new CloseAllStrategiesPopupEvent());
  }

  /**
   * Null-safe so that the strategyEntry listener can pass the old value, which is null the first
   * time an entry is set.
   */
  protected void unbindItemCycles(StrategyEntry strategyEntry) {
    if (null == strategyEntry) { return; }
    positionTypeButton.selectedItemProperty().unbindBidirectional(strategyEntry.positionTypeProperty());
    optionTypeButton.selectedItemProperty().unbindBidirectional(strategyEntry.optionTypeProperty());
    reversibleTypeButton.selectedItemProperty().unbindBidirectional(strategyEntry.reversibleTypeProperty());
  }

  protected void updateButtons(StrategyEntry strategyEntry) {
    // Removing all three type buttons first lets this method run repeatedly without duplicating
    // children. The description and GO buttons stay in place.
    getChildren().removeAll(positionTypeButton, optionTypeButton, reversibleTypeButton);
    if (null == strategyEntry) {
      mode = null;
      descriptionButton.setText(null);
      modePseudoHelper.clearAll(this);
      return;
    }
    Strategy strategy = strategyEntry.getStrategy();
    Security underlyingSecurity = orderEntryBuilderController.getOrderEntryController().getUnderlyingSecurity();
    // For the STOCK strategy on a futures underlying, the label shows the futures asset type
    // instead of the strategy description.
    if (null != underlyingSecurity && Strategy.STOCK == strategy && underlyingSecurity.getAssetType().isFutures()) {
      descriptionButton.setText(TextBundle.SECURITY.getNestedText(AssetType.FUTURES));
    } else {
      descriptionButton.setText(strategy.getDescription());
    }

    // Only the first play decides the layout. A strategy with no plays makes get(0) throw.
    StrategyPlay play = strategy.getPlays().get(0);

    // add and position children
    if (null != play.getReversibleType()) {
      // reversible type only. Requires all other features to be off
      getChildren().add(0, reversibleTypeButton);
      mode = Mode.REVERSE_TYPE;
    } else if (null != play.getOptionType()) {
      // options only. Requires position type. No reversible type
      getChildren().addAll(0, Arrays.asList(positionTypeButton, optionTypeButton));
      mode = Mode.OPTION_TYPE;
    } else {
      // position type only. No other features can (should) be set
      getChildren().add(0, positionTypeButton);
      mode = Mode.POSITION_TYPE_ONLY;
    }
    // The type buttons were inserted at index 0, ahead of the description and GO buttons.
    // layoutChildren relies on that order when it reads children 0 and 1.
    modePseudoHelper.clearAndSet(this, mode);

    // bind properties
    positionTypeButton.selectedItemProperty().bindBidirectional(strategyEntry.positionTypeProperty());
    // Like the position binding above, these bindings cover buttons the current mode hides, so
    // hidden choices are still kept in the entry and its preferences. bindBidirectional first sets
    // each button's selection to the entry's value.
    optionTypeButton.selectedItemProperty().bindBidirectional(strategyEntry.optionTypeProperty());
    reversibleTypeButton.selectedItemProperty().bindBidirectional(strategyEntry.reversibleTypeProperty());
  }

  /**
   * Returns null until updateButtons has set a mode. For example, in OPTION_TYPE with LONG and
   * CALL selected, findPlay receives LONG, CALL and null, so the entry's reversible choice is
   * ignored.
   */
  public StrategyPlay getCurrentStrategyPlay() {
    if (null == mode) {
      return null;
    }

    StrategyEntry strategyEntry = getStrategyEntry();
    PositionType positionType = mode.usePositionType ? strategyEntry.getPositionType() : null;
    OptionType optionType = mode.useOptionType ? strategyEntry.getOptionType() : null;
    ReversibleType reversibleType = mode.useReversibleType ? strategyEntry.getReversibleType() : null;
    Strategy strategy = strategyEntry.getStrategy();
    StrategyPlay play = strategy.findPlay(positionType, optionType, reversibleType);
    return play;
  }

  /**
   * Nothing is laid out before a strategy sets the mode. With a width of 230, GO takes the last 30
   * pixels at x 200 and the description fills x 100 to 200. The left half, x 0 to 100, holds one
   * type button, or in OPTION_TYPE two buttons 50 wide at x 0 and x 50.
   */
  @Override protected void layoutChildren() {
    if (null == mode) { return; }

    double width = getWidth();
    double height = getHeight();

    double x=0, y=x;

    // calculate
    double goWidth = 30;
    double buttonsWidth = width - goWidth;
    double optionTypeSpacing = 0;
    double descriptionWidth = buttonsWidth * 0.5;

    // layout go button
    goButton.resizeRelocate(buttonsWidth, y, goWidth, height);
    // layout description
    descriptionButton.resizeRelocate(descriptionWidth, y, descriptionWidth, height);

    // layout position, option, reversible
    ObservableList<Node> children = getChildren();
    // Children 0 and 1 are the position and option buttons, because updateButtons inserts them at
    // the front in that order.
    if (Mode.OPTION_TYPE == mode) {
      Node positionType = children.get(0);
      Node optionType = children.get(1);
      double typeWidth = (descriptionWidth - optionTypeSpacing) * 0.5;
      positionType.resizeRelocate(x, y, typeWidth, height);
      x += typeWidth + optionTypeSpacing;
      optionType.resizeRelocate(x, y, typeWidth, height);
    } else {
      Node typeButton = children.get(0);
      typeButton.resizeRelocate(x, y, descriptionWidth, height);
    }
  }

  public StrategyEntry getStrategyEntry() {
    return strategyEntry.get();
  }

  public ObjectProperty<StrategyEntry> strategyEntryProperty() {
    return strategyEntry;
  }

  public void setStrategyEntry(StrategyEntry strategyEntry) {
    this.strategyEntry.set(strategyEntry);
  }
}
