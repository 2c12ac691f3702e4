/*
 * Header group titled STRATEGY that holds one quick-start strategy container obtained from an
 * injected provider.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.orderentrybuilder.QuickStartStrategyContainer;

import javax.inject.Inject;
import javax.inject.Provider;

public class StrategyStartGroup extends TronicsControlGroup {

	@Inject
	public StrategyStartGroup(Provider<QuickStartStrategyContainer> quickStartStrategyContainerProvider){

		setText("STRATEGY");

		// The provider is called once, so each group holds its own single container.
		getControls().add(quickStartStrategyContainerProvider.get());
	}
}
