/*
 * Builds a vertical header with two labels. The email label is filled in later, when the session's
 * user request completes. The account label shows the session's account number after a fixed
 * "Account:" graphic. The injected constructor takes the session and the firm name, while the
 * static method hands creation to the AdminMode configuration. Styling combines a fixed CSS class
 * with a pseudo-class made from the lower-cased firm name.
 */
package com.cylania.desktop.tw.control;

import java.util.Objects;

import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Named;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import tasty.tw.tradedeskadmin.AdminMode;
import tasty.tw.tradedeskadmin.AdminSession;

/**
 * Header block showing the signed-in employee's email and the session account number.
 */
public class AdminEmployeeInfoView extends VBox {

    public static final String CSS_CLASS = "admin-employee-info";

    /**
     * Starts empty; the completion listener in the constructor later sets it to the user's email,
     * or to the request's detailed status if loading failed.
     */
    private final Label employee = NodeUtil.build(() -> {
        Label lbl = new Label();
        lbl.getStyleClass().add("admin-employee-info-email");
        return lbl;
    });

    private final Label accountNumber = NodeUtil.build(() -> {
        Label lbl = new Label();
        lbl.setGraphic(new PlainText("Account:"));
        lbl.getStyleClass().add("admin-employee-info-account");
        return lbl;
    });

    /**
     * Creation goes through the object returned by AdminMode.getConfig(), not through this class's
     * constructor directly.
     */
    public static AdminEmployeeInfoView createAdminEmployeeInfoView() {
        return AdminMode.getConfig().createEmployeeInfoView();
    }

    @Inject
    public AdminEmployeeInfoView(
            AdminSession tradeDeskSession,
            @Named("firmName") String firmName) {
        getStyleClass().addAll(CSS_CLASS);
        // firmName must be non-null or toLowerCase throws; for example "Firm" turns on the "firm"
        // pseudo-class for CSS rules to match.
        pseudoClassStateChanged(PseudoClass.getPseudoClass(firmName.toLowerCase()), true);

        // This check runs after the pseudo-class step, so a null session throws
        // NullPointerException before any listener is attached or any child is added.
        Objects.requireNonNull(tradeDeskSession);
        tradeDeskSession.getTwUser().addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                employee.setText(tradeDeskSession.getTwUser().getEmail());
            } else {
                employee.setText(rs.getDetailedStatus());
            }
        });
        // Read once at construction; unlike the email label, nothing updates it afterwards.
        accountNumber.setText(tradeDeskSession.getAccountNumber());

        // The order of addAll sets the vertical order, with the email above the account number.
        getChildren().addAll(employee, accountNumber);
    }
}
