/*
 * Lays out the trading screen: a SplitPane body with a left sidebar, plus a right sidebar that
 * RightSidebarController places embedded as a third split item, sliding over the body in a
 * RightSidebarContainer, or in a separate popup window. Divider positions are restored from
 * TradingWindowPreferences once after load and written back on every divider move through weak
 * listeners. Pane width, fed through ResponsiveSizeHelper, drives the controller's too-small flag,
 * and each mode change first undoes the old placement and then installs the new one. tearDown
 * detaches the divider listeners and empties the pane.
 */
package com.cylania.desktop.mainbody;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.ResponsiveSizeHelper;
import com.cylania.util.NumberUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SplitPane;
import javafx.scene.control.SplitPane.Divider;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

public class MainTradingView extends Pane implements Initializable, TearDownable {

	public static final int RIGHT_SIDEBAR_COLLAPSE_THRESHOLD = 1475;

	private final MainTradingController mainTradingController;
	@FXML SplitPane body;
	@FXML AttachedLeftSidebar leftSidebar;
	private final AttachedRightSidebar attachedRightSidebar;
	private final RightSidebarContainer sideBarContainer;
	private final RightSidebarController rightSidebarController;
	private DetachedSidebarPopup detachedSidebarPopup;
	
	private ResponsiveSizeHelper responsiveSizeHelper;
	private final TradingWindowPreferences tradingWindow; 

	//listen to divider position changes and store them in the preferences
	private final ChangeListener<Number> handlePositionChange = this::handlePositionChange;
	/**
	 * The method reference held strongly in the field above keeps this weak wrapper's target alive
	 * as long as the view lives, while the divider properties hold only the weak wrapper.
	 */
	private final WeakChangeListener<Number> weakHandlePositionChange = new WeakChangeListener<>(handlePositionChange);
	/**
	 * Keeps the position listener on dividers that appear later, such as the second divider
	 * created when embedSidebar adds a third item, and takes it off dividers that go away.
	 */
	private final ListChangeListener<Divider> dividerListChangeListener = c -> {
		while(c.next()) {
			if(c.wasAdded()) {
				for(Divider divider : c.getAddedSubList()) {
					divider.positionProperty().addListener(weakHandlePositionChange);
				}
			}
			if(c.wasRemoved()) {
				for(Divider divider : c.getRemoved()) {
					divider.positionProperty().removeListener(weakHandlePositionChange);
				}
			}
		}
	};

	@SuppressWarnings("unchecked")
	public MainTradingView(MainTradingController mainTradingController){
		this.mainTradingController = mainTradingController;
		this.rightSidebarController = mainTradingController.getRightSidebarController();
		this.tradingWindow = mainTradingController.desktopPreferences.tradingWindow; 
		this.sideBarContainer = new RightSidebarContainer(tradingWindow.sideBarExpanded);
		this.attachedRightSidebar = new AttachedRightSidebar(rightSidebarController);
		FxmlUtil.load(getClass(), "mainTrading.fxml", this, this);
	}
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		mainTradingController.initialize(location, resources);
	
        // The pane and the body stay hidden until the deferred block has restored the saved
        // divider positions, so the default split is never shown.
        setVisible(false);
        body.setVisible(false);
		Platform.runLater(() -> {
            ObservableList<Divider> dividers = body.getDividers();
		    body.setDividerPosition(0, tradingWindow.leftDividerPosition.get()); //left positions
		    
		    // A second divider exists only while the body holds three items, which happens when
		    // the right sidebar is embedded.
		    if(2 == dividers.size()) {
                body.setDividerPosition(1, tradingWindow.rightDividerPosition.get()); //right, maybe
		    }

		    // Listeners attach after the restore, so restoring does not write back through
		    // handlePositionChange; the responsive setup comes next because it may embed the
		    // sidebar and move divider 1.
		    addDividerListeners();
		    
		    setupResponsiveHelper();
		    
		    body.setVisible(true);
            setVisible(true);
		});

