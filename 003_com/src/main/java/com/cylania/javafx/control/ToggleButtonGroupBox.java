/*
 * Shows one toggle button per given name in a single toggle group, and keeps the selectedName
 * string property and the group's selected toggle in step in both directions. Each button carries
 * its name in its properties map, so a selection can be turned back into a name, and the
 * name-to-button map turns a name into a selection. Layout is left to TronicsControlGroupSkin.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.layout.TronicsControlGroupSkin;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;

import com.cylania.javafx.util.NodeUtil;

public class ToggleButtonGroupBox extends Control {
  private static final String NAME = ToggleButtonGroupBox.class.getSimpleName() + "_NAME";
  
  private final ToggleGroup toggleGroup = new ToggleGroup();
  private final StringProperty selectedName = new SimpleStringProperty(this, "selectedName");
  private final Map<String, ToggleButton> buttonMap;
  
  public ToggleButtonGroupBox(String... names) {
    buttonMap = new HashMap<>(names.length);
    for (String name : names) {
      final ToggleButton toggleButton = NodeUtil.buildModeToggle(new ToggleButton(name), toggleGroup);
      // Stored so the group listener below can read the name straight off the selected toggle
      // without searching the map.
      toggleButton.getProperties().put(NAME, name);
      getChildren().add(toggleButton);
      buttonMap.put(name, toggleButton);
    }
    
    toggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
      // A cleared selection yields a null name.
      final String name = null == newValue ? null : (String) newValue.getProperties().get(NAME);
      setSelectedName(name);
    });
    
    selectedName.addListener((observable, oldValue, newValue) -> {
      // An unknown or null name finds no button, so selectToggle receives null and the group's
      // selection is cleared.
      final ToggleButton button = buttonMap.get(newValue);
      toggleGroup.selectToggle(button);
    });
  }
  
  @Override
  protected Skin<?> createDefaultSkin() {
    return new TronicsControlGroupSkin<>(this);
  }
  
  
  public String getSelectedName() {
    return selectedName.get();
  }
  
  public StringProperty selectedNameProperty() {
    return selectedName;
  }
  
  public void setSelectedName(String selectedName) {
    this.selectedName.set(selectedName);
  }
}
