package com.cylania.desktop.tw.control;

import dagger.Lazy;

import java.util.Objects;

import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.desktop.jmx.JvmPerformanceStage;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import tasty.tw.tradedeskadmin.AdminMode;
import tasty.tw.tradedeskadmin.AdminSession;

/**
 * Header block showing the signed-in employee's email and the session account number;
 * Ctrl+Shift+click opens the JVM performance window.
 */
public class AdminEmployeeInfoView extends VBox {

    public static final String CSS_CLASS = "admin-employee-info";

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
     * The view comes from the active admin config rather than being built directly, so the config
     * decides how it is wired.
     */
    public static AdminEmployeeInfoView createAdminEmployeeInfoView() {
        return AdminMode.getConfig().createEmployeeInfoView();
    }

    @Inject
    public AdminEmployeeInfoView(
            AdminSession tradeDeskSession,
            @Named("firmName") String firmName,
            Lazy<JvmPerformanceStage> jvmPerformanceStageProvider) {
        getStyleClass().addAll(CSS_CLASS);
        // The firm name becomes a CSS pseudo-class, so per-firm styles can target it; a null firm
        // name throws here.
        pseudoClassStateChanged(PseudoClass.getPseudoClass(firmName.toLowerCase()), true);

        Objects.requireNonNull(tradeDeskSession);
        // Until the user load completes the email label stays empty; on failure it shows the load
        // status text instead of an email.
        tradeDeskSession.getTwUser().addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                employee.setText(tradeDeskSession.getTwUser().getEmail());
            } else {
                employee.setText(rs.getDetailedStatus());
            }
        });
        accountNumber.setText(tradeDeskSession.getAccountNumber());

        // Ctrl+Shift+click opens the JVM performance window
        setOnMouseClicked(event -> {
            if (event.isControlDown() && event.isShiftDown()) {
                // The performance stage is built only on first use, and it is centred over this
                // view's window, so the view must be in a scene.
                PopupUtil.showRelativeCenter((Stage) jvmPerformanceStageProvider.get(), getScene().getWindow());
            }
        });

        getChildren().addAll(employee, accountNumber);
    }
}
