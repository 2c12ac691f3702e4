/*
 * Draws the header row for one option expiration in the pro table. The expiration date, type and
 * extra details sit on the left, days to expiration is centered over the strike column between
 * Calls and Puts labels, and a futures last price, implied volatility and expected move follow.
 * Setting expirationEntry fills the texts and moves the quote observers from the old entry to the
 * new one. Implied-volatility changes refresh the IVx text directly, while last-price changes only
 * schedule the throttled expected-move calculation, whose asynchronous result is shown only if the
 * entry has not changed meanwhile. layoutChildren places every child by hand, aligned to the
 * strike column's current position and width.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.WrappedRequestState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.css.PseudoClass;
import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import com.cylania.util.Percent;
import com.cylania.util.StringUtil;
import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.Throttle;
import tasty.ui.orderentry.table.ProTableExpirationEntry;

public class BaseProTableExpirationView extends Region
{
    public static final PseudoClass EXPANDED = PseudoClass.getPseudoClass("expanded");

    public static final FontIcon EXPANDED_ICON = GlyphHalflingIcon.CHEVRON_UP;
    public static final FontIcon COLLAPSED_ICON = GlyphHalflingIcon.CHEVRON_DOWN;
    /**
     * Smallest horizontal slot reserved for a non-empty expiration type, so short type labels
     * still line up across headers.
     */
    static final int MIN_EXP_TYPE_WIDTH = 15;
    static final String CSS_CLASS = "order-entry-table-expiration-header";

    protected final ProTableController proTableController;
    protected final OptionChainTableView optionChainTableView;
    protected final ProTableStrikeColumn strikeColumn;

    protected final IconView toggleIcon = new IconView(COLLAPSED_ICON);
    protected final Text expirationText = NodeUtil.addStyleClass(new PlainText(),
            "order-entry-table-expiration-header-expiration-text");
    protected final Text expirationTypeText = new PlainText();
    protected final Text expirationExtraText = new PlainText();
    protected final MiniExpirationIndicatorsView miniExpirationIndicatorsView = new MiniExpirationIndicatorsView();

    protected final Text callsText = new PlainText("Calls");
    protected final Label daysToExpirationText = new Label();
    protected final Text putsText = new PlainText("Puts");

    protected final Text implVolValueText = new PlainText();
    protected final Text expectedMoveValueText = new PlainText();
    /**
     * The value Text nodes sit inside fixed prefix and suffix flows, so updates only touch
     * implVolValueText and expectedMoveValueText. The expected move reads as " (±value)".
     */
    protected final TextFlow implVolText = NodeUtil.addStyleClass(new TextFlow(new PlainText("IVx: "),
            implVolValueText), "text-flow");
    protected final TextFlow expectedMoveText = NodeUtil.addStyleClass(
            new TextFlow(new PlainText(" (\u00b1"), expectedMoveValueText, new PlainText(")")),
            "text-flow");

    protected final FuturesLastPriceView lastPriceView = new FuturesLastPriceView();

    /**
     * The weak wrapper is what gets registered on the strike column. This field holds the strong
     * reference that keeps the lambda reachable while the view lives, since a WeakChangeListener
     * alone would let it be collected.
     */
    protected final ChangeListener<Object> requestLayoutListener = (observable, oldValue, newValue) -> requestLayout();
    protected final WeakChangeListener<Object> weakRequestLayoutListener = new WeakChangeListener<>(
            requestLayoutListener);
    /**
     * Last-price ticks call schedule rather than updateExpectedMove, so a burst of ticks goes
     * through the throttle instead of sending one request per tick.
     */
    protected final Throttle expectedMoveUpdater = JavaFxRunLoop.createThrottle(1000L,
            this::updateExpectedMove);
    /**
     * Strong references to the observers are kept in fields beside their weak wrappers, following
     * the same pattern as the change listener. The quote and the quote expiration are only given
     * the weak ones.
     */
    protected final Observer<ChangeEvent> quoteLastObserver = event ->
    {
        expectedMoveUpdater.schedule();
    };
    protected final WeakObserver<ChangeEvent> weakQuoteLastObserver = new WeakObserver<>(
            quoteLastObserver);
    protected final Observer<ChangeEvent> implVolObserver = event ->
    {
        updateImplVolText(getExpirationEntry());
    };
    protected final WeakObserver<ChangeEvent> weakImplVolObserver = new WeakObserver<>(implVolObserver);

    /**
     * Setting this property is the way content is bound to an entry, and the listener in the
     * constructor does all the rewiring.
     */
    private final ObjectProperty<ProTableExpirationEntry> expirationEntry = new SimpleObjectProperty<>(
            this, "expirationEntry");

    public BaseProTableExpirationView(final ProTableController proTableController,
            final OptionChainTableView optionChainTableView, final ProTableStrikeColumn strikeColumn)
    {
        getStyleClass().add(CSS_CLASS);

        this.proTableController = proTableController;
        this.optionChainTableView = optionChainTableView;
        this.strikeColumn = strikeColumn;

        expirationEntry.addListener((ChangeListener<ProTableExpirationEntry>) (observable, oldValue, newValue) ->
        {
            // Detaches from the previous entry first, using the same getters and property keys
            // used when attaching, so a reused header stops reacting to the old quote.
            if (null != oldValue)
            {
                oldValue.getUnderlyingQuote().removeObserver(Quote.Property.last, weakQuoteLastObserver);
                oldValue.getQuoteExpiration()
                        .removeObserver(QuoteExpiration.Property.impliedVolatility, weakImplVolObserver);
            }
            // With no entry, the texts are cleared, any pending expected-move run is cancelled and
            // the highlight is dropped.
            if (null == newValue)
            {
                expirationText.setText(null);
                expirationTypeText.setText(null);
                expirationExtraText.setText(null);
                daysToExpirationText.setText(null);

                expectedMoveUpdater.cancel();

                pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
            } else
            {
                final OptionExpiration expiration = newValue.getExpiration();
                expirationText.setText(DateFormatter.ABBREV_MONTH_DAY_YEAR.format(expiration.getDate()));
                expirationTypeText.setText(TextBundle.ORDER_ENTRY.getNestedText(expiration.getExpirationType()));
                expirationExtraText.setText(expiration.getExtraDetails());
                daysToExpirationText.setText(SecurityFormatter.daysToExpiration(expiration));

                // Computes the expected move once for the new entry without waiting for a price
                // tick.
                expectedMoveUpdater.schedule();

                pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, newValue.isHighlighted());
                final Quote underlyingQuote = newValue.getUnderlyingQuote();
                underlyingQuote.addObserver(Quote.Property.last, weakQuoteLastObserver);

                newValue.getQuoteExpiration()
                        .addObserver(QuoteExpiration.Property.impliedVolatility, weakImplVolObserver);
            }
            // Runs in both branches. With null, it clears the IVx value.
            updateImplVolText(newValue);
        });

        expirationTypeText.getStyleClass().add("option-expiration-type-indicator");
        expirationExtraText.getStyleClass().add("option-expiration-extra-details");
        callsText.getStyleClass().add("order-entry-table-expiration-header-calls");
        daysToExpirationText.getStyleClass().add("order-entry-table-expiration-header-days-to-exp");

        // Days to expiration and the Calls and Puts labels are positioned from the strike column's
        // width, so a width change must trigger a new layout.
        strikeColumn.widthProperty().addListener(weakRequestLayoutListener);

        getChildren().addAll(toggleIcon, expirationText, expirationTypeText, expirationExtraText, callsText,
                daysToExpirationText, putsText, implVolText, expectedMoveText, miniExpirationIndicatorsView,
                lastPriceView);
    }

    /**
     * Public so callers can refresh the IVx text. The check on optionChainTableView also clears
     * the value when the view was built without a table.
     */
    public void updateImplVolText(final ProTableExpirationEntry expirationEntry)
    {
        if (null == expirationEntry || null == optionChainTableView)
        {
            implVolValueText.setText(null);
            return;
        }

        final QuoteExpiration expiration = expirationEntry.getQuoteExpiration();
        final Percent value = expiration.getImpliedVolatility();
        // Percent.NaN marks a missing volatility. In that case the whole "IVx:" flow is hidden
        // instead of showing an empty label, but it stays in the children list, so layoutChildren
        // still places it.
        if (!Percent.NaN.equals(value))
        {
            implVolValueText.setText(NumberFormatUtil.percentWithFraction(value));
            implVolText.setVisible(true);
        } else
        {
            implVolValueText.setText(null);
            implVolText.setVisible(false);
        }
    }

    /**
     * Requests an expected-move range for the current entry's underlying quote and expiration from
     * the calculator held by the controller's QuotePriceRangeState. The answer arrives through a
     * complete listener, so the text keeps its previous value until then.
     */
    public void updateExpectedMove()
    {
        final ProTableExpirationEntry expirationEntry = getExpirationEntry();
        if (null == expirationEntry || null == optionChainTableView)
        {
            expectedMoveValueText.setText(null);
            return;
        }
        final UnderlyingQuote underlyingQuote = expirationEntry.getUnderlyingQuote();
        if (null == underlyingQuote)
        {
            expectedMoveValueText.setText(null);
            return;
        }

        final ExpectedMoveRangeCalculator expectedMoveRangeCalculator = proTableController
                .getQuotePriceRangeState().getExpectedMoveRangeCalculator();
        final WrappedRequestState<QuotePriceRange> requestState = expectedMoveRangeCalculator
                .calculateRange(underlyingQuote, expirationEntry.getExpiration());
        // A result from an earlier request can still arrive after the entry changes; it is ignored
        // then.
        requestState.addCompleteListener(state ->
        {
            if (expirationEntry != getExpirationEntry())
            {
                return;
            }
            // formatPlusOrMinusWidth renders the range, which the surrounding flow shows after
            // "±".
            final QuotePriceRange result = requestState.getValue();
            expectedMoveValueText.setText(QuotePriceRange.formatPlusOrMinusWidth(result));
        });
    }

    public ProTableExpirationEntry getExpirationEntry()
    {
        return expirationEntry.get();
    }

    protected ObjectProperty<ProTableExpirationEntry> expirationEntryProperty()
    {
        return expirationEntry;
    }

    protected void setExpirationEntry(final ProTableExpirationEntry expirationEntry)
    {
        this.expirationEntry.set(expirationEntry);
    }

    @Override
    protected void layoutChildren()
    {
        final InsetsHelper helper = InsetsHelper.create(this);
        final double height = helper.contentHeight;
        // The left side is laid out left to right from 5 px inside the content area, and each step
        // returns the next free x.
        double leftX = helper.contentX + 5;

        leftX = helper.leftToRight(toggleIcon, leftX, helper.calcCenterY(toggleIcon), height);
        // The expiration date gets a fixed 105 px slot plus a 5 px gap, so type texts begin at the
        // same x in every header.
        leftX = helper.leftToRight(expirationText, leftX, helper.calcCenterY(expirationText), 105) + 5;

        expirationTypeText.autosize();
        final double expTextY = (height - expirationTypeText.getLayoutBounds()
                .getHeight()) / 2;
        expirationTypeText.relocate(leftX, expTextY);
        // An empty type text still advances 18 px, which equals MIN_EXP_TYPE_WIDTH plus the 3 px
        // gap. For example, a 9 px type advances max(9, 15) + 3 = 18 and a 40 px type advances 43,
        // so short and missing types line up.
        if (StringUtil.isPresent(expirationTypeText.getText()))
        {
            leftX += Math.max(expirationTypeText.getLayoutBounds()
                    .getWidth(), MIN_EXP_TYPE_WIDTH) + 3;
        } else
        {
            leftX += 18;
        }

        expirationExtraText.autosize();
        final double expExTextY = (height - expirationExtraText.getLayoutBounds()
                .getHeight()) / 2;
        expirationExtraText.relocate(leftX, expExTextY);
        if (StringUtil.isPresent(expirationExtraText.getText()))
        {
            leftX += expirationExtraText.getLayoutBounds()
                    .getWidth() + 3;
        }

        // The mini indicators get a fixed 60 px wide, full-height box starting 3 px past the
        // current left position.
        miniExpirationIndicatorsView.resizeRelocate(leftX + 3, 0, 60, height);

        // The center block follows the strike column: days to expiration fills exactly its x and
        // width, Calls ends 5 px left of it and Puts starts 5 px right of it. For example, a
        // column at x 300 with width 80 puts the days text at 300 to 380, Puts at 385, and a 30 px
        // Calls label at 265.
        final double strikeColumnWidth = strikeColumn.getWidth();
        final double daysToExpirationX = strikeColumn.getLayoutX();
        daysToExpirationText.resizeRelocate(daysToExpirationX, helper.contentY, strikeColumnWidth, height);

        callsText.relocate(daysToExpirationX - callsText.prefWidth(-1) - 5, helper.calcCenterY(callsText));
        putsText.relocate(daysToExpirationX + strikeColumnWidth + 5, helper.calcCenterY(putsText));

        // Fixed 120 by 20 box, 60 px past the end of the Puts label and 1 px from the top.
        lastPriceView.resizeRelocate(
                putsText.getLayoutX() + putsText.getLayoutBounds()
                        .getWidth() + 60, 1, 120, 20);

        // The right side is laid out right to left from 5 px inside the right edge. The expected
        // move goes first, then IVx to its left, using the x returned by rightToLeft.
        double rightX = helper.getRightToLeftStart() - 5;
        expectedMoveText.autosize();
        final Bounds expBounds = expectedMoveText.getLayoutBounds();
        final double expWidth = expBounds.getWidth();
        final double expHeight = expBounds.getHeight();
        rightX = helper.rightToLeft(expectedMoveText, rightX, helper.calcCenterY(expHeight), expWidth);

        implVolText.autosize();
        final Bounds implVolBounds = implVolText.getLayoutBounds();
        final double implVolTextWidth = implVolBounds.getWidth();
        final double implVolTextHeight = implVolBounds.getHeight();
        helper.rightToLeft(implVolText, rightX, helper.calcCenterY(implVolTextHeight), implVolTextWidth);
    }
}
