/*
 * Pairs one option expiration with the ticks laid out for it on the shared strike ruler. getDate
 * reads through to the expiration, so a row built with a null expiration fails there.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.trade.model.OptionExpiration;

import java.util.Date;
import java.util.List;

public class ExpirationRow {

  private final List<CurveTick> ticks;
  private final OptionExpiration optionExpiration;

  public ExpirationRow(List<CurveTick> ticks, OptionExpiration optionExpiration) {
    this.ticks = ticks;
    this.optionExpiration = optionExpiration;
  }

  public List<CurveTick> getTicks() {
    return ticks;
  }

  public OptionExpiration getOptionExpiration() {
    return optionExpiration;
  }

  public Date getDate() {
    return optionExpiration.getDate();
  }
}
