/*
 * Gives a node the pseudo-class for the given cost effect, clearing its previous cost-effect state
 * first.
 */
package com.cylania.desktop.control.util;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.CostEffect;

import javafx.scene.Node;

public final class CostEffectHelper {

  private CostEffectHelper() {
  }

  public static void updateState(Node node, CostEffect costEffect) {
    EnumPseudo.COST_EFFECT.clearAndSet(node, costEffect);
  }

}
