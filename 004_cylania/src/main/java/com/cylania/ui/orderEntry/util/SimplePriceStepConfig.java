/*
 * Steps prices by one fixed amount and snaps results onto a grid measured in whole cents.
 * increment and decrement move by step times multiple, pass that move as the grid and one step as
 * the floor, and so only round a single step but snap larger moves down onto multiples of
 * themselves. EquityOptionPriceStepConfig builds on this class by overriding the step sizes.
 */
package com.cylania.ui.orderEntry.util;

import com.cylania.trade.model.CostEffect;
import com.cylania.trade.util.PriceUtil;

public class SimplePriceStepConfig
    implements PriceStepConfig {
  protected final double step;

  public SimplePriceStepConfig(double step) {
    this.step = step;
  }

  @Override
  public double stepDownSize(double value, boolean isComplex) {
    return step;
  }

  @Override
  public double stepUpSize(double value, boolean isComplex) {
    return step;
  }

  @Override
  public double increment(double value, boolean isComplex) {
    return increment(value, isComplex, 1);
  }

  @Override
  public double increment(double value, boolean isComplex, int multiple) {
    final double stepSize = stepUpSize(value, isComplex);
    final double increase = (stepSize * multiple), next = value + increase;
    // With a step of 0.01, increment(10.01, false, 2) gives 10.03 on a 0.02 grid; 1003 cents
    // leaves a remainder of 1, so the result is 10.02.
    return normalizeStep(next, increase, stepSize, false);
  }

  @Override
  public double decrement(double value, boolean isComplex) {
    return decrement(value, isComplex, 1);
  }

  @Override
  public double decrement(double value, boolean isComplex, int multiple) {
    final double stepSize = stepDownSize(value, isComplex);
    final double reduction = (stepSize * multiple), next = value - reduction;
    return normalizeStep(next, reduction, stepSize, false);
  }

  @Override
  public double normalizeStep(double next, double step, double lowestPrice, boolean roundUp) {
    // When the step is not above the floor, or the price already sits on the grid, no snapping
    // happens and the price is only floored and rounded below.
    if (step > lowestPrice) {
      final int hundredsNext = (int) Math.round(next * 100.0);
      final int hundredsStep = (int) Math.round(step * 100.0);
      final int remainder = (hundredsNext % hundredsStep);
      if (remainder > 0) {
        if (roundUp) {
          final int hundredsAdjusted = (hundredsNext + hundredsStep - remainder);
          return hundredsAdjusted / 100.0;
        }
        final int hundredsAdjusted = (hundredsNext - remainder);
        // Rounding down can still fall under the floor, so the floor is applied again.
        return Math.max(lowestPrice, hundredsAdjusted / 100.0);
      }
    }
    if (next < lowestPrice) return lowestPrice;
    // roundUp selects CREDIT rounding and otherwise DEBIT, as PriceUtil.roundEquityPrice defines
    // them.
    return PriceUtil.roundEquityPrice(next, (roundUp)
        ? CostEffect.CREDIT : CostEffect.DEBIT);
  }

  @Override
  public double incrementForUnderlyingOnly(double value, int multiple) {
    final double totalStep = (step * multiple);
    // The step is passed as both grid and floor, so the snapping branch never runs: the result is
    // only floored at one step and rounded.
    return normalizeStep(value + totalStep, step, step, false);
  }

  @Override
  public double decrementForUnderlyingOnly(double value, int multiple) {
    final double totalStep = (step * multiple);
    // Decrement rounds as CREDIT; 0.03 minus five steps of 0.01 lands at -0.02 and is raised to
    // 0.01.
    return normalizeStep(value - totalStep, step, step, true);
  }

  @Override
  public double getStep() {
    return step;
  }
}
