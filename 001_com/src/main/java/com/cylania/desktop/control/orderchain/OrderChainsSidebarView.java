/*
 * Shows a sidebar with a header row, a filter, and the order-chain table, with a loading overlay
 * over the whole area. The header holds a title, a pagination description label and the table's
 * own pagination control. The constructor keeps the table state's selected security in step with
 * the SelectedSecurityController. It also ties the pagination manager's loading flag to the
 * overlay's visibility and its description to the header label. layoutChildren stacks the header
 * and filter from the top and gives the table whatever height is left.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.trade.model.Security;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.desktop.control.orderchain.OrderChainsPaginationManager;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.orderchains.OrderChainsTableState;

import static com.cylania.javafx.util.InsetsHelper.create;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;

public class OrderChainsSidebarView extends Region {
	
	public static final String CSS_CLASS = "order-chain-sidebar";
	
	private final OrderChainsTableView tableView;
	private final OrderChainsFilter orderChainsFilter;
	private final LoadingOverlay loadingOverlay = new LoadingOverlay();
	private final SimplePagination pagination;
	private final Region header;
	private final Label title = addStyleClass( new Label( "ORDER CHAINS" ), "header-text" );
	private final Label paginationDescriptionLbl = addStyleClass( new Label(),  "header-text", "order-chain-sidebar-pagination-description" );
	
	@Inject
	public OrderChainsSidebarView( final Provider<OrderChainsTableView> orderChainsTableViewProvider,
	                               final OrderChainsTableManager orderChainsTableManager,
	                               final SelectedSecurityController selectedSecurityController,
	                               final OrderChainsFilter orderChainsFilter ) {
		
		// The provider is called once, so each sidebar owns a single table view, and that table's
		// pagination control is moved into this header.
		this.tableView = orderChainsTableViewProvider.get();
		
		this.orderChainsFilter = orderChainsFilter;
		
		final OrderChainsTableState tableState = orderChainsTableManager.getTableState();
		
		// Seeds the state with the current selection before the listener is added, because the
		// listener only reports later changes.
		tableState.setSelectedSecurity( selectedSecurityController.getSelectedSecurity() );
		
		selectedSecurityController.selectedSecurityProperty()
			.addListener( (ChangeListener<Security>)( observable, oldValue, newValue )->
                              tableState.setSelectedSecurity( newValue ) );
		
		final OrderChainsPaginationManager paginationManager = orderChainsTableManager.getPaginationManager();
		
		// The current loading flag is applied once here, because the listener registered next only
		// reacts to later changes.
		loadingOverlay.setVisible( paginationManager.isLoading() );
		
		paginationManager.loadingProperty().addBooleanListener( loadingOverlay::setVisible );
		
		// The pagination node is added to the header below, so it is shown beside the title rather
		// than inside the table view.
		pagination = tableView.getSimplePagination();
		
		paginationManager.descriptionProperty()
        	.addSimpleListener( paginationDescriptionLbl.textProperty()::setValue );
		
		// The header puts the title at the left at its preferred width and the pagination at the
		// right. The description label is right-aligned in the gap between them, with 10 px kept
		// clear on each side. For example, if the title ends at 110 and the pagination starts at
		// 400, then leftX is 120, rightX is 390, and the label is 270 wide, ending at 390.
		header = new Region(){{
			getChildren().addAll( title, paginationDescriptionLbl, pagination );
		}
	    @Override protected void layoutChildren() {
		    final InsetsHelper helper = create( this );
		    final double leftX = helper.leftToRight( title, helper.contentX, title.prefWidth( -1 ) ) + 10.0;
		    final double rightX = helper.rightToLeft( pagination, helper.getRightToLeftStart() ) - 10.0;
		    helper.rightToLeft( paginationDescriptionLbl, rightX, rightX - leftX );
	    }};
		
		// The overlay is added last so it is drawn above the header, filter and table.
		getChildren().addAll( header, orderChainsFilter, tableView, loadingOverlay );
		
		getStyleClass().addAll( CSS_CLASS );
		
	}
	@Override protected void layoutChildren() {
		
		final InsetsHelper helper = create( this );
		
		double y = helper.contentY;
		
		// The overlay is sized to the full region, ignoring padding, so that it covers every child
		// while loading.
		loadingOverlay.resizeRelocate( 0, 0, getWidth(), getHeight() );
		
		y = helper.topToBottom( header, y );
		
		y = helper.topToBottom( orderChainsFilter, y );
		
		// The table gets the remaining height below the filter rather than its preferred height.
		helper.topToBottom( tableView, y, helper.contentHeight - y );
		
	}
}
