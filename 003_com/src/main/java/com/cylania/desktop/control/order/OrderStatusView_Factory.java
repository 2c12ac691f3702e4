package com.cylania.desktop.control.order;

import com.cylania.desktop.account.control.AccountShapeView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an OrderStatusView with a fresh constructor call for each get().
 */
public final class OrderStatusView_Factory implements Factory<OrderStatusView> {
	private final Provider<AccountShapeView> accountShapeViewProvider;
	
	public OrderStatusView_Factory(Provider<AccountShapeView> accountShapeViewProvider) {
		this.accountShapeViewProvider = accountShapeViewProvider;
	}
	
	@Override
	public OrderStatusView get() {
		// Passes the provider itself, so the view decides when to fetch its AccountShapeView.
		return newInstance(accountShapeViewProvider);
	}
	
	public static OrderStatusView_Factory create(Provider<AccountShapeView> accountShapeViewProvider) {
		return new OrderStatusView_Factory(accountShapeViewProvider);
	}
	
	public static OrderStatusView newInstance(Provider<AccountShapeView> accountShapeViewProvider) {
		return new OrderStatusView(accountShapeViewProvider);
	}
	
}
