/*
 * Builds the header row for one option expiration in a strike table. It shows the date, expiration
 * type and extra details, the days to expiration, "Calls" and "Puts" labels around the strike
 * column, implied volatility, expected move, mini indicators and a last-price view. Setting the
 * expirationEntry property drives all of it: its listener refreshes the texts, moves the
 * last-price and implied-volatility observers from the old entry to the new one, and schedules an
 * expected-move calculation. Later last-price changes reach updateExpectedMove only through a
 * throttle, while implied-volatility changes update the text at once. layoutChildren places nodes
 * left to right, anchors the days label to the strike column, and places the IV and expected-move
 * texts right to left.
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
import com.cylania.util.QuotePriceFormatter;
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
import com.cylania.util.NumberUtil;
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

public class BaseProTableExpirationView extends Region {

    public static final PseudoClass EXPANDED = PseudoClass.getPseudoClass("expanded");
    public static final FontIcon EXPANDED_ICON = GlyphHalflingIcon.CHEVRON_UP;
    public static final FontIcon COLLAPSED_ICON = GlyphHalflingIcon.CHEVRON_DOWN;

    static final String CSS_CLASS = "order-entry-table-expiration-header";

    protected final ProTableController proTableController;
    protected final OptionChainTableView optionChainTableView;
    protected final ProTableStrikeColumn strikeColumn;

    /**
     * Starts with the collapsed chevron and is laid out first, at the far left.
     */
    protected final IconView toggleIcon = new IconView(COLLAPSED_ICON);
    protected final Text expirationText = NodeUtil.addStyleClass(new PlainText(), "order-entry-table-expiration-header-expiration-text");
    protected final Text expirationTypeText = new PlainText();
    protected final Text expirationExtraText = new PlainText();
    protected final MiniExpirationIndicatorsView miniExpirationIndicatorsView = new MiniExpirationIndicatorsView();
    protected final Text callsText = new PlainText("Calls");
    protected final Label daysToExpirationText = new Label();
    protected final Text putsText = new PlainText("Puts");

    protected final Text implVolValueText = new PlainText();
    protected final Text expectedMoveValueText = new PlainText();
    /**
     * Only implVolValueText is ever rewritten; the whole flow, including the "IVx: " label, is
     * hidden when no volatility is known.
     */
    protected final TextFlow implVolText = NodeUtil.addStyleClass(new TextFlow(new PlainText("IVx: "), implVolValueText), "text-flow");
    /**
     * Wraps the expected move as " (±value)", so updates only touch the middle node.
     */
    protected final TextFlow expectedMoveText = NodeUtil.addStyleClass(new TextFlow(new PlainText(" (\u00b1"), expectedMoveValueText, new PlainText(")")), "text-flow");

    protected final FuturesLastPriceView lastPriceView = new FuturesLastPriceView();

    /**
     * The strong listener is kept as a field so the weak wrapper, which is registered on the
     * strike column width, keeps firing for as long as this view lives, without the column holding
     * the view alive.
     */
    protected final ChangeListener<Object> requestLayoutListener = (observable, oldValue, newValue) -> requestLayout();
    protected final WeakChangeListener<Object> weakRequestLayoutListener = new WeakChangeListener<>(requestLayoutListener);

    /**
     * Bursts of last-price changes only call schedule, so the throttle runs updateExpectedMove,
     * which issues an asynchronous range request, far less often than quotes tick.
     */
    protected final Throttle expectedMoveUpdater = JavaFxRunLoop.createThrottle(1000, this::updateExpectedMove);
    /**
     * The strong observer is held here because only the weak wrapper is registered on the quote.
     */
    protected final Observer<ChangeEvent> quoteLastObserver = event -> expectedMoveUpdater.schedule();
    protected final WeakObserver<ChangeEvent> weakQuoteLastObserver = new WeakObserver<>(quoteLastObserver);

    /**
     * Implied volatility is not throttled and always reads the current entry rather than the
     * event.
     */
    protected final Observer<ChangeEvent> implVolObserver = event -> updateImplVolText(getExpirationEntry());
    protected final WeakObserver<ChangeEvent> weakImplVolObserver = new WeakObserver<>(implVolObserver);

    public BaseProTableExpirationView(ProTableController proTableController,
                                      OptionChainTableView optionChainTableView,
                                      ProTableStrikeColumn strikeColumn) {
        getStyleClass().add(CSS_CLASS);

        this.proTableController = proTableController;
        this.optionChainTableView = optionChainTableView;
        this.strikeColumn = strikeColumn;

        // Observers are removed from the old entry before anything else, so a replaced entry can
        // no longer push updates into this header.
        expirationEntry.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.getUnderlyingQuote().removeObserver(Quote.Property.last, weakQuoteLastObserver);
                oldValue.getQuoteExpiration().removeObserver(QuoteExpiration.Property.impliedVolatility, weakImplVolObserver);
            }

            if (null == newValue) {
                expirationText.setText(null);
                expirationTypeText.setText(null);
                expirationExtraText.setText(null);
                daysToExpirationText.setText(null);

                // Drops any pending throttled calculation so it does not run after the entry has
                // been cleared.
                expectedMoveUpdater.cancel();
                pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
            } else {
                final OptionExpiration expiration = newValue.getExpiration();
                expirationText.setText(DateFormatter.ABBREV_MONTH_DAY_YEAR.format(expiration.getDate()));
                expirationTypeText.setText(TextBundle.ORDER_ENTRY.getNestedText(expiration.getExpirationType()));
                expirationExtraText.setText(expiration.getExtraDetails());
                daysToExpirationText.setText(SecurityFormatter.daysToExpiration(expiration.getDaysToExpiration()));

                // The first expected move also goes through the throttle instead of being computed
                // inline.
                expectedMoveUpdater.schedule();

                // The highlight flag is read once when the entry is set; later changes to it are
                // not observed here.
                pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, newValue.isHighlighted());

                final Quote underlyingQuote = newValue.getUnderlyingQuote();
                underlyingQuote.addObserver(Quote.Property.last, weakQuoteLastObserver);
                newValue.getQuoteExpiration().addObserver(QuoteExpiration.Property.impliedVolatility, weakImplVolObserver);
            }

            // Runs for both branches; for a null entry it clears the IV value.
            updateImplVolText(newValue);
        });

        expirationTypeText.getStyleClass().add("option-expiration-type-indicator");
        expirationExtraText.getStyleClass().add("option-expiration-extra-details");
        callsText.getStyleClass().add("order-entry-table-expiration-header-calls");
        daysToExpirationText.getStyleClass().add("order-entry-table-expiration-header-days-to-exp");

        // The days label and the Calls/Puts labels are positioned from the strike column, so a
        // width change must trigger a new layout.
        strikeColumn.widthProperty().addListener(weakRequestLayoutListener);

        getChildren().addAll(toggleIcon, expirationText, expirationTypeText, expirationExtraText,
                             callsText, daysToExpirationText, putsText, implVolText, expectedMoveText,
                             miniExpirationIndicatorsView, lastPriceView);
    }

    /**
     * Clears the value when there is no entry or no table. Percent.NaN marks a missing volatility
     * and hides the whole IVx flow; the early-return path clears the value but leaves visibility
     * as it was.
     */
    public void updateImplVolText(ProTableExpirationEntry expirationEntry) {

        if (null == expirationEntry || null == optionChainTableView) {
            implVolValueText.setText(null);
            return;
        }

        final QuoteExpiration expiration = expirationEntry.getQuoteExpiration();
        final Percent value = expiration.getImpliedVolatility();

        if (!Percent.NaN.equals(value)) {

            implVolValueText.setText(NumberFormatUtil.percentWithFraction(value));

            implVolText.setVisible(true);
        } else {
            implVolValueText.setText(null);

            implVolText.setVisible(false);
        }
    }

    /**
     * Asks the controller's expected-move calculator for the price range of the underlying up to
     * this expiration and shows half its width. For example, a range width of 10.0 shows 5.0,
     * formatted as a normal price, inside " (±…)". A null result or a width that is not real shows
     * "--". The request completes asynchronously, so this method only registers a completion
     * listener.
     */
    public void updateExpectedMove() {

        final ProTableExpirationEntry expirationEntry = getExpirationEntry();

        if (null == expirationEntry || null == optionChainTableView) {
            expectedMoveValueText.setText(null);
            return;
        }

        final UnderlyingQuote underlyingQuote = expirationEntry.getUnderlyingQuote();

        if (null == underlyingQuote) {
            expectedMoveValueText.setText(null);
            return;
        }

        final ExpectedMoveRangeCalculator expectedMoveRangeCalculator = proTableController.getQuotePriceRangeState().getExpectedMoveRangeCalculator();
        final WrappedRequestState<QuotePriceRange> requestState = expectedMoveRangeCalculator.calculateRange(underlyingQuote, expirationEntry.getExpiration());
        requestState.addCompleteListener(state -> {
            // A result that arrives after the entry has changed is ignored.
            if (expirationEntry != getExpirationEntry()) {
                return;
            }
            QuotePriceRange result = requestState.getValue();

            if (null != result && NumberUtil.isReal(result.getWidth())) {
                expectedMoveValueText.setText(QuotePriceFormatter.formatNormalPrice(result.getWidth()/2.0));
            }
            else {
                expectedMoveValueText.setText("--");
            }
        });
    }


    // expirationEntry
    private final ObjectProperty<ProTableExpirationEntry> expirationEntry =
            new SimpleObjectProperty<>(this, "expirationEntry");
    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry.get();
    }
    /**
     * The property and setter are protected, so only subclasses and this package can switch the
     * entry that drives the header.
     */
    protected ObjectProperty<ProTableExpirationEntry> expirationEntryProperty() {
        return expirationEntry;
    }
    protected void setExpirationEntry(ProTableExpirationEntry expirationEntry) {
        this.expirationEntry.set(expirationEntry);
    }


    /**
     * Left side: icon 5 past the content start, then the date in a fixed 105-wide slot plus a 5
     * gap, then type and extra details. The type text is not measured; x moves 18 past it only
     * when it has text, otherwise the extra details take its place. Mini indicators sit at a fixed
     * x of 195 and width 60, whatever the left side used.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        final double height = helper.contentHeight;

        double x = helper.contentX + 5;
        x = helper.leftToRight(toggleIcon,
                x,
                helper.calcCenterY(toggleIcon),
                height);

        x = helper.leftToRight(expirationText,
                x,
                helper.calcCenterY(expirationText),
                105) + 5;


        expirationTypeText.autosize();
        double y = (height -expirationTypeText.getLayoutBounds().getHeight()) / 2.0;
        expirationTypeText.relocate(x, y);

        if (StringUtil.isPresent(expirationTypeText.getText())) {
            x += 18;
        }

        expirationExtraText.autosize();
        y = (height -expirationExtraText.getLayoutBounds().getHeight()) / 2.0;
        expirationExtraText.relocate(x, y);


        miniExpirationIndicatorsView.resizeRelocate(195,
                0,
                60,
                height);

        // The days label spans exactly the strike column's x and width, so it stays over that
        // column when the table resizes.
        double daysToWidth = strikeColumn.getWidth();
        double daysToX = strikeColumn.getLayoutX();

        daysToExpirationText.resizeRelocate(daysToX,
                helper.contentY,
                daysToWidth,
                height);

        // Calls ends 5 before the column and Puts starts 5 after it. With the column at x 400,
        // width 80 and Calls 30 wide, Calls is at 365 and Puts at 485.
        callsText.relocate(daysToX - callsText.prefWidth(-1) - 5,
                helper.calcCenterY(callsText));

        putsText.relocate(daysToX + daysToWidth + 5,
                          helper.calcCenterY(putsText));

        // The last-price view sits 60 past the right edge of Puts, with a fixed 120 by 20 box at y
        // 1.
        lastPriceView.resizeRelocate(putsText.getLayoutX() + putsText.getLayoutBounds().getWidth() + 60,
                                     1,
                                     120,
                                     20);

        // Right side: the expected move is placed first against the right edge minus 5, and the x
        // that rightToLeft returns puts implied volatility directly to its left.
        double xx = helper.getRightToLeftStart() - 5;

        expectedMoveText.autosize();
        Bounds bounds = expectedMoveText.getLayoutBounds();
        double expectedW = bounds.getWidth();
        y = helper.calcCenterY( bounds.getHeight());
        xx = helper.rightToLeft(expectedMoveText,
                xx,
                y,
                expectedW);

        implVolText.autosize();
        bounds = implVolText.getLayoutBounds();
        double implVolW = bounds.getWidth();
        y = helper.calcCenterY(bounds.getHeight());

        helper.rightToLeft(implVolText,
                xx,
                y,
                implVolW);
    }
}
