/*
 * Computes a low and high price band around an underlying's price from option prices near the
 * current price, asynchronously. calculateRange waits for the underlying quote, then builds a
 * Context holding the call and put at the strike closest to the underlying's mid, the calls one
 * and two strike positions after it, and the puts one and two positions before it. It then waits
 * for all six option quotes, computes a weighted expected move, and hands the range to the run
 * loop. An error in either wait is copied into the returned request state, and a missing strike or
 * leg marks it as an error.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.OptionQuoteRequestState;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import com.cylania.runloop.RunLoop;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExpectedMoveRangeCalculator implements QuotePriceRangeCalculator {
    /**
     * The three weights sum to 1.0, so the expected move is a weighted average of the straddle
     * price and the two strangle prices.
     */
    private static final double STRADDLE_WEIGHT = .6;
    private static final double FIRST_STRANGLE_WEIGHT = .3;
    private static final double SECOND_STRANGLE_WEIGHT = .1;

    /**
     * Holds the underlying quote and the six option quotes for one range calculation; buildContext
     * fills the package-private fields, and isValid must hold before any price getter runs,
     * because each getter dereferences its quotes.
     */
    public static class Context {
        private final Quote underlyingQuote;
        OptionQuote straddlePut;
        OptionQuote straddleCall;
        OptionQuote firstStranglePut;
        OptionQuote secondStranglePut;
        OptionQuote firstStrangleCall;
        OptionQuote secondStrangleCall;

        public Context(Quote underlyingQuote) {
            this.underlyingQuote = underlyingQuote;
        }

        /**
         * buildContext leaves a strangle leg null when its offset falls outside the strike list,
         * so this fails, for example, when the middle strike is at index 0 or 1 and a put offset
         * would be negative.
         */
        public boolean isValid() {
            return null != underlyingQuote && null != straddlePut && null != straddleCall && null != firstStrangleCall && null != firstStranglePut && null != secondStrangleCall && null != secondStranglePut;
        }

        public double getStraddlePrice() {
            return straddleCall.getLastOrMid() + straddlePut.getLastOrMid();
        }

        public double getFirstStranglePrice() {
            return firstStrangleCall.getLastOrMid() + firstStranglePut.getLastOrMid();
        }

        public double getSecondStranglePrice() {
            return secondStrangleCall.getLastOrMid() + secondStranglePut.getLastOrMid();
        }

        /**
         * Example: a straddle at 5, a first strangle at 3 and a second strangle at 2 give .6*5 +
         * .3*3 + .1*2 = 3 + 0.9 + 0.2 = 4.1.
         */
        public double getExpectedMove() {
            double expectedMove = STRADDLE_WEIGHT * getStraddlePrice();
            expectedMove += FIRST_STRANGLE_WEIGHT * getFirstStranglePrice();
            expectedMove += SECOND_STRANGLE_WEIGHT * getSecondStranglePrice();
            return expectedMove;
        }

        /**
         * Combines the six option quotes into a single request state; the caller waits on it
         * before reading any prices through getLastOrMid.
         */
        public RequestState allQuotesReady() {
            return OptionQuoteRequestState.of(straddleCall, straddlePut, firstStrangleCall, secondStrangleCall, firstStranglePut, secondStranglePut);
        }
    }

    private final QuoteService quoteService;
    private final RunLoop runLoop;

    @Inject
    public ExpectedMoveRangeCalculator(QuoteService quoteService, RunLoop runLoop) {
        this.quoteService = quoteService;
        this.runLoop = runLoop;
    }

    @Override
    public WrappedRequestState<QuotePriceRange> calculateRange(final UnderlyingQuote underlyingQuote, final OptionExpiration optionExpiration) {
        // Returned at once, and completed later from inside the nested listeners as either an
        // error or a loaded range.
        final WrappedRequestState<QuotePriceRange> requestState = new WrappedRequestState<QuotePriceRange>();
        underlyingQuote.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState underlyingQuoteRs) {
                // Copies the underlying quote's error into the result so that callers see the same
                // failure.
                if (underlyingQuoteRs.isError()) {
                    requestState.syncWithAnotherRequest(underlyingQuote);
                    return ;
                }

                // Runs only after the underlying quote has completed, because buildContext chooses
                // the middle strike from the underlying's getMidOrLast.
                final Context context = buildContext(underlyingQuote, optionExpiration);

                // A null context means no usable middle strike index, and an invalid one means at
                // least one strangle leg lies beyond the strike list; neither case requests any
                // further quotes.
                if (null == context || !context.isValid()) {
                    requestState.setError(true);
                    return ;
                }

                final RequestState allQuotesReady = context.allQuotesReady();
                allQuotesReady.addCompleteListener(new RequestState.CompleteListener() {
                    @Override
                    public void onComplete(RequestState rs) {
                        if (rs.isError()) {
                            requestState.syncWithAnotherRequest(allQuotesReady);
                            return ;
                        }

                        // Runs only after every option quote has loaded, so getLastOrMid reflects
                        // loaded data.
                        // The range is handed over on the run loop, where its listeners expect it.
                        final QuotePriceRange range = calculateRange(context);
                        runLoop.next(() -> requestState.setLoaded(range));
                    }
                });
            }
        });

        return requestState;
    }

    /**
     * Centers the band on the underlying's getLastOrMid and clamps the low end at zero. Example:
     * an underlying at 100 with a move of 4.1 gives 95.9 to 104.1, and an underlying at 3 with the
     * same move gives 0 to 7.1.
     */
    public QuotePriceRange calculateRange(Context context) {
        double expectedMove = context.getExpectedMove();
        double underlyingLast = context.underlyingQuote.getLastOrMid();
        double low = Math.max(0, underlyingLast - expectedMove);
        double high = underlyingLast + expectedMove;
        return new QuotePriceRange(low, high, context.underlyingQuote.getSecurity(), PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS);
    }

    /**
     * Picks the strike index closest to the underlying's mid and fetches the straddle at that
     * strike. It then fetches puts two and one positions below it and calls one and two positions
     * above it.
     */
    private Context buildContext(UnderlyingQuote underlyingQuote, OptionExpiration optionExpiration) {
        Context context = new Context(underlyingQuote);
        int midStrikeIndex = optionExpiration.indexStrikeClosestTo(underlyingQuote.getMidOrLast());
        OptionStrikes strikes = optionExpiration.getStrikes();

        // Any index outside the strike list returns null, which calculateRange treats as an error.
        if (midStrikeIndex < 0 || midStrikeIndex >= strikes.size()) {
            return null;
        }

        OptionStrike midStrike = strikes.get(midStrikeIndex);
        context.straddleCall = quoteService.getOptionQuote(midStrike.getCallSecurity());
        context.straddlePut = quoteService.getOptionQuote(midStrike.getPutSecurity());

        context.firstStranglePut = putAtOffset(strikes, midStrikeIndex, -1);
        context.secondStranglePut = putAtOffset(strikes, midStrikeIndex, -2);

        context.firstStrangleCall = callAtOffset(strikes, midStrikeIndex, 1);
        context.secondStrangleCall = callAtOffset(strikes, midStrikeIndex, 2);

        return context;
    }

    /**
     * Checks only the lower bound, because it is called only with negative offsets. It returns
     * null when the index would fall before the first strike.
     */
    private OptionQuote putAtOffset(OptionStrikes strikes, int midStrikeIndex, int offset) {
        int nextStrike = midStrikeIndex + offset;
        if (nextStrike < 0) {
            return null;
        }
        OptionStrike optionStrike = strikes.get(nextStrike);
        return quoteService.getOptionQuote(optionStrike.getPutSecurity());
    }

    /**
     * Checks only the upper bound, because it is called only with positive offsets. It returns
     * null when the index would pass the last strike.
     */
    private OptionQuote callAtOffset(OptionStrikes strikes, int midStrikeIndex, int offset) {
        int nextStrike = midStrikeIndex + offset;
        if (nextStrike >= strikes.size()) {
            return null;
        }
        OptionStrike optionStrike = strikes.get(nextStrike);
        return quoteService.getOptionQuote(optionStrike.getCallSecurity());
    }
}
