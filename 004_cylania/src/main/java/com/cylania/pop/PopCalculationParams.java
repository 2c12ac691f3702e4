/*
 * Holds the inputs for a probability-of-profit calculation over one set of position entries: the
 * option and stock lists, their total cost, a quote map, and values derived from them. The
 * constructor first finds the nearest- and furthest-expiring options, and only then settles the
 * reference ("beta") quote. calcBetaVol reads firstExpiringOption and daysToFurthestExpiration, so
 * that order of steps is required. When a beta quote is passed in, it is used as given and betaVol
 * keeps its NaN default until setBetaVol is called. The public setters change single fields and do
 * not recompute any derived value.
 */
package com.cylania.pop;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopCalculationParams<T extends PositionEntry> extends BouleObject
{
    public enum Property implements Key
    {
        options, stocks, daysToNearestExpiration
    }

    protected static final String BETA_SYMBOL = "SPY";
    protected static final int MAGIC_NUMBER_OF_DAYS = 15;

    protected int daysToNearestExpiration;
    protected int daysToFurthestExpiration;
    protected T firstExpiringOption, lastExpiringOption;
    protected Percent betaVol = Percent.NaN;
    protected boolean useSpyForBeta = false;
    protected List<T> options, stocks;
    protected Cost totalCost;
    protected Security betaSecurity;
    protected UnderlyingQuote betaQuote;
    /**
     * The same map instance the caller passed in; lookups are keyed by Security, so each key must
     * match the underlying securities exactly.
     */
    protected final Map<Security, Quote> quoteMap;
    
    public PopCalculationParams(List<T> options, List<T> stocks, Cost totalCost, 
            Map<Security, Quote> quoteMap)
    {
        this(options, stocks, totalCost, quoteMap, null);
    }

    /**
     * Constructor. Compute values from passed in arguments.
     */
    public PopCalculationParams(List<T> options, List<T> stocks, Cost totalCost, 
            Map<Security, Quote> quoteMap, Quote betaQuote)
    {
        this.quoteMap = quoteMap;
        this.options = options;
        this.stocks = stocks;
        // A null stock list becomes an empty list so calcBetaInfo can call isEmpty on it. Options
        // get no such default and must be non-null, because the expiration scan iterates them at
        // once.
        if (null == stocks)
        {
            this.stocks = new ArrayList<T>();
        }
        this.totalCost = totalCost;

        // calc valuable info
        calcFirstAndLastExpiringOptions();

        if (null == betaQuote)
        {
            calcBetaInfo();
        }
        else
        {
            // The supplied quote must really be an UnderlyingQuote, or this cast throws
            // ClassCastException.
            this.betaQuote = (UnderlyingQuote) betaQuote;
            
            this.betaSecurity = betaQuote.getSecurity();
        }
    }

    protected void calcFirstAndLastExpiringOptions()
    {
        // Strict comparisons keep the earliest entry among ties. For days [10, 5, 5, 20], the
        // second entry (5 days) is first and the fourth (20) is last. With no options, both stay
        // null and both day counts stay 0.
        for (T o : this.options)
        {
            int daysToExpiration = o.getDaysToExpiration();
            if (null == this.firstExpiringOption ||
                    daysToExpiration < this.firstExpiringOption.getDaysToExpiration())
            {
                this.firstExpiringOption = o;
                this.daysToNearestExpiration = daysToExpiration;
            }
            if (null == this.lastExpiringOption ||
                    daysToExpiration > this.lastExpiringOption.getDaysToExpiration())
            {
                this.lastExpiringOption = o;
                this.daysToFurthestExpiration = daysToExpiration;
            }
        }
    }

    /**
     * Attempt to figure beta info
     */
    protected void calcBetaInfo()
    {
        // determine beta
        if (this.stocks.isEmpty() && options.isEmpty())
        {
            this.betaVol = Percent.NaN;
            return;
        }

        // Only one entry decides the reference security: the first option, or the first stock when
        // there are no options.
        SecurityEntry beta = this.options.isEmpty() ? this.stocks.get(0) : this.options.get(0);
        if (null == beta || null == beta.getSecurity())
        {
            this.betaVol = Percent.NaN;
            return;
        }

        // The reference is the underlying of that entry's security, so an option on a stock uses
        // the stock's own quote.
        this.betaSecurity = beta.getSecurity().getUnderlyingSecurity();
        
        this.betaQuote = (UnderlyingQuote) this.quoteMap.get(this.betaSecurity);
        
        // A quote that is missing or not yet loaded leaves the volatility NaN instead of computing
        // from partial data.
        if (null != this.betaQuote && this.betaQuote.isLoaded())
        {
            this.betaVol = calcBetaVol();
        }
        else
        {
            this.betaVol = Percent.NaN;
        }
    }

    /**
     * With no options, this falls back to 30 days from today via DateHelper.
     */
    protected Date forwardDate()
    {
        if (null != this.firstExpiringOption)
        {
            return this.firstExpiringOption.getSecurity().getExpirationDate();
        }
        return new DateHelper().addDay(30).toDate();
    }

    /**
     * Counts distinct day counts, not dates, so two legs both 7 days out count as one expiration.
     * A null list counts as zero.
     */
    protected int numberOfDistinctExpirations()
    {
        Set<Integer> distinctExpirations = new HashSet<Integer>();
        if (null != this.options)
        {
            for (SecurityEntry o : this.options)
            {
                distinctExpirations.add(o.getDaysToExpiration());
            }
        }
        return distinctExpirations.size();
    }

    /**
     * There are three routes to the volatility. A single expiration uses the best volatility for
     * the nearest expiration date. Several expirations, all within MAGIC_NUMBER_OF_DAYS and with
     * the quote listing expirations, average one volatility per expiration date. Any result that
     * is not valid falls back to the quote's implied volatility index, and NaN if that is also
     * invalid.
     */
    protected Percent calcBetaVol()
    {
        Date forwardExpirationDate = forwardDate();

        int numberOfDistinctExpirations = numberOfDistinctExpirations();
        Percent betaVol = Percent.NaN;

        // calcBetaInfo calls this only after checking the quote is non-null and loaded, so this
        // guards other callers.
        if (null == this.betaQuote)
        {
            throw new NullPointerException();
        }

        if (1 == numberOfDistinctExpirations)
        {
            betaVol = OptionUtil.findBestVolatilityForExpirationDate(this.betaQuote,
                    forwardExpirationDate);
        }
        else if (this.daysToFurthestExpiration <= MAGIC_NUMBER_OF_DAYS &&
                null != this.betaQuote.getExpirations() &&
                !this.betaQuote.getExpirations().isEmpty())
        {
            // Keyed by date so each expiration date is looked up once, even when several legs
            // share it.
            Map<Date, Percent> expirationVols = new HashMap<>();
            for (SecurityEntry o : this.options)
            {
                Date expirationDate = o.getExpirationDate();
                if (!expirationVols.containsKey(expirationDate))
                {
                    Percent bestVolatilityForExpirationDate = OptionUtil.findBestVolatilityForExpirationDate(
                            this.betaQuote, expirationDate);
                    expirationVols.put(expirationDate, bestVolatilityForExpirationDate);
                }
            }

            // The average is taken only when the number of distinct dates equals the distinct
            // day-count tally. For vols 0.20 and 0.30 on two dates, the result is 0.25.
            if (expirationVols.values().size() == numberOfDistinctExpirations)
            {
                double totalVol = 0;
                for (Percent volatility : expirationVols.values())
                {
                    totalVol += volatility.getDecimal();
                }
                betaVol = Percent.fromDecimal(totalVol / numberOfDistinctExpirations);
            }
        }

        if (betaVol.isValid())
        {
            return betaVol;
        }

        // if there are multiple expirations and beta is invalid, just go with whatever the quote
        // uses
        if (this.betaQuote.getImpliedVolatilityIndex().isValid())
        {
            return this.betaQuote.getImpliedVolatilityIndex();
        }
        return Percent.NaN;
    }

    public int getDaysToNearestExpiration()
    {
        return daysToNearestExpiration;
    }

    public void setDaysToNearestExpiration(int daysToNearestExpiration)
    {
        this.daysToNearestExpiration = daysToNearestExpiration;
    }

    public int getDaysToFurthestExpiration()
    {
        return daysToFurthestExpiration;
    }

    public void setDaysToFurthestExpiration(int daysToFurthestExpiration)
    {
        this.daysToFurthestExpiration = daysToFurthestExpiration;
    }

    public List<T> getStocks()
    {
        return stocks;
    }

    public void setStocks(List<T> stocks)
    {
        this.stocks = stocks;
    }

    public List<T> getOptions()
    {
        return options;
    }

    /**
     * Replacing options here leaves the expirations, firstExpiringOption and betaVol as they were
     * computed from the old list.
     */
    public void setOptions(List<T> options)
    {
        this.options = options;
    }

    public Security getBetaSecurity()
    {
        return betaSecurity;
    }

    public void setBetaSecurity(Security betaSecurity)
    {
        this.betaSecurity = betaSecurity;
    }

    public UnderlyingQuote getBetaQuote()
    {
        return betaQuote;
    }

    public void setBetaQuote(UnderlyingQuote betaQuote)
    {
        this.betaQuote = betaQuote;
    }

    public Percent getBetaVol()
    {
        return betaVol;
    }

    public void setBetaVol(Percent betaVol)
    {
        this.betaVol = betaVol;
    }

    public boolean shouldUseSpyForBeta()
    {
        return useSpyForBeta;
    }

    public void setUseSpyForBeta(boolean useSpyForBeta)
    {
        this.useSpyForBeta = useSpyForBeta;
    }

    public Cost getTotalCost()
    {
        return totalCost;
    }

    public void setTotalCost(Cost totalCost)
    {
        this.totalCost = totalCost;
    }
    
    /**
     * Returns the constructor's map itself, so changes made through it are seen by this object
     * too.
     */
    public Map<Security, Quote> getQuoteMap()
    {
        return quoteMap;
    }
}
