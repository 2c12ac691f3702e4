// Evaluated when the developer console opens; "config" and "tradingConfig" are already bound.
