/*
 * A plain region styled as tronics-control-group whose preferred width and child placement follow
 * the same ControlGroup rules that TronicsControlGroupSkin uses.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.layout.TronicsLayoutUtil;

import javafx.scene.layout.Region;

public class TronicsControlRegion extends Region {
  public TronicsControlRegion() {
    getStyleClass().add("tronics-control-group");
  }
  
  @Override
  protected double computePrefWidth(double height) {
    return TronicsLayoutUtil.ControlGroup.computePrefWidth(this);
  }
  
  @Override
  protected void layoutChildren() {
    TronicsLayoutUtil.ControlGroup.layout(this);
  }
}