        SplitPane.setResizableWithParent(leftSidebar, false);
	}

	private void setupResponsiveHelper() {
        responsiveSizeHelper = new ResponsiveSizeHelper(RIGHT_SIDEBAR_COLLAPSE_THRESHOLD);
        responsiveSizeHelper.sizeProperty().bind(widthProperty());
        rightSidebarController.tooSmallForEmbededProperty().bind(responsiveSizeHelper.belowThresholdProperty());
        // Each mode change removes the old mode's placement before installing the new one, so only
        // one placement is present.
        rightSidebarController.sidebarModeProperty().addListener((observable, oldValue, newValue) -> {
        	removeSidebar(oldValue);
        	handleSidebarModeChanged();
        });
        handleSidebarModeChanged();
    }

    private void removeSidebar(RightSidebarMode oldMode) {
        if(RightSidebarMode.COLLAPSIBLE == oldMode) {
            getChildren().remove(sideBarContainer);
            sideBarContainer.removeContent();
        }
        else if(RightSidebarMode.EMBEDDED == oldMode) body.getItems().remove(attachedRightSidebar);
        else if(RightSidebarMode.POPPED_OUT == oldMode && null != detachedSidebarPopup) {
            Stage primaryStage = (Stage)getScene().getWindow();
            primaryStage.setMinWidth(1270);
        	detachedSidebarPopup.close();
        }
    }


    private void handleSidebarModeChanged() {
        if(rightSidebarController.isEmbedded()) embedSidebar();
        else if(rightSidebarController.isCollapsible()) popoverSidebar();
        else popoutSidebar();
    }

    private void addDividerListeners() {
        ObservableList<Divider> dividers = body.getDividers();
	    dividers.addListener(new WeakListChangeListener<>(dividerListChangeListener));
	    dividers.forEach(divider -> divider.positionProperty().addListener(weakHandlePositionChange));
	}
	
	/**
	 * Reads the whole positions array whichever divider moved: [0.2, 0.75] stores both values,
	 * while with one divider only the left value is stored and the saved right value is kept.
	 */
	protected void handlePositionChange(ObservableValue<? extends Number> obsVal, Number oldValue, Number newValue) {
		//dividerPositions is array, cant bind. must do it manually
		double[] dividerPositions = body.getDividerPositions();
		tradingWindow.leftDividerPosition.setValue(dividerPositions[0]);
		if(2 == dividerPositions.length) {
			tradingWindow.rightDividerPosition.setValue(dividerPositions[1]);
		}
	}


    private void embedSidebar() {
        // The sidebar width is read before it joins the split; with a pane width of 1600 and a
        // sidebar width of 400 the right divider goes to (1600 - 400) / 1600 = 0.75.
        double sidebarWidth = attachedRightSidebar.getWidth();
        body.getItems().add(attachedRightSidebar);

        //reapply right divider position
        double width = getWidth();
        body.setDividerPosition(1, (width - sidebarWidth)/width);
    }

    private void popoverSidebar() {
        getChildren().add(sideBarContainer);
        sideBarContainer.addContent(attachedRightSidebar);

        //nudge the left divider slightly
        double divider = body.getDividerPositions()[0];
        body.setDividerPosition(0, divider + 0.0001);
    }

    private void popoutSidebar() {
    	Window window = getScene().getWindow();
    	if (null == detachedSidebarPopup) detachedSidebarPopup = new DetachedSidebarPopup(rightSidebarController, window, getHeight());
    	  		
    	// Places the popup near the top right of the main window: a window at x 100 with width
    	// 1600 gives x = 100 + 1600 - 440 + 10 = 1270, and y sits 10 below the window top.
    	detachedSidebarPopup.setX(window.getX()+window.getWidth()-440+10);
    	detachedSidebarPopup.setY(window.getY()+10);
    	detachedSidebarPopup.show();
        Stage primaryStage = (Stage)getScene().getWindow();
        primaryStage.setMinWidth(1140);
    }
	
	@Override
	public void tearDown() {
		ObservableList<Divider> dividers = body.getDividers();
		dividers.removeListener(dividerListChangeListener);
		dividers.forEach(divider -> divider.positionProperty().removeListener(weakHandlePositionChange));
		getChildren().clear();
    }
	
	@Override
	protected void layoutChildren() {
		double width = getWidth();
		// Skips layout until the pane has a width, so the body is not given a width of -40.
		if(NumberUtil.isZero(width)) return;
		
		// Insets the body by 20 on the left, top and right and by 15 at the bottom: at 1600 by 900
		// it sits at (20, 20) sized 1560 by 865.
		double padding = 20;
		double paddingBottom = 15;
		double height = getHeight();
		double bodyHeight = height - padding - paddingBottom;
		body.resizeRelocate(padding, padding, width-(2*padding), bodyHeight);
		
		// In the other modes the container sits against the right padding: with width 1600 and a
		// preferred width of 420 it goes to x 1160.
		if(!rightSidebarController.isEmbedded()) {
            double sidebarWidth = sideBarContainer.getPrefWidth();
	        sideBarContainer.resizeRelocate(width - sidebarWidth - padding, padding, sidebarWidth, bodyHeight);
		}
	}

}
