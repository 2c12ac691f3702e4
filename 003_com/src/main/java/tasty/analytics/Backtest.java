/*
 * Both events share the context string that context() returns.
 */
package tasty.analytics;

/**
 * Events of the backtesting view.
 */
public enum Backtest implements AnalyticsEventType {
    CreatedBacktest,
    ButtonClick;

    @Override
    public String context() {
        return "Backtest";
    }
}
