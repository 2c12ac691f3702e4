package com.cylania.desktop.login;

import java.time.Year;

import javafx.application.HostServices;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;

import com.cylania.javafx.util.NodeUtil;

public class BrokerageLoginFooterView extends VBox {

    private static final String FINRA_URL = "https://www.finra.org";
    private static final String SIPC_URL = "http://www.sipc.org";
    private static final String NFA_URL = "https://www.nfa.futures.org";
    public static final String DEMO_FOOTER_LABEL = "demo-footer-label";

    private final HostServices hostServices;

    public BrokerageLoginFooterView(HostServices hostServices) {
        getStyleClass().add("demo-footer");
        this.hostServices = hostServices;

        // Year.now() is read once at construction, so the line shows the year in which the view
        // was built.
        getChildren().addAll(
                buildLabel("©" + Year.now() + " tastytrade, Inc."),
                buildLabel("Copyrights, logos, and trademarks are"),
                buildLabel("property of tastytrade, Inc. All rights reserved."),
                new TextFlow(
                        buildLabel("tastytrade, Inc., member "),
                        buildLink("FINRA", FINRA_URL),
                        buildLabel(" | "),
                        buildLink("SIPC", SIPC_URL),
                        buildLabel(" | "),
                        buildLink("NFA", NFA_URL)
                )
        );
    }

    private Hyperlink buildLink(String linkText, String url) {
        Hyperlink link = NodeUtil.addStyleClass(new Hyperlink(linkText),
                "demo-footer-hyperlink");
        link.setOnAction(event -> {
            // Consuming the action keeps it from reaching handlers on parent nodes before the
            // document opens.
            event.consume();
            hostServices.showDocument(url);
        });
        return link;
    }

    private Label buildLabel(String text) {
        Label label = new Label(text);
        return NodeUtil.addStyleClass(label, DEMO_FOOTER_LABEL);
    }
}
