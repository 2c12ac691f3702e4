/*
 * Shows one bond position as a single row: a description label followed by quantity, close price
 * and average open price, each a titled value. Each time the row entry property changes, a
 * listener repoints every display adapter at the new entry. layoutChildren places the four parts
 * left to right at fixed widths with 20 px gaps, each centred vertically in the content height.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import tasty.desktop.boule.BouleLabel;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;

public class BondPositionRowView extends Region {
  public static final String ROW_CSS_CLASS = "position-table-row-bond-position";

  /**
   * Set from outside, for example through binding, and watched by the listener installed in the
   * constructor.
   */
  private final ObjectProperty<BondPositionTablePositionRowEntry> rowEntry = new SimpleObjectProperty<>(this, "BondPositionTablePositionRowEntry");

  private final BouleLabel<BondPositionTablePositionRowEntry> description;
  private final FxBouleAdapter<BouleablePositionStatistics, Label> quantityValue;
  private final HBox quantity;

  private final FxBouleAdapter<BouleablePositionStatistics, Label> closePriceValue;
  private final HBox closePrice;

  private final FxBouleAdapter.Direction<BouleablePositionStatistics, Label> averagePriceValue;
  private final HBox averagePrice;

  /**
   * Fixed column widths used by layoutChildren; they do not depend on the row's own width.
   */
  private static final double DESCRIPTION_WIDTH = 350;
  private static final double QUANTITY_WIDTH = 75;
  private static final double PRICE_WIDTH = 200;

  public BondPositionRowView() {
    // The description label reads the row entry itself, while the three numeric fields below read
    // its PositionEntry.
    description = NodeUtil.addStyleClass(new BouleLabel<>(BondPositionTablePositionRowEntry.Property.description, BondPositionTablePositionRowEntry::getDescription), "position-table-row-bond-position-description");
    quantityValue = createValueLabel(UiPositionEntry.QUANTITY);
    quantity = createPositionDetailView("QTY", quantityValue.getNode());

    closePriceValue = createValueLabel(UiPositionEntry.CLOSE_PRICE);
    closePrice = createPositionDetailView("Close Price", closePriceValue.getNode());

    // Unlike quantity and close price, the average open price uses a direction label, which
    // reflects the direction of the cost-per-quantity value.
    averagePriceValue = FxBoule.directionLabel(new Label(), UiPositionStatisticsDirection.COST_PER_QTY);
    averagePrice = createPositionDetailView("Avg Open Price", averagePriceValue.getNode());

    getStyleClass().add(ROW_CSS_CLASS);

    // Repoints all four adapters on each new row entry; the numeric ones receive the entry's
    // PositionEntry, and the description receives the row entry.
    rowEntryProperty().addListener( (ChangeListener<BondPositionTablePositionRowEntry>) (ov, oldItem, newItem) -> {
      PositionEntry positionEntry = newItem.getPositionEntry();
      quantityValue.setSource(positionEntry);
      closePriceValue.setSource(positionEntry);
      averagePriceValue.setSource(positionEntry);
      description.setSource(newItem);
    });

    getChildren().addAll(description, quantity, closePrice, averagePrice);
  }

  public BondPositionTablePositionRowEntry getRowEntry() {
    return rowEntry.get();
  }

  public ObjectProperty<BondPositionTablePositionRowEntry> rowEntryProperty() {
    return rowEntry;
  }

  public void setRowEntry(BondPositionTablePositionRowEntry rowEntry) {
    this.rowEntry.set(rowEntry);
  }

  /**
   * Builds a small title label followed by the value node, with 10 px between them, for one
   * detail.
   */
  private static HBox createPositionDetailView(String titleText, Node valueNode) {
    Label titleLabel = NodeUtil.addStyleClass(new Label(titleText), "position-table-row-bond-position-title");
    HBox hbox = new HBox(titleLabel, valueNode);
    hbox.setSpacing(10);
    return hbox;
  }

  /**
   * Creates an empty styled label and lets the numeric adapter fill it from the given field.
   */
  private static <T extends BouleablePositionStatistics> FxBouleAdapter<T, Label> createValueLabel(UiBouleField<T> bouleField) {
    return FxBoule.labelNumeric(NodeUtil.addStyleClass(new Label(), "position-table-row-bond-position-value"), bouleField);
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper insetHelper = InsetsHelper.create(this);
    double contentHeight = insetHelper.getContentHeight();
    double padding = 20;
    double x = 0;

    // Each call's return value becomes the next x before a 20 px gap is added; if each call
    // returns its right edge, the parts start at 0, 370, 465 and 685.
    x = LayoutUtil.verticalCenter(this, contentHeight, description, x, DESCRIPTION_WIDTH);
    x += padding;
    x = LayoutUtil.verticalCenter(this, contentHeight, quantity, x, QUANTITY_WIDTH);
    x += padding;
    x = LayoutUtil.verticalCenter(this, contentHeight, closePrice, x, PRICE_WIDTH);
    x += padding;
    LayoutUtil.verticalCenter(this, contentHeight, averagePrice, x, PRICE_WIDTH);
  }
}
