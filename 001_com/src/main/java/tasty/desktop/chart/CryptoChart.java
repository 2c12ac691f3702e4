/*
 * Provides a trading chart that draws its content from an injected crypto chart factory and saves
 * its settings to a file path. Setting an auto-save destination triggers the inherited reload of
 * the chart; on success the mini-chart font is applied and on failure the error is logged. The
 * file-based settings manager needs that path, so it must be set before the base class asks for
 * the manager. Closing a position is handed to a crypto trading manager that is set through a
 * setter, not injected.
 */
package tasty.desktop.chart;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.BaseAutoSaveSettingsManager;
import com.cylania.dxchart.DxChartUtil;
import com.cylania.dxchart.FileBasedAutoSaveSettingsManager;
import com.cylania.dxchart.TradingDxChart;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import java.nio.file.Path;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.CryptoTradingManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

/**
 * Implementation of CryptoChart, using the CryptoTradingManager.
 *
 */
public class CryptoChart extends TradingDxChart
{
	private static final Logger logger = LoggerFactory.getLogger(CryptoChart.class);

	/**
	 * Not injected; it must be set through setCryptoTradingManager before a position is closed, or
	 * handleClosePosition has nothing to call.
	 */
	private CryptoTradingManager cryptoTradingManager;
	private final ObjectProperty<Path> autoSaveDestination = new SimpleObjectProperty<>(this, "autoSaveDestination");
	private final DesktopEventBus desktopEventBus;
	private final WrappedRequestState<TwTradingChartFactory> cryptoChartFactoryLazy;

	@Inject
	public CryptoChart(@Named("dxCryptoChartFactory") final WrappedRequestState<TwTradingChartFactory> cryptoChartFactoryLazy,
	                   final UnifiedAccountsManager unifiedAccountsManager,
	                   final UnderlyingPositionEntriesMapManager positionEntriesMapManager,
	                   final UnderlyingWorkingOrderStatusesManager orderStatusesManager,
	                   final OrderEntryController orderEntryController,
	                   final OrderEntryService orderEntryService,
	                   final DesktopEventBus desktopEventBus,
	                   final WarningCancelOrderService warningCancelOrderService,
	                   final PlatformConfigurationManager platformConfigurationManager)
	{
		// Null is passed for the desktop preferences, which this chart does not use; it supplies
		// its own chart factory through fetchChartFactory.
		super(unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, null, warningCancelOrderService, platformConfigurationManager);
		this.cryptoChartFactoryLazy = cryptoChartFactoryLazy;
		this.desktopEventBus = desktopEventBus;

		// Changes of the destination only, with the old and new paths passed on, are what drive
		// loading or reloading the chart.
		autoSaveDestination.addListener((observable, oldValue, newValue) -> {
			handleAutoSaveDestinationChange(oldValue, newValue, cryptoChartFactoryLazy).thenAccept(chartOpt -> {
				chartOpt.ifPresent(chart -> DxChartUtil.setFont(chart.getView(), DxChartUtil.MINI_CHART_FONT));
			}).exceptionally(e -> {
				logger.error("Failed to load chart", e);
				return null;
			});
		});
	}

	@Override
	protected WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory() {
		return cryptoChartFactoryLazy;
	}

	@Override
	protected BaseAutoSaveSettingsManager createAutoSaveManager() {
		// With no destination there is no file to save to, so the call fails with
		// IllegalStateException instead of building a manager.
		final Path autoSaveDestination = getAutoSaveDestination();
		if (null == autoSaveDestination) {
			throw new IllegalStateException();
		} else {
			return new FileBasedAutoSaveSettingsManager(chart, autoSaveDestination, desktopEventBus);
		}
	}

	protected void handleClosePosition(final PositionEntry positionEntry)
	{
		// Delegates the whole close flow to the crypto trading manager.
		cryptoTradingManager.startClosing(positionEntry);
	}

	public CryptoTradingManager getCryptoTradingManager() {
		return cryptoTradingManager;
	}

	public void setCryptoTradingManager(final CryptoTradingManager cryptoTradingManager) {
		this.cryptoTradingManager = cryptoTradingManager;
	}

	public Path getAutoSaveDestination() {
		return autoSaveDestination.get();
	}

	public void setAutoSaveDestination(final Path autoSaveDestination) {
		this.autoSaveDestination.set(autoSaveDestination);
	}
}
