/*
 * Region for the position-detail panel: a ComponentHeader above a PositionDetailTableView. The
 * constructor builds the header with the selected-security text, account settings links and the
 * table's pagination control, then sets the controller's totals row as the table footer.
 * layoutChildren arranges the header and table through SimpleComponentLayout.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.SelectedSecurityText;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.AccountPreferences;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.desktop.control.util.SimpleComponentLayout;

public class PositionDetailView extends Region {
    public static final String CSS_CLASS = "position-detail";
    private final SelectedSecurityText selectedSecurityText;
    private static final String HEADER_TITLE = "POSITION DETAIL";
    private final PositionDetailTableView positionDetailTable;
    private final ComponentHeader header;

    @Inject
    public PositionDetailView(Provider<PositionDetailTableView> positionDetailTableViewProvider,
                              PositionDetailController positionDetailController,
                              Provider<SelectedSecurityText> selectedSecurityTextProvider) {
        // Each provider is resolved once, so this view owns one table and one security text.
        positionDetailTable = positionDetailTableViewProvider.get();
        selectedSecurityText = selectedSecurityTextProvider.get();
        header = NodeUtil.build(() -> {
            final ComponentHeader header = new ComponentHeader(HEADER_TITLE);
            header.setContentNodes(selectedSecurityText);
            header.setSettingsGroup(SettingsGroup.ACCOUNTS);
            header.setSettingsSubTabName(AccountPreferences.SubType.POSITION_DETAIL.getTabName());
            // The pagination control belongs to the table but is placed in the header's button
            // area, so the table must exist before the header is built.
            header.getButtonNodes().addAll(positionDetailTable.getSimplePagination());
            return header;
        });
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(header, positionDetailTable);
        // The footer shows the controller's totals row, which covers all positions rather than
        // only the selected ones.
        positionDetailTable.setFooterItem(positionDetailController.getTotalsRowEntry());
    }

    @Override
    protected void layoutChildren() {
        // Header and table are the only managed children, so this layout positions just these two.
        SimpleComponentLayout.layout(this, header, positionDetailTable);
    }
}
