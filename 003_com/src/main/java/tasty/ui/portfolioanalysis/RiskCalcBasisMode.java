/*
 * Chooses which price a slice's percent move is applied to when the risk grid is computed.
 */
package tasty.ui.portfolioanalysis;

/**
 * What the percent of a price slice moves: Price moves each underlying's own price by it;
 * BetaWeighted moves the beta-weighting symbol (see the account preferences) by it, and each
 * underlying by its beta times that.
 */
public enum RiskCalcBasisMode {
    Price,
    BetaWeighted,
}
