/*
 * One leg of a request: it adds asset type, call or put, strike, expiry and implied volatilities
 * to the order-entry leg data it extends. calcTheoreticalCost reads the type, side, strike,
 * contract volatility and expiry year fraction from it. NaN defaults mark values that were not
 * supplied.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.util.Percent;

public class RequestEntry extends OrderEntryLeg {

  private AssetType assetType;
  private OptionType callOrPut;
  /**
   * calcTheoreticalCost reads only the year fraction below, not this day count.
   */
  private int daysToExpiration;
  private double strikePrice = Double.NaN;
  
  /**
   * NaN by default, so option pricing falls back to the common volatility unless a value is set.
   */
  private Percent contractImpliedVolatility = Percent.NaN;
  
  private Percent expirationImpliedVolatility = Percent.NaN;
  
  /**
   * Left at NaN, the remaining time that calcTheoreticalCost derives from it is NaN too.
   */
  private double daysInFractionOfYear = Double.NaN;

  public Percent getContractImpliedVolatility() {
    return contractImpliedVolatility;
  }
  
  public double getContractImpliedVolatilityAsDecimal() {
    // Maps null to NaN, the same value as an unset volatility, so callers need only one check.
    if (null == contractImpliedVolatility) { return Double.NaN; }
    return contractImpliedVolatility.getDecimal();
  }

  /**
   * NaN if to be ignored.
   */
  public void setContractImpliedVolatility(Percent contractImpliedVolatility) {
    this.contractImpliedVolatility = contractImpliedVolatility;
  }
  
  public Percent getExpirationImpliedVolatility() {
    return expirationImpliedVolatility;
  }
  
  public void setExpirationImpliedVolatility(Percent expirationImpliedVolatility) {
    this.expirationImpliedVolatility = expirationImpliedVolatility;
  }

  public double getDaysInFractionOfYear() {
    return daysInFractionOfYear;
  }

  public void setDaysInFractionOfYear(double daysInFractionOfYear) {
    this.daysInFractionOfYear = daysInFractionOfYear;
  }

  public AssetType getAssetType() {
    return assetType;
  }

  public void setAssetType(AssetType assetType) {
    this.assetType = assetType;
  }

  public OptionType getCallOrPut() {
    return callOrPut;
  }

  public void setCallOrPut(OptionType callOrPut) {
    this.callOrPut = callOrPut;
  }

  public int getDaysToExpiration() {
    return daysToExpiration;
  }

  public void setDaysToExpiration(int daysToExpiration) {
    this.daysToExpiration = daysToExpiration;
  }

  public double getStrikePrice() {
    return strikePrice;
  }

  public void setStrikePrice(double strikePrice) {
    this.strikePrice = strikePrice;
  }

}
