/*
 * Stack pane loaded from demoHeroView.fxml that shows an image scaled to its parent's width.
 * initialize caps the pane at its preferred size, clips it to its bounds and, whenever it gets a
 * parent, binds the image's fit width to that parent's width. With the ratio kept, the image
 * height follows the width.
 */
package com.cylania.desktop.demo;

import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.ShapeUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class DemoHeroView extends StackPane implements Initializable {

    @FXML ImageView imageView;

    public DemoHeroView() {
        FxmlUtil.load(this.getClass(), "demoHeroView.fxml", this, this);
    }

    @Override
    public void initialize(URL location, ResourceBundle resourceBundle) {
        // NEGATIVE_INFINITY is Region.USE_PREF_SIZE, so the pane never grows past its preferred
        // size.
        setMaxSize(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

        ShapeUtil.setupClipRectangle(this);

        parentProperty().addListener(new ChangeListener<Parent>() {
            @Override public void changed(ObservableValue<? extends Parent> observable, Parent oldValue, Parent newValue) {
                if (null != newValue) {
                    // The parent must be a Region; any other parent type fails this cast.
                    final Region parent = (Region) newValue;
                    imageView.fitWidthProperty().bind(parent.widthProperty()); // Change the width of the image
                }
            }
        });

        imageView.setPreserveRatio(true);
    }
}
