/*
 * Shows two labelled lines from one TradeDeskSession: the user's email and the account number. The
 * email line is filled in when the session user's request completes, or shows that request's
 * detailed status if it did not load.
 */
package com.cylania.desktop.tw.control;

import com.cylania.desktop.tw.model.TradeDeskSession;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;

import java.util.Objects;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class TwEmployeeInfoView extends VBox {

    public static final String CSS_CLASS = "tastyworks-employee-info";

    private final TradeDeskSession tradeDeskSession;
    /**
     * Each label has a fixed caption as its graphic, so setText puts the value next to the caption
     * instead of replacing it.
     */
    private final Label employee = NodeUtil.build(() -> {
        Label lbl = new Label();

        lbl.setGraphic(new PlainText("TradeDesk:"));
        lbl.getStyleClass().add(CSS_CLASS + "-email");
        return lbl;
    });
    private final Label accountNumber = NodeUtil.build(() -> {
        Label lbl = new Label();

        lbl.setGraphic(new PlainText("Account:"));
        lbl.getStyleClass().add(CSS_CLASS + "-account");
        return lbl;
    });

    public TwEmployeeInfoView(TradeDeskSession tradeDeskSession) {
        getStyleClass().addAll(CSS_CLASS);

        this.tradeDeskSession = Objects.requireNonNull(tradeDeskSession);

        tradeDeskSession.getTwUser().addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                employee.setText(tradeDeskSession.getTwUser().getEmail());
            } else {
                employee.setText(rs.getDetailedStatus());
            }
        });

        // The account number is set once here and is not observed afterwards.
        accountNumber.setText(tradeDeskSession.getAccountNumber());

        getChildren().addAll(employee, accountNumber);
    }
}
