/*
 * Opens a window that plots the market-state snapshots of one order chain as a scatter chart, one
 * point per timestamped snapshot in sorted order, with a choice box picking the plotted metric. A
 * change to the order chain or the selector triggers a schedule-once updater. The updater rebuilds
 * the series and both axis formatters, then refreshes the account, symbol and first-date labels.
 * dateList is shared state: generateChartSeries fills it, and the x-axis labels and first-date
 * label read it, so the series must be built before those read it. ContentPane lays out a header
 * row, the chart, and a centered selector near the bottom.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.MarketStateSnapshot;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.util.RelativeDateTimeFormatter;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.ScatterChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Pane;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.boule.UiOrderChainDescription;
import tasty.ui.position.ViewMarketStateSnapshotsMenuItem;

import static com.cylania.desktop.DesktopApp.GLOBAL_HOT_KEYS;
import static com.cylania.desktop.control.orderchain.MarketStateSnapshotSeriesType.DELTA;
import static com.cylania.desktop.control.orderchain.MarketStateSnapshotSeriesType.IV_INDEX;
import static com.cylania.desktop.control.orderchain.MarketStateSnapshotSeriesType.IV_RANK;
import static com.cylania.desktop.control.orderchain.MarketStateSnapshotSeriesType.THETA;
import static com.cylania.desktop.control.orderchain.MarketStateSnapshotSeriesType.UNDERLYING_LAST;
import static com.cylania.javafx.util.JavaFxLoopUpdater.createScheduleOnce;
import static javafx.collections.FXCollections.observableArrayList;
import static tasty.desktop.control.util.TooltipUtil.createTooltip;
import static com.cylania.javafx.util.InsetsHelper.create;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

@Reusable
public class OrderChainsSnapshotStage extends Inspectable.Stage {
	
	public static final String CSS_CLASS = "order-chain-sidebar-stage";
	
	public static final double TITLE_WIDTH = 105;
	
	private final ChoiceBox<MarketStateSnapshotSeriesType> seriesTypeSelector;
	private final ScatterChart<Number, Number> scatterChart;
	/**
	 * The chain being shown; it drives both the description label binding and the chart updater.
	 */
	private final ObjectProperty<OrderChain> orderChain = new SimpleObjectProperty<>( this, "orderChain" );
	protected final JavaFxLoopUpdater chartSeriesUpdater = createScheduleOnce();
	
	private final TradeSession tradeSession;
	private final AccountShapeView accountShapeView;
	private final Label descriptionLabel = addStyleClass( new Label(), "order-chain-sidebar-stage-description" );
	private final FxBouleAdapter<HasDescription,Label> descriptionAdapter =
		FxBoule.label( descriptionLabel, UiOrderChainDescription.DESCRIPTION );
	private final Label symbolLabel = addStyleClass( new Label(), "order-chain-sidebar-stage-symbol" );
	private final Label firstNodeLabel = addStyleClass( new Label(), "order-chain-sidebar-stage-first-node" );
	private final Label openedAtLabel = addStyleClass( new Label( "Opened At: " ), "order-chain-sidebar-stage-opened-at" );
	
	/**
	 * Dates of the plotted points in x order; the point at x = i has its date at index i - 1.
	 */
	private final List<Date> dateList = new ArrayList<>();
	
	@Inject
	public OrderChainsSnapshotStage( final Provider<AccountShapeView> accountShapeViewProvider,
	                                 final TradeSession tradeSession,
	                                 final WindowDimensionManager windowDimensionManager ) {
		
		setTitle( "Order Chain - Market Snapshots" );
		
		initStyle( StageStyle.DECORATED );
		
		final ContentPane pane = new ContentPane();
		
		this.tradeSession = tradeSession;
		
		accountShapeView = accountShapeViewProvider.get();
		
		// The description label follows whatever chain is set, with no separate refresh call.
		descriptionAdapter.sourceProperty().bind( orderChainProperty() );
		
		seriesTypeSelector = build( new ChoiceBox<>( observableArrayList(
			UNDERLYING_LAST, IV_RANK, IV_INDEX, DELTA, THETA
		) ), (ChoiceBox<MarketStateSnapshotSeriesType>s)->s.setConverter( new StringConverter<MarketStateSnapshotSeriesType>() {
			@Override public String toString( final MarketStateSnapshotSeriesType object ) {
				return object.getDisplayName();
			}
			@Override
			public MarketStateSnapshotSeriesType fromString( String string ) {
				// The choice box only needs display text, so converting back from text is not
				// supported.
				throw new UnsupportedOperationException();
			}
		} ));
		
		// Starts with a value so the first update has a metric to plot.
		seriesTypeSelector.setValue( UNDERLYING_LAST );
		seriesTypeSelector.getStyleClass().add( "order-chain-sidebar-stage-selector" );
		
		scatterChart = new ScatterChart<>( createTimeAxis(), createNumericalAxis() );
		scatterChart.setAnimated( false );
		scatterChart.setLegendVisible( false );
		
		// Changes to either property schedule one combined run, and the order matters:
		// updateChartSeries fills dateList before updateSymbolLabel reads its first entry.
		chartSeriesUpdater.on( seriesTypeSelector.valueProperty() ).on( orderChainProperty() )
			.thenRun( this::updateChartSeries ).thenRun( this::updateSymbolLabel );
		
		pane.getStyleClass().add( CSS_CLASS );
		pane.getChildren().setAll( accountShapeView, descriptionLabel, symbolLabel, openedAtLabel, firstNodeLabel, seriesTypeSelector, scatterChart );
		
		final Scene scene = windowDimensionManager.createZoomableScene( pane );
		
		setScene( scene );
		
		GLOBAL_HOT_KEYS.attach( this );
		
		ScenesManager.INSTANCE.register( this );
		
		setMinWidth( 630 );
		setMinHeight( 420 );
		
	}
	
	private void updateChartSeries() {
		// Clearing first keeps indexes aligned with the new series; otherwise dates from the
		// previous chain or metric would shift every label.
		dateList.clear();
		generateChartSeries( getOrderChain(), seriesTypeSelector.getValue() );
		final NumberAxis numberAxis = (NumberAxis)scatterChart.getYAxis();
		updateTickLabelFormatterForNumericalAxis( numberAxis );
		updateXAxisFormatter( (NumberAxis)scatterChart.getXAxis() );
	}
	
	private void generateChartSeries( final OrderChain orderChain, final MarketStateSnapshotSeriesType seriesType ) {
		
		final XYChart.Series<Number, Number> series = new XYChart.Series<>();
		
		series.setName( seriesType.getDisplayName() );
		series.setData( observableArrayList() );
		
		final List<MarketStateSnapshot> sortedSnapshots =
			ViewMarketStateSnapshotsMenuItem.getSortedSnapshotsFromOrderChain( orderChain );
		
		// X positions start at 1, so position 0 on the axis stays empty and gets a blank label.
		int i = 1;
		
		// Replaces any previous series, so only one metric is ever on the chart.
		scatterChart.getData().setAll( Collections.singletonList( series ) );
		
		for( final MarketStateSnapshot marketStateSnapshot : sortedSnapshots ) {
			final Date occurredAt = marketStateSnapshot.getOccurredAt();
			// Snapshots without a timestamp are skipped without using an x position. For dated,
			// undated, dated input, the points are x=1 and x=2, and dateList holds two dates.
			if( null == occurredAt ) continue;
			final double value = seriesType.getMetric( marketStateSnapshot );
			// The timestamp is stored as the point's extra value; the x value is the position
			// counter, not the time.
			final XYChart.Data<Number,Number> data = new XYChart.Data<>( i, value, occurredAt.getTime() );
			dateList.add( occurredAt );
			series.getData().add( data );
			Tooltip.install( data.getNode(),
				createTooltip( toTooltipText( value, occurredAt, seriesType, getOrderChain().getUnderlyingSecurity() ) ) );
			i++;
		}
		
	}
	
	private NumberAxis createTimeAxis() {
		// Built while dateList is still empty, so the range starts as 0 to 1 with a tick unit of
		// 1; updateXAxisFormatter widens it after each rebuild.
		final NumberAxis xAxis = new NumberAxis( 0, dateList.size() + 1, 1 );
		xAxis.setForceZeroInRange( false );
		xAxis.setTickLabelsVisible( true );
		xAxis.setMinorTickVisible( false );
		return xAxis;
	}
	
	private NumberAxis createNumericalAxis() {
		final NumberAxis yAxis = new NumberAxis();
		yAxis.setAutoRanging( true );
		yAxis.setForceZeroInRange( false );
		return yAxis;
	}
	
	private void updateTickLabelFormatterForNumericalAxis( final NumberAxis axis ) {
		
		final OrderChain orderChain = getOrderChain();
		
		// With no chain, the previous formatter is left in place.
		if( null == orderChain ) return;
		
		final MarketStateSnapshotSeriesType seriesType = seriesTypeSelector.getValue();
		
		// Captures the current metric and chain, so it must be replaced after each change, which
		// updateChartSeries does on every run.
		axis.setTickLabelFormatter(new StringConverter<Number>() {
			@Override public String toString( final Number object ) {
				return seriesType.format( object.doubleValue(), orderChain.getUnderlyingSecurity() );
			}

			@Override public Number fromString( final String string ) {
				return null;
			}
		});
	
	}
	
	private void updateXAxisFormatter( final NumberAxis axis ) {
		
	    // Leaves one empty tick after the last point. For 3 points the axis runs 0 to 4, ticks 1
	    // to 3 show dates, and ticks 0 and 4 are blank.
	    axis.setUpperBound( dateList.size() + 1 );
		
		// tick values are 1-based positions in dateList
		axis.setTickLabelFormatter( new StringConverter<Number>() {
			@Override public String toString( final Number object ) {
				final int index = object.intValue();
				if( 0 == index ) return "";
				if( index > dateList.size() ) return "";
				final Date date = dateList.get( index - 1 );
				return formatDate( date );
			}
			@Override
			public Number fromString( final String string ) {
				return null;
			}
		});
		
	}
	
	private class ContentPane extends Pane {
		
		{
			setPadding( new Insets( 5 ) );
		}
		
		@Override protected void layoutChildren() {
			
			final InsetsHelper helper = create( this );
			
			// The header row is indented 10 px from the content's left edge.
			double topY = helper.contentY, leftSidePadding = helper.contentX + 10;
			
			double x = leftSidePadding;
			
			// Every header item sits in one 30 px high row, left to right. The symbol and the two
			// date labels get fixed widths; the description gets its preferred width for that
			// height.
			x = helper.leftToRight( accountShapeView, x, topY, accountShapeView.prefWidth( -1 ), 30 );
			x = helper.leftToRight( symbolLabel, x, topY, 60, 30 );
			x = helper.leftToRight( descriptionLabel, x, topY, descriptionLabel.prefWidth( 30 ), 30 );
			x = helper.leftToRight( openedAtLabel, x, topY, 120, 30 );
			x = helper.leftToRight( firstNodeLabel, x, topY, 120, 30 );
			
			// Centers the 180 px selector horizontally; a content width of 600 gives x = 210.
			x = snapPositionX( (helper.contentWidth - 180) / 2 );
			
			// The selector is placed 10 px above the bottom start, and the y value returned here
			// marks where the chart must end.
			double y = helper.bottomToTop( seriesTypeSelector, x, helper.getBottomToTopStart() - 10, 180, 30 );
			
			// The chart starts below the 30 px header row.
			topY += 30;
			
			final double chartHeight = y - topY;
			
			helper.topToBottom( scatterChart, topY, chartHeight );
			
		}
		
	} public void showOrderChain( final OrderChain orderChain) {
		// Setting the chain schedules the chart and label update; the stage is then shown and
		// given focus.
		setOrderChain( orderChain );
		PopupUtil.showRelativeCenter( this, getScene().getWindow() );
		requestFocus();
	}
	
	public void setOrderChain( final OrderChain orderChain ) {
		this.orderChain.set( orderChain );
	}
	public ObjectProperty<OrderChain> orderChainProperty() { return orderChain; }
	public OrderChain getOrderChain() { return orderChain.get(); }
	
	private void updateSymbolLabel() {
		// The account is looked up in the session by the chain's account number for the shape
		// view.
		accountShapeView.setAccount( tradeSession.getAccounts().findByKey( getOrderChain().getAccountNumber() ) );
		symbolLabel.setText( getOrderChain().getUnderlyingSecurity().getSymbol() );
		// Shows the earliest plotted date, or a blank when the chain has no timestamped snapshots.
		firstNodeLabel.setText( dateList.isEmpty() ? "" : formatDate( dateList.get( 0 ) ) );
	}
	
	private String toTooltipText( final double value, final Date occurredAt,
	                              final MarketStateSnapshotSeriesType seriesType, final Security underlying ) {
		// Builds two lines of text: the relative date, then the symbol with the metric name and
		// its formatted value.
		return "Occurred At: " + formatDate( occurredAt ) + "\n" + underlying.getSymbol() + " " + seriesType.getDisplayName() + ": " +
		       seriesType.format( value, underlying );
	}
	
	private static String formatDate( final Date date ) {
		// Uses the shared relative-date formatter, so axis labels, tooltips and the first-date
		// label all show dates the same way.
		return RelativeDateTimeFormatter.getInstance().format( date );
	}
	
}
