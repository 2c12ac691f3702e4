/*
 * Region that shows the position detail panel: a component header above a PositionDetailTableView,
 * laid out by SimpleComponentLayout. The header carries the selected-security text, the accounts
 * settings group and the table's pagination control. The controller supplies the totals row shown
 * as the table footer.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.SelectedSecurityText;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView;
import com.cylania.desktop.control.util.SimpleComponentLayout;
import com.cylania.javafx.util.NodeUtil;

import javafx.scene.layout.Region;

public class PositionDetailView extends Region {
    public static final String CSS_CLASS = "position-detail";
    private static final String SETTINGS_SUB_TAB_NAME = "Position Detail";

    private final SelectedSecurityText selectedSecurityText = new SelectedSecurityText();

    private static final String HEADER_TITLE = "POSITION DETAIL";
    /**
     * Declared before header because header's builder reads this table's pagination control, and
     * field initializers run in source order.
     */
    private final PositionDetailTableView positionDetailTable = new PositionDetailTableView();
    private final ComponentHeader header = NodeUtil.build(() -> {
        ComponentHeader header = new ComponentHeader(HEADER_TITLE);
        header.setContentNodes(selectedSecurityText);
        header.setSettingsGroup(SettingsGroup.ACCOUNTS);
        header.setSettingsSubTabName(SETTINGS_SUB_TAB_NAME);

        header.getButtonNodes().addAll(
                positionDetailTable.getSimplePagination()
        );
        return header;
    });

    private final PositionDetailController positionDetailController;

    /**
     * Uses the shared controller from the app's trading configuration.
     */
    public PositionDetailView() {
        this(DesktopApp.TRADING_CONFIG.getPositionDetailController());
    }

    public PositionDetailView(PositionDetailController positionDetailController) {
        this.positionDetailController = positionDetailController;
        getStyleClass().add(CSS_CLASS);

        getChildren().addAll(
                header,
                positionDetailTable
        );

        // The footer shows the controller's totals row, which the controller refreshes each time
        // it rebuilds the entries.
        positionDetailTable.setFooterItem(positionDetailController.getTotalsRowEntry());
    }

    @Override
    protected void layoutChildren() {
        SimpleComponentLayout.layout(this, header, positionDetailTable);
    }
}
