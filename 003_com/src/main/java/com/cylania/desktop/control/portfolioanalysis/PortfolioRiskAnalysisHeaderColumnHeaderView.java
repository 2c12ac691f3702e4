/*
 * A header cell for the Symbol column. It shows a "Symbol" label on the left and, on the right,
 * four chevron buttons that step every max and min price slice up or down through the injected
 * PortfolioAnalysisManager. The constructor wires each button to its manager call and adds all six
 * nodes. layoutChildren then places the label from the content's left edge and packs the buttons
 * and separator leftward from the right edge.
 */
package com.cylania.desktop.control.portfolioanalysis;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;

public class PortfolioRiskAnalysisHeaderColumnHeaderView extends Region {

  private final Label columnHeaderLabel = new Label("Symbol");
  protected final Button upMaxButton = NodeUtil.build(IconButton.with(GlyphHalflingIcon.CHEVRON_UP),
                                                      btn -> btn.setTooltip(TooltipUtil.createTooltip("Increment all max slice percentages")));
  protected final Button downMaxButton = NodeUtil.build(IconButton.with(GlyphHalflingIcon.CHEVRON_DOWN),
                                                        btn -> btn.setTooltip(TooltipUtil.createTooltip("Decrement all max slice percentages")));
  protected final Button upMinButton = NodeUtil.build(IconButton.with(GlyphHalflingIcon.CHEVRON_UP),
                                                      btn -> btn.setTooltip(TooltipUtil.createTooltip("Increment all min slice percentages")));
  protected final Button downMinButton = NodeUtil.build(IconButton.with(GlyphHalflingIcon.CHEVRON_DOWN),
                                                        btn -> btn.setTooltip(TooltipUtil.createTooltip("Decrement all min slice percentages")));
  private final Label separator = NodeUtil.addStyleClass(new Label("/"), "portfolio-analysis-header-separator");

  @Inject
  public PortfolioRiskAnalysisHeaderColumnHeaderView(PortfolioAnalysisManager portfolioAnalysisManager) {
    downMaxButton.setOnAction(event -> portfolioAnalysisManager.decrementAllMaxPriceSlices());
    upMaxButton.setOnAction(event -> portfolioAnalysisManager.incrementAllMaxPriceSlices());
    downMinButton.setOnAction(event -> portfolioAnalysisManager.decrementAllMinPriceSlices());
    upMinButton.setOnAction(event -> portfolioAnalysisManager.incrementAllMinPriceSlices());

    // The separator sits between the max pair and the min pair, so "/" divides the two groups of
    // steppers.
    getChildren().addAll(columnHeaderLabel, upMaxButton, downMaxButton, separator, upMinButton, downMinButton);
  }

  @Override
  protected void layoutChildren() {
    // The helper is rebuilt on each layout pass, so the size and insets it reads are current.
    InsetsHelper helper = InsetsHelper.create(this);
    helper.leftToRight(columnHeaderLabel, helper.contentX);

    // Every button gets the same fixed width of 39. The separator is placed without a width
    // argument.
    double stepperWidth = 39d;
    // Each rightToLeft result becomes the start for the next call, so the order of these calls
    // sets the order on screen, going leftward from the right edge: up-max, down-max, separator,
    // up-min, down-min.
    double rightX = helper.rightToLeft(upMaxButton, helper.getRightToLeftStart(), stepperWidth);
    rightX = helper.rightToLeft(downMaxButton, rightX, stepperWidth);
    rightX = helper.rightToLeft(separator, rightX);
    rightX = helper.rightToLeft(upMinButton, rightX, stepperWidth);
    // Down-min is the leftmost node, so its returned position is not needed.
    helper.rightToLeft(downMinButton, rightX, stepperWidth);
  }
}
