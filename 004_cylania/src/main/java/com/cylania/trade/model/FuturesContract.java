package com.cylania.trade.model;

import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.SimplePriceStepConfig;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import tasty.common.Quantity;

/**
 * Identity is the security alone, so two contracts on the same security are equal even if their
 * dates or sizes differ.
 */
public class FuturesContract {
    /**
     * The contracts last loaded, which answer the static lookups; null until contracts load.
     */
    private static volatile FuturesContractHelper registered;

    /**
     * Makes the given contracts the ones the static lookups answer from.
     */
    public static void register(FuturesContractHelper helper) {
        registered = helper;
    }

    /**
     * The contract of a futures security: by its symbol, or for a root without a contract month
     * (e.g. /ES) its active contract. Null for anything else, or before contracts load.
     */
    public static FuturesContract lookupContract(Security security) {
        final FuturesContractHelper helper = registered;
        if (null == helper || null == security || !security.getAssetType().isFutures()) {
            return null;
        }
        final FuturesContract contract = helper.getContract(security.getSymbol());
        return null != contract ? contract : helper.getActiveContract(security);
    }

    /**
     * The loaded contracts of the security's root (e.g. all /ES contracts for /ESZ4); empty before
     * contracts load or for anything but futures.
     */
    public static List<FuturesContract> lookupContractsForRoot(Security security) {
        final FuturesContractHelper helper = registered;
        if (null == helper || null == security || !security.getAssetType().isFutures()) {
            return Collections.emptyList();
        }
        final String rootSymbol = null == security.getRootSymbol() ? security.getSymbol() : security.getRootSymbol();
        final Security root = Security.futures(rootSymbol);
        final List<FuturesContract> contracts = helper.getContractsForRoot(root);
        return null == contracts ? Collections.emptyList() : contracts;
    }

    /**
     * The notional multiplier of the security's contract; the default multiplier where no
     * contract is known.
     */
    public static Quantity lookupNotionalMultiplier(Security security) {
        final FuturesContract contract = lookupContract(security);
        return Quantity.of(null == contract || contract.getNotionalMultiplier() <= 0
                ? FuturesContractHelper.DEFAULT_NOTIONAL_MULTIPLIER
                : contract.getNotionalMultiplier());
    }

    /**
     * The fund tracking the same market as the security's contract; null where none is known.
     */
    public static Security lookupEtfEquivalent(Security security) {
        final FuturesContract contract = lookupContract(security);
        return null == contract || null == contract.getEtfEquivalent() ? null : contract.getEtfEquivalent().getSecurity();
    }

    /**
     * Contracts quoted in fractions (e.g. 32nds) show their net change in a longer form.
     */
    public static boolean isLongNetChange(Security security) {
        final FuturesContract contract = lookupContract(security);
        return null != contract && (contract.getMainFraction() > 0 || contract.getSubFraction() > 0);
    }

    /**
     * The last trade date as month/day/year, or an empty text without a contract or date.
     */
    public static String formatLastTradeDate(FuturesContract contract) {
        if (null == contract || null == contract.getLastTradeDate()) {
            return "";
        }
        return new SimpleDateFormat("MM/dd/yyyy").format(contract.getLastTradeDate());
    }

    private final Security security;
    private final String productCode;
    private final double contractSize;
    private final double tickSize;
    private final double notionalMultiplier;
    private final double mainFraction;
    private final double subFraction;
    private final double displayFactor;
    private final Date lastTradeDate;
    private final Date expirationDate;
    private final Date closingOnlyDate;
    private final boolean activeMonth;
    private final boolean isClosingOnly;
    /**
     * The exchange-traded fund that tracks the same market, where the contract data names one.
     */
    private EtfEquivalent etfEquivalent;

    /**
     * The fund that tracks the market a futures contract trades.
     */
    public static class EtfEquivalent {
        private final Security security;

        public EtfEquivalent(Security security) {
            this.security = security;
        }

        public Security getSecurity() {
            return security;
        }
    }

    public FuturesContract(Security security, String productCode, double contractSize, double tickSize, double notionalMultiplier, double mainFraction, double subFraction, double displayFactor, Date lastTradeDate, Date expirationDate, Date closingOnlyDate, boolean activeMonth, boolean isClosingOnly) {
        this.security = security;
        this.productCode = productCode;
        this.contractSize = contractSize;
        this.tickSize = tickSize;
        this.notionalMultiplier = notionalMultiplier;
        this.mainFraction = mainFraction;
        this.subFraction = subFraction;
        this.displayFactor = displayFactor;
        this.lastTradeDate = lastTradeDate;
        this.expirationDate = expirationDate;
        this.closingOnlyDate = closingOnlyDate;
        this.activeMonth = activeMonth;
        this.isClosingOnly = isClosingOnly;
    }

    public Security getSecurity() {
        return security;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isActiveMonth() {
        return activeMonth;
    }

    public String getSymbol() {
        // This throws if the contract was built with a null security.
        return this.security.getSymbol();
    }

    public String getProductCode() {
        return productCode;
    }

    public double getContractSize() {
        return contractSize;
    }

    public double getTickSize() {
        return tickSize;
    }

    public double getNotionalMultiplier() {
        return notionalMultiplier;
    }

    public double getMainFraction() {
        return mainFraction;
    }

    public double getSubFraction() {
        return subFraction;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public Date getLastTradeDate() {
        return lastTradeDate;
    }

    public Date getClosingOnlyDate() {
        return closingOnlyDate;
    }

    public boolean isClosingOnly() {
        return isClosingOnly;
    }

    public EtfEquivalent getEtfEquivalent() {
        return etfEquivalent;
    }

    public void setEtfEquivalent(EtfEquivalent etfEquivalent) {
        this.etfEquivalent = etfEquivalent;
    }

    /**
     * Price steps of the contract, one tick each.
     */
    public PriceStepConfig getUnderlyingPriceStepConfig() {
        return new SimplePriceStepConfig(tickSize);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }

        FuturesContract that = (FuturesContract) obj;
        return Objects.equals(this.security, that.security);
    }

    @Override
    public int hashCode() {
        return Objects.hash(security);
    }
}
