package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.order.MarketPriceView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkingOrderRowView_Factory implements Factory<WorkingOrderRowView> {
  private final Provider<MarketPriceView> marketPriceViewProvider;

  public WorkingOrderRowView_Factory(Provider<MarketPriceView> marketPriceViewProvider) {
    this.marketPriceViewProvider = marketPriceViewProvider;
  }

  @Override
  public WorkingOrderRowView get() {
    return newInstance(marketPriceViewProvider);
  }

  public static WorkingOrderRowView_Factory create(Provider<MarketPriceView> marketPriceViewProvider) {
    return new WorkingOrderRowView_Factory(marketPriceViewProvider);
  }

  public static WorkingOrderRowView newInstance(Provider<MarketPriceView> marketPriceView) {
    return new WorkingOrderRowView(marketPriceView);
  }
}
