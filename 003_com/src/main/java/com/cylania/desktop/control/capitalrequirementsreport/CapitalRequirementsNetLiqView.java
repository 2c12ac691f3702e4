/*
 * Label showing "NetLiq: " followed by the selected account's net liquidating value. The value
 * sits in a second label owned by a privacy-aware adapter placed to the right as the graphic, and
 * its source is bound to the shared selected account so it follows account changes.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.net.AppSession;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import javax.inject.Inject;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiAccountPrivacyAware;

public class CapitalRequirementsNetLiqView extends Label {
  /**
   * The adapter, not this label, decides what the value label shows, using the session and the
   * NET_LIQ privacy setting.
   */
  final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, Label> adapter;

  @Inject
  public CapitalRequirementsNetLiqView(PortfolioReportSharedState sharedState, AppSession appSession) {
    super("NetLiq: ");
    // The inner label carries the numeric styling and cell margin, so only the value and not the
    // prefix gets those classes.
    adapter = FxBoule.privacyAwareLabel(
        appSession,
        NodeUtil.addStyleClass(new Label(), "numeric-value", "capital-requirements-table-cell-margin"),
        UiAccountPrivacyAware.NET_LIQ
    );

    setGraphic(adapter.getNode());
    setContentDisplay(ContentDisplay.RIGHT);

    // A bind, so the adapter's source cannot be set any other way while bound and it changes
    // whenever the selection changes.
    adapter.sourceProperty().bind(sharedState.selectedAccountProperty());
  }
}
