/*
 * Lists the trade panel's view modes, each carrying a display label, and turns directional and
 * step input into calls on an OrderEntryMutationHelper. Only CURVE and TABLE react to the four
 * directions, with their axes swapped: CURVE moves expirations vertically and strikes
 * horizontally, while TABLE does the reverse. The other five modes leave all four directional
 * handlers empty. The quantity and limit price handlers are shared by every mode. parse finds a
 * mode by its label through a static map built from values().
 */
package com.cylania.desktop.trade;

import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum VisualMode {

  /**
   * Up shifts expirations out and down shifts them in; right shifts strikes up and left shifts
   * them down.
   */
  CURVE("CURVE") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftExpirationsOut();
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftExpirationsIn();
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftStrikesUp();
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftStrikesDown();
    }
  },

  /**
   * Up calls shiftStrikesDown and down calls shiftStrikesUp, the reverse of what the key names
   * suggest; right and left move expirations out and in.
   */
  TABLE("TABLE") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftStrikesDown();
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftStrikesUp();
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftExpirationsOut();
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
      orderEntryMutationHelper.shiftExpirationsIn();
    }
  },

  /**
   * Every directional handler here and in the four constants below is empty, so arrow input does
   * nothing in these modes, while the quantity and limit price handlers still act.
   */
  ACTIVE_TRADER("ACTIVE") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
    }
  },

  GRID("GRID") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
    }
  },

  CRYPTO("CRYPTO") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
    }
  },

  ACTIVE_TRADER_V2("ACTIVE V2") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
    }
  },

  LIQUIDITY_POOLS("LIQUIDITY") {
    @Override
    public void handleUp(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleDown(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleRight(OrderEntryMutationHelper orderEntryMutationHelper) {
    }

    @Override
    public void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper) {
    }
  };

  /**
   * Matches the display label, not the constant name: parse("ACTIVE V2") returns ACTIVE_TRADER_V2,
   * while parse("ACTIVE_TRADER_V2"), a different letter case or any unknown text returns null, so
   * callers must handle null.
   */
  public static VisualMode parse(String str) {
    return mapping.get(str);
  }

  /**
   * Abstract, so every constant must supply all four directional handlers, even as empty bodies.
   */
  public abstract void handleUp(OrderEntryMutationHelper orderEntryMutationHelper);

  public abstract void handleDown(OrderEntryMutationHelper orderEntryMutationHelper);

  public abstract void handleRight(OrderEntryMutationHelper orderEntryMutationHelper);

  public abstract void handleLeft(OrderEntryMutationHelper orderEntryMutationHelper);

  public void handleQuantityIncrease(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.incrementQuantity();
  }

  /**
   * Two separate increment calls rather than one larger step, so each step runs through the
   * helper's own increment rules.
   */
  public void handleQuantityIncreaseTwice(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.incrementQuantity();
    orderEntryMutationHelper.incrementQuantity();
  }

  public void handleQuantityDecrease(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.decrementQuantity();
  }

  /**
   * Mirrors the double increase: two separate decrement calls through the helper.
   */
  public void handleQuantityDecreaseTwice(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.decrementQuantity();
    orderEntryMutationHelper.decrementQuantity();
  }

  public void handleLimitPriceIncrease(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.incrementLimitPrice();
  }

  /**
   * Same two-step pattern, applied to the limit price.
   */
  public void handleLimitPriceIncreaseTwice(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.incrementLimitPrice();
    orderEntryMutationHelper.incrementLimitPrice();
  }

  public void handleLimitPriceDecrease(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.decrementLimitPrice();
  }

  /**
   * Two separate limit price decrements, as in the quantity version.
   */
  public void handleLimitPriceDecreaseTwice(OrderEntryMutationHelper orderEntryMutationHelper) {
    orderEntryMutationHelper.decrementLimitPrice();
    orderEntryMutationHelper.decrementLimitPrice();
  }

  public String getDisplayName() {
    return this.displayName;
  }

  /**
   * True only for CURVE and TABLE, the two modes with directional handling; null and every other
   * mode give false.
   */
  public static boolean isOptionTradingMode(VisualMode mode) {
    return mode == VisualMode.CURVE || mode == VisualMode.TABLE;
  }

  /**
   * Static fields are initialized after the enum constants, so values() is complete here.
   * Collectors.toMap throws IllegalStateException on a duplicate key, so two constants sharing a
   * label would make class initialization fail.
   */
  private static final Map<String, VisualMode> mapping = Arrays.stream(VisualMode.values()).collect(Collectors.toMap(VisualMode::getDisplayName, Function.identity()));

  /**
   * The key used by parse; it can differ from name(), as with ACTIVE_TRADER and "ACTIVE".
   */
  private final String displayName;

  VisualMode(String display) {
    this.displayName = display;
  }
}
