/*
 * Footer bar whose constructor loads demoFooterView.fxml with the instance as both root and
 * controller, then opens fixed external sites in the system browser when its hyperlinks fire. Each
 * FXML handler consumes its action event and passes one constant URL to HostServices. The
 * hostServices field can be filled by injection, but initialize also sets it from the application
 * config during loading.
 */
package com.cylania.desktop.demo;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.util.FxmlUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.HostServices;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.HBox;

import javax.inject.Inject;

public class DemoFooterView extends HBox implements Initializable {

    @Inject HostServices hostServices;

    @FXML Hyperlink finraLink;
    @FXML Hyperlink sipcLink;
    @FXML Hyperlink nfaLink;

    private static final String FINRA_URL = "https://www.finra.org";
    private static final String SIPC_URL = "http://www.sipc.org";
    private static final String NFA_URL = "https://www.nfa.futures.org";

    public DemoFooterView() {
        FxmlUtil.load(this.getClass(), "demoFooterView.fxml", this, this);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs inside the constructor's FXML load, so hostServices is usable before any member
        // injection; an injection done later replaces this value.
        hostServices = DesktopApp.CONFIG.getHostServices();
    }

    @FXML
    public void showFinra(ActionEvent event) {
        // Consuming stops the action event from travelling further up the event chain.
        event.consume();
        hostServices.showDocument(FINRA_URL);
    }

    @FXML
    public void showSipc(ActionEvent event) {
        event.consume();
        hostServices.showDocument(SIPC_URL);
    }

    @FXML
    public void showNfa(ActionEvent event) {
        event.consume();
        hostServices.showDocument(NFA_URL);
    }
}
