/*
 * A choice box of BouleField values that uses ProTableSwitchableSkin as its default skin.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.boule.BouleField;

import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Skin;

public class ProTableChoiceBox extends ChoiceBox<BouleField> {

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ProTableSwitchableSkin(this);
    }

}
