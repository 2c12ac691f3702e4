/*
 * Abstract flag node drawn at a price on the curve: a vertical stem whose X follows the anchor
 * circle's center, an anchor dot at the stem's start, and an account color indicator. Subclasses
 * supply the body shape, the SecurityEntryAdapter that holds the current entry, and the context
 * menu. updateItem loads an entry and styles the body by position type and asset type.
 * layoutChildren then shows the flag only for LONG or SHORT and runs the stem above or below, with
 * its length scaled by flagHeightLevel in 30-pixel steps. setUpRenderer and tearDownRenderer
 * attach and detach the parent-layout requests.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.DesktopApp;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SimplifiedAssetType;

import java.util.Date;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import tasty.desktop.control.util.ColorUtil;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Bounds;
import javafx.geometry.HPos;
import javafx.scene.Parent;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;

import com.cylania.javafx.util.NodeUtil;

public abstract class FlagView<T extends SecurityEntry & BelongsToAccount> extends Region implements FlagCellRenderer<T> {
  /**
   * The parent, not this node, is asked to lay out, because flags are unmanaged and the parent
   * places them; a detached flag has no parent and is skipped.
   */
  private final InvalidationListener requestLayoutListener = observable -> {
    Parent parent = getParent();
    if (null == parent) {
      return;
    }

    parent.requestLayout();
  };

  protected final Line stem = new Line();
  protected final Circle anchor = new Circle(2);
  protected final Rectangle accountIndicator = NodeUtil.build(() -> {
    Rectangle indicator = new Rectangle();
    indicator.getStyleClass()
            .add("account-indicator");
    indicator.setHeight(30);
    indicator.setWidth(3);
    indicator.setY(0);
    return indicator;
  });

  private final DoubleProperty flagHeightLevel = new SimpleDoubleProperty(this, "flagHeightLevel");
  private Bounds flagBounds;

  private final UnifiedAccountsManager unifiedAccountsManager;
  /**
   * Stem lengths in pixels, e.g. level 2 gives fullHeight 60, shortStartY -60 and longStartY 90.
   */
  private final DoubleBinding fullHeight = flagHeightLevel.multiply(30);
  private final DoubleBinding shortStartY = fullHeight.multiply(-1);
  private final DoubleBinding longStartY = fullHeight.add(30);

  /**
   * Falls back to the accounts manager from the global trading config.
   */
  public FlagView() {
    this(DesktopApp.TRADING_CONFIG.getUnifiedAccountsManager());
  }

  public FlagView(UnifiedAccountsManager unifiedAccountsManager) {
    this.unifiedAccountsManager = unifiedAccountsManager;

    this.getStyleClass()
            .add("order-entry-curve-flag");

    // With pickOnBounds off, clicks only hit the painted shapes, not the empty area of the region.
    this.setPickOnBounds(false);
    this.setManaged(false);

    stem.getStyleClass()
            .addAll("order-entry-curve-flag-stem");
    stem.setManaged(false);

    anchor.getStyleClass()
            .add("order-entry-curve-flag-anchor");
    anchor.setManaged(false);

    // bind stem.startX & endX to anchorXProperty
    stem.startXProperty().bind(anchorXProperty());
    // Keeps the anchor dot's Y at the stem's far end as the stem changes.
    anchor.layoutYProperty().bind(stem.startYProperty());
    stem.endXProperty().bind(anchorXProperty());

    getChildren().addAll(stem, anchor);

    setOnContextMenuRequested(event -> showContextMenu(event));
  }
  
  public abstract Shape getBodyShape();


  public abstract SecurityEntryAdapter<T> getAdapter();

  protected abstract void showContextMenu(ContextMenuEvent event);

  @Override
  public T getItem() {
    return getAdapter().getEntry();
  }

  @Override
  public void updateItem(int index, T item) {
    getAdapter().setEntry(item);

    // item must be non-null; it is dereferenced for the position type, security and account.
    EnumPseudo.POSITION_TYPE.clearAndSet(getBodyShape(), item.getPositionType());
    SimplifiedAssetType simplifiedAssetType = item.getSecurity().getSimplifiedAssetType();
    EnumPseudo.SIMPLIFIED_ASSET_TYPE.clearAndSet(getBodyShape(), simplifiedAssetType);
    accountIndicator.setFill(ColorUtil.convertBouleColor(unifiedAccountsManager.getAccountBouleColor(item.getAccount())));
    // CALL puts the indicator's right edge on the anchor (x = anchorX - 3), and PUT starts it one
    // pixel right of the anchor. UNDERLYING unbinds it and pins it at 0. A null type skips the
    // switch, and any other value also leaves x as the previous item set it.
    if (null != simplifiedAssetType) {
      switch (simplifiedAssetType) {
        case CALL:
          accountIndicator.xProperty().bind(anchorXProperty().subtract(accountIndicator.getWidth()));
          break;

        case PUT:
          accountIndicator.xProperty().bind(anchorXProperty().add(1));
          break;

        case UNDERLYING:
          accountIndicator.xProperty().unbind();
          accountIndicator.setX(0);
          break;

      }
    }
  }

  public void setUpRenderer() {
    positionTypeProperty().addListener(requestLayoutListener);
    pricePositionProperty().addListener(requestLayoutListener);
  }

  public void tearDownRenderer() {
    positionTypeProperty().removeListener(requestLayoutListener);
    pricePositionProperty().removeListener(requestLayoutListener);

    // Clearing the entry drops the adapter's reference once the renderer is released.
    getAdapter().setEntry(null);
  }

  @Override
  public DoubleProperty anchorXProperty() {
    return anchor.centerXProperty();
  }

  @Override
  public DoubleProperty flagHeightLevelProperty() {
    return flagHeightLevel;
  }

  @Override
  protected void layoutChildren() {
    // The position type must be non-null here, since a switch on a null enum throws
    // NullPointerException.
    switch (positionTypeProperty().getValue()) {
      case LONG:
        setVisible(true);
        handleLongPositionType();
        break;

      case SHORT:
        setVisible(true);
        handleShortPositionType();
        break;

      default:
        // Any type other than LONG or SHORT hides the flag instead of drawing it.
        setVisible(false);
        break;
    }
  }

  private void handleShortPositionType() {
    // bind replaces any earlier LONG binding, so a flag can switch sides across layouts; a short
    // stem runs from -fullHeight down to 0.
    stem.startYProperty().bind(shortStartY);
    stem.setEndY(0);

  }

  protected void handleLongPositionType() {
    stem.startYProperty().bind(longStartY);
    // A long stem runs from 30 down to fullHeight + 30, below the 30-pixel band where a short stem
    // ends.
    stem.setEndY(30);
  }

  @Override
  public HPos getPricePositionAlignment() {
    // The flag's price position lines up with its left edge.
    return HPos.LEFT;
  }

  @Override
  public Bounds getFlagBounds() {
    return flagBounds;
  }

  @Override
  public void setFlagBounds(Bounds flagBounds) {
    this.flagBounds = flagBounds;
  }

  @Override
  public ReadOnlyDoubleProperty pricePositionProperty() {
    return getAdapter().pricePositionProperty();
  }

  @Override
  public ReadOnlyProperty<PositionType> positionTypeProperty() {
    return getAdapter().positionTypeProperty();
  }

  @Override
  public Date getExpirationDate() {
    // Needs the adapter to hold a security, so it fails before updateItem or after
    // tearDownRenderer has cleared the entry.
    return getAdapter().getSecurity()
            .getExpirationDate();
  }

  @Override
  public Security getSecurity() {
    return getAdapter().getSecurity();
  }
}
