/*
 * Puts a CryptoChart in a container with a vertical toolbar and forwards the trading-manager and
 * auto-save calls to that chart, so owners of the container need not reach the chart.
 */
package tasty.desktop.chart;

import java.nio.file.Path;

import javax.inject.Inject;

import tasty.ui.orderentry.CryptoTradingManager;

/**
 * Chart container with a vertical toolbar for the {@link CryptoChart}.
 *
 */
@SuppressWarnings("PMD.DataClass")
public class CryptoChartContainer extends VerticalToolbarChartContainer<CryptoChart>
{
	@Inject
	public CryptoChartContainer(final CryptoChart chart)
	{
		// The toolbar is built from the same chart so its buttons act on the chart this container
		// shows.
		super(chart, new CryptoChartToolbar(chart));
	}

	public CryptoTradingManager getCryptoTradingManager() {
		return chart.getCryptoTradingManager();
	}

	public void setCryptoTradingManager(final CryptoTradingManager cryptoTradingManager) {
		chart.setCryptoTradingManager(cryptoTradingManager);
	}

	public void setAutoSaveDestination(final Path autoSaveDestination) {
		chart.setAutoSaveDestination(autoSaveDestination);
	}
}
