// Stand-in for the dxFeed API: option greeks and implied volatility of an option symbol.
package com.dxfeed.event.option;

import com.dxfeed.event.market.MarketEvent;

public class Greeks extends MarketEvent {
    private double volatility = Double.NaN;
    private double delta = Double.NaN;
    private double gamma = Double.NaN;
    private double theta = Double.NaN;
    private double rho = Double.NaN;
    private double vega = Double.NaN;

    public Greeks(String eventSymbol) {
        super(eventSymbol);
    }

    public double getVolatility() { return volatility; }
    public void setVolatility(double volatility) { this.volatility = volatility; }
    public double getDelta() { return delta; }
    public void setDelta(double delta) { this.delta = delta; }
    public double getGamma() { return gamma; }
    public void setGamma(double gamma) { this.gamma = gamma; }
    public double getTheta() { return theta; }
    public void setTheta(double theta) { this.theta = theta; }
    public double getRho() { return rho; }
    public void setRho(double rho) { this.rho = rho; }
    public double getVega() { return vega; }
    public void setVega(double vega) { this.vega = vega; }
}
