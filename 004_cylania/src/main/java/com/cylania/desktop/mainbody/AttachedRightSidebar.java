/*
 * Right sidebar pane loaded from attachedRightSidebar.fxml, with a header of mode buttons above a
 * symbol overview. It mirrors the shared RightSidebarController: the embed and pop-out toggles
 * follow the current sidebar mode, and the embed button leaves the header while the controller
 * reports too little room. Button presses become mode or page changes on the controller.
 * layoutChildren stacks a fixed 30-pixel header over the overview.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.RightSidebarMode;
import com.cylania.desktop.mainbody.sidebar.RightSidebarPage;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.layout.Pane;

import static com.cylania.javafx.util.FxmlUtil.load;

public class AttachedRightSidebar extends Pane implements Initializable {
	public static final String CSS_CLASS = "right-sidebar";
	@FXML ToggleIconButton showQuoteAlertsButton;
	@FXML ToggleIconButton embedButton;
	@FXML ToggleIconButton popoutButton;
	@FXML ComponentHeader header;
	@FXML SymbolOverviewTab symbolOverview;

	private final RightSidebarController rightSidebarController;

	public AttachedRightSidebar() {
		this(DesktopApp.TRADING_CONFIG.getRightSidebarController());
	}
	public AttachedRightSidebar(RightSidebarController rightSidebarController) {
		this.rightSidebarController = rightSidebarController;
		load(getClass(), "attachedRightSidebar.fxml", this, this);
	}
	/**
	 * Each listener is paired with a direct call using the current value, because a change
	 * listener only fires on later changes.
	 */
	@Override public void initialize(URL location, ResourceBundle resources) {
		rightSidebarController
				.tooSmallForEmbededProperty()
				.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
					if (newValue) {
						header.getButtonNodes().remove(embedButton);
					} else {
						// Re-inserted at position 1 of the header's button list rather than
						// appended at the end.
						header.getButtonNodes().add(1, embedButton);
					}
				});
		if (rightSidebarController.isTooSmallForEmbeded()) {
			header.getButtonNodes().remove(embedButton);
		}
		rightSidebarController
				.sidebarModeProperty()
				.addListener((ChangeListener<RightSidebarMode>) (observable, oldValue, newValue) -> {
					handleSidebarModeChanged(newValue);
				});
		handleSidebarModeChanged(rightSidebarController.getSidebarMode());
		embedButton.setOnAction(event -> handleEmbedEvent(event));
		popoutButton.setOnAction(event -> handlePopoutEvent(event));
		// Quote alerts are now the controller's ALERTS page; the toggle shows it or goes back to the overview.
		showQuoteAlertsButton.setOnAction(event -> rightSidebarController.setPage(
				RightSidebarPage.ALERTS == rightSidebarController.getPage() ? RightSidebarPage.OVERVIEW : RightSidebarPage.ALERTS));
	}
	private void handleSidebarModeChanged(RightSidebarMode rightSidebarMode) {
		// Both toggles derive from the mode: COLLAPSIBLE selects embed, POPPED_OUT selects
		// pop-out, and any other mode clears both.
		embedButton.setSelected(RightSidebarMode.COLLAPSIBLE == rightSidebarMode);
		popoutButton.setSelected(RightSidebarMode.POPPED_OUT == rightSidebarMode);
	}
	private void handleEmbedEvent(ActionEvent event) {
		// A selected embed button requests COLLAPSIBLE and a cleared one EMBEDDED; the choice is
		// stored as the last mode before it is applied.
		RightSidebarMode sidebarMode = embedButton.isSelected() ? RightSidebarMode.COLLAPSIBLE : RightSidebarMode.EMBEDDED;
		rightSidebarController.setLastMode(sidebarMode);
		rightSidebarController.setSidebarMode(sidebarMode);
		event.consume();
	}
	private void handlePopoutEvent(ActionEvent event) {
		// Unlike the embed choices, pop-out is not recorded with setLastMode.
		rightSidebarController.setSidebarMode(RightSidebarMode.POPPED_OUT);
		event.consume();
	}

	@Override protected void layoutChildren() {
		Insets insets = getInsets();
		double x = insets.getLeft();
		double y = insets.getTop();
		double width = getWidth() - x - insets.getRight();
		double height = getHeight() - y - insets.getTop();

		double headerHeight = 30;
		header.resizeRelocate(x, y, width, headerHeight);
		y += headerHeight;

		// The overview takes the height left below the header.
		double overviewHeight = height - y;
		symbolOverview.resizeRelocate(x, y, width, overviewHeight);
	}
}
