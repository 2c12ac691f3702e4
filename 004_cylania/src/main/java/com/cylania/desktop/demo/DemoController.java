/*
 * FXML controller for the demo package that Dagger can build through its injectable no-argument
 * constructor; its initialize hook does nothing after loading.
 */
package com.cylania.desktop.demo;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DemoController implements Initializable {
    private static Logger logger = LoggerFactory.getLogger(DemoController.class);

    @Inject
    public DemoController() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

}
