/*
 * A header pane whose children are loaded from an FXML file, with this object as both root and
 * controller, so the @FXML fields are filled in before any layout runs.
 */
package com.cylania.desktop.login;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import com.cylania.javafx.util.FxmlUtil;

public class BrokerageLoginHeaderView extends Pane implements Initializable {

    @FXML
    ImageView logo;

    @FXML
    BrokerageLoginView loginView;

    public BrokerageLoginHeaderView() {
        FxmlUtil.load(getClass(),
                "brokerageLoginHeaderView.fxml", this, this);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    @Override
    protected void layoutChildren() {
        // The logo's height is asked for at the fixed 400-pixel width, so the image keeps its
        // proportions before it is placed at x 30, y 80.
        double logoH = logo.prefHeight(400);
        logo.resize(400, logoH);
        logo.relocate(30, 80);

        loginView.autosize();
        // autosize runs first so getWidth holds the form's preferred width. The form's right edge
        // then meets the header's right edge.
        loginView.relocate(getWidth() - loginView.getWidth(), 0);
    }
}
