/*
 * Header pane that loads demoHeaderView.fxml with itself as root and controller and places its
 * logo and login view by hand.
 */
package com.cylania.desktop.demo;

import com.cylania.desktop.login.BrokerageLoginView;
import com.cylania.javafx.util.FxmlUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

public class DemoHeaderView extends Pane implements Initializable {

    @FXML ImageView logo;
    @FXML BrokerageLoginView loginView;

    public DemoHeaderView() {
        FxmlUtil.load(this.getClass(), "demoHeaderView.fxml", this, this);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    @Override
    protected void layoutChildren() {
        // Logo gets a fixed width of 400 and the height it prefers at that width, then sits at x
        // 30, y 80.
        final double logoHeight = logo.prefHeight(400);
        logo.resize(400, logoHeight);
        logo.relocate(30, 80);

        // Login view is pinned to the top right corner
        loginView.autosize();
        // For a pane 1270 wide and a login view 300 wide, the view lands at x 970, y 0.
        loginView.relocate(getWidth() - loginView.getWidth(), 0);
    }

}
