/*
 * Dagger factory that builds OrderStatusView from two providers. It stores the providers, not
 * instances, and passes them straight to the view's injected constructor. The view then calls each
 * provider itself, so every get() creates a new view with its own account dot and market price
 * view. create builds a factory and newInstance builds a view directly.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.account.control.AccountShapeView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusView_Factory implements Factory<OrderStatusView> {
	private final Provider<AccountShapeView> accountShapeViewProvider;
	
	private final Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider;
	
	public OrderStatusView_Factory(Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
		this.accountShapeViewProvider = accountShapeViewProvider;
		this.marketOrFillPriceViewProvider = marketOrFillPriceViewProvider;
	}
	
	@Override
	public OrderStatusView get() {
		// Every call constructs a new view. Nothing is cached.
		return newInstance(accountShapeViewProvider, marketOrFillPriceViewProvider);
	}
	
	public static OrderStatusView_Factory create(Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
		return new OrderStatusView_Factory(accountShapeViewProvider, marketOrFillPriceViewProvider);
	}
	
	public static OrderStatusView newInstance(Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
		return new OrderStatusView(accountShapeViewProvider, marketOrFillPriceViewProvider);
	}
	
}
