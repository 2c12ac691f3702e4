/*
 * Draws the header row for one option expiration in the option chain table: the date, expiration
 * type and extra details, the mini indicators, Calls and Puts labels on either side of the strike
 * column with days to expiration inside it, and a volatility figure with an expected move at the
 * right edge. Every text binding and the EnumPseudo expiration-type pseudo-class derive from the
 * expirationEntry property. The volatility text is recomputed through a throttle that is scheduled
 * when the entry is set or when the underlying quote's last price changes. The quote being watched
 * follows the order entry controller's underlyingQuote property. layoutChildren places each child
 * by hand and takes the x position and width of the strike-related labels from the strike column.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Throttle;
import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.WrappedRequestState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Contains global options, including:
 * - expiration general info (expiration text, type, extra details)
 * - call/put labels positioned at the strike column (assumes horizontal alignment)
 * - "days to expiration" text positioned horizontally at the strike column
 * - expiration IV text
 */
public class BaseProTableExpirationView extends Region {
    /**
     * Exposed as public constants; this class itself never sets the pseudo-class and never changes
     * toggleIcon from COLLAPSED_ICON.
     */
    public static final PseudoClass EXPANDED = PseudoClass.getPseudoClass("expanded");
    public static final Icon EXPANDED_ICON = GlyphHalflingIcon.CHEVRON_UP;
    public static final Icon COLLAPSED_ICON = GlyphHalflingIcon.CHEVRON_DOWN;
    private static final String CSS_CLASS = "order-entry-table-expiration-header";

    protected final ProTableController proTableController;
    protected final OptionChainTableView optionChainTableView;
    protected final ProTableStrikeColumn strikeColumn;

    protected final IconView toggleIcon = new IconView(COLLAPSED_ICON);
    protected final Text expirationText = NodeUtil.addStyleClass(new PlainText(), "order-entry-table-expiration-header-expiration-text");
    protected final Text expirationTypeText = new PlainText();
    protected final Text expirationExtraText = new PlainText();
    protected final MiniExpirationIndicatorsView miniExpirationIndicatorsView = new MiniExpirationIndicatorsView();
    protected final Text callsText = new PlainText("Calls");
    protected final Label daysToExpirationText = new Label();
    protected final Text putsText = new PlainText("Puts");
    protected final Text implVolValueText = new PlainText();
    protected final Text expectedMoveText = new PlainText();
    /**
     * Only implVolValueText and expectedMoveText change inside this flow, and updateImplVolText
     * writes both; the other fragments are fixed.
     */
    protected final TextFlow implVolText = new TextFlow(
            new PlainText("IVx: "),
            implVolValueText,
            new PlainText(" (\u00B1"),
            expectedMoveText,
            new PlainText(")"));

    /**
     * The strong listener is kept in a field so the WeakChangeListener wrapping it lives as long
     * as this view, while the strike column holds only a weak reference to it.
     */
    protected final ChangeListener<Object> requestLayoutListener = (observable, oldValue, newValue) -> requestLayout();
    protected final WeakChangeListener<Object> weakRequestLayoutListener = new WeakChangeListener<>(requestLayoutListener);
    /**
     * Coalesces volatility refreshes, so each last-price tick only schedules this throttle instead
     * of running updateImplVolText directly.
     */
    protected final Throttle implVolTextUpdater = JavaFxRunLoop.createThrottle(1000L, this::updateImplVolText);
    /**
     * Held in a field so the WeakObserver wrapping it keeps a live target; the event argument is
     * ignored.
     */
    protected final Observer<ChangeEvent> quoteLastObserver = event -> implVolTextUpdater.schedule();
    protected final WeakObserver<ChangeEvent> weakQuoteLastObserver = new WeakObserver<>(quoteLastObserver);
    protected final ChangeListener<UnderlyingQuote> handleUnderlyingQuoteChanged;
    protected final WeakChangeListener<UnderlyingQuote> weakHandleUnderlyingQuoteChanged;

    private final ObjectProperty<ProTableExpirationEntry> expirationEntry;

    public BaseProTableExpirationView(ProTableController proTableController, OptionChainTableView optionChainTableView, ProTableStrikeColumn strikeColumn) {
        getStyleClass().add(CSS_CLASS);

        // Moves the last-price observer from the old underlying quote to the new one and cancels
        // any pending refresh. Switching quotes schedules nothing by itself, so the text updates
        // on the new quote's next last-price change or on the next entry change.
        handleUnderlyingQuoteChanged = (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.last, weakQuoteLastObserver);
                implVolTextUpdater.cancel();
            }
            if (null != newValue)
                newValue.addObserver(Quote.Property.last, weakQuoteLastObserver);
        };
        weakHandleUnderlyingQuoteChanged = new WeakChangeListener<>(handleUnderlyingQuoteChanged);
        expirationEntry = new SimpleObjectProperty<>(this, "expirationEntry");

        this.proTableController = proTableController;
        this.optionChainTableView = optionChainTableView;
        this.strikeColumn = strikeColumn;

        // Each of these bindings maps a null entry to null text, so clearing the entry blanks the
        // label; for a non-null entry the expiration is dereferenced without a null check.
        expirationText.textProperty().bind(BindingUtil.createObjectBinding(expirationEntry, entry -> {
            if (null == entry)
                return null;
            final OptionExpiration expiration = entry.getExpiration();
            return DateFormatter.formatAbbrevMonthDayYear(expiration.getDate());
        }));
        // Expiration type label
        expirationTypeText.getStyleClass().add("option-expiration-type-indicator");
        expirationTypeText.textProperty().bind(BindingUtil.createObjectBinding(expirationEntry, entry -> {
            if (null == entry)
                return null;
            final OptionExpiration expiration = entry.getExpiration();
            return TextBundle.ORDER_ENTRY.getNestedText(expiration.getExpirationType());
        }));
        // Extra details
        expirationExtraText.getStyleClass().add("option-expiration-extra-details");
        expirationExtraText.textProperty().bind(BindingUtil.createObjectBinding(expirationEntry, entry -> {
            if (null == entry)
                return null;
            final OptionExpiration expiration = entry.getExpiration();
            return expiration.getExtraDetails();
        }));
        // Expirations header text (call/put/days to exp)
        callsText.getStyleClass().add("order-entry-table-expiration-header-calls");
        daysToExpirationText.getStyleClass().add("order-entry-table-expiration-header-days-to-exp");
        daysToExpirationText.textProperty().bind(BindingUtil.createObjectBinding(expirationEntry, entry -> {
            if (null == entry)
                return null;
            final OptionExpiration expiration = entry.getExpiration();
            return SecurityFormatter.daysToExpiration(expiration.getDaysToExpiration());
        }));

        // A null entry cancels any pending refresh and clears the expiration-type pseudo-classes.
        // A non-null entry schedules a refresh and sets the pseudo-class for its expiration type.
        expirationEntry.addListener((ChangeListener<ProTableExpirationEntry>) (observable, oldValue, newValue) -> {
            if (null == newValue) {
                implVolTextUpdater.cancel();
                EnumPseudo.OPTION_EXPIRATION_TYPE.clearAll(this);
            } else {
                implVolTextUpdater.schedule();
                EnumPseudo.OPTION_EXPIRATION_TYPE.clearAndSet(this, newValue.getExpiration()
                        .getExpirationType());
            }
        });

        // Only the weak wrapper is registered on the controller's property, so that property does
        // not keep this view reachable.
        optionChainTableView.getProTableController().getOrderEntryController().underlyingQuoteProperty()
                .addListener(weakHandleUnderlyingQuoteChanged);
        // The property listener fires only on later changes, so the quote already present at
        // construction is observed here directly.
        final UnderlyingQuote currentUnderlyingQuote = optionChainTableView.getProTableController().getOrderEntryController().getUnderlyingQuote();
        if (null != currentUnderlyingQuote)
            currentUnderlyingQuote.addObserver(Quote.Property.last, weakQuoteLastObserver);
        // Layout depends on the strike column's width, so a width change requests a new layout
        // pass.
        strikeColumn.widthProperty().addListener(weakRequestLayoutListener);

        getChildren().addAll(toggleIcon, expirationText, expirationTypeText, expirationExtraText, miniExpirationIndicatorsView, callsText, daysToExpirationText, putsText, implVolText);
    }

    /**
     * Sets the volatility value synchronously and sets the expected move only when the range
     * request completes. When the entry or the underlying quote is missing, both values are
     * cleared.
     */
    public void updateImplVolText() {
        if (null == getExpirationEntry() || null == optionChainTableView) {
            implVolValueText.setText(null);
            expectedMoveText.setText(null);
            return;
        }

        final UnderlyingQuote underlyingQuote = optionChainTableView.getProTableController().getOrderEntryController().getUnderlyingQuote();
        if (null == underlyingQuote) {
            implVolValueText.setText(null);
            expectedMoveText.setText(null);
            return;
        }

        final OptionExpiration expiration = getExpirationEntry().getExpiration();
        final Percent value = OptionUtil.lookupVolatilityIndex(underlyingQuote, expiration);
        implVolValueText.setText(NumberFormatUtil.percentWithFraction(value));

        final ExpectedMoveRangeCalculator expectedMoveRangeCalculator = proTableController.getQuotePriceRangeState().getExpectedMoveRangeCalculator();

        final WrappedRequestState<QuotePriceRange> requestState = expectedMoveRangeCalculator.calculateRange(underlyingQuote, expiration);
        // The expected move shown is half the range width, so a width of 8.40 displays 4.20. A
        // null result, or a width that NumberUtil.isReal rejects, displays --.
        requestState.addCompleteListener(state -> {
            final QuotePriceRange result = requestState.getValue();
            if (null != result && NumberUtil.isReal(result.getWidth())) {
                expectedMoveText.setText(QuotePriceFormatter.formatNormalPrice(result.getWidth() / 2));
            } else {
                expectedMoveText.setText("--");
            }
        });
    }

    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry.get();
    }

    protected ObjectProperty<ProTableExpirationEntry> expirationEntryProperty() {
        return expirationEntry;
    }

    protected void setExpirationEntry(ProTableExpirationEntry expirationEntry) {
        this.expirationEntry.set(expirationEntry);
    }

    @Override
    protected void layoutChildren() {
        final double height = getHeight();
        final double width = getWidth();

        // Centres the date vertically, so a height of 30 and a preferred text height of 16 give y
        // = 7. The icon is a height-by-height square at x = 5, and the date starts at x = height.
        double y = (height - expirationText.prefHeight(-1)) / 2;
        toggleIcon.resizeRelocate(5, y, height, height);
        expirationText.relocate(height, y);

        // Expire type label
        expirationTypeText.autosize();
        // autosize runs first so the layout bounds used for centring match the current text; the
        // type and extra-details labels sit at fixed x offsets of 150 and 168.
        y = (height - expirationTypeText.getLayoutBounds().getHeight()) / 2;
        double x = 150;
        expirationTypeText.relocate(x, y);

        // Expire extra details
        expirationExtraText.autosize();
        y = (height - expirationExtraText.getLayoutBounds().getHeight()) / 2;
        x = 168;
        expirationExtraText.relocate(x, y);

        // Days to expiration header
        final double columnWidth = strikeColumn.getWidth();
        // The strike column's layoutX is used directly as an x coordinate in this region and is
        // reused below for Calls and Puts; the days label spans the column's width and the full
        // height.
        x = strikeColumn.getLayoutX();
        daysToExpirationText.resizeRelocate(x, 0, columnWidth, height);
        // Mini indicators
        miniExpirationIndicatorsView.resizeRelocate(180, 0, 60, height);

        y = (height - expirationText.prefHeight(-1)) / 2;
        // Calls is right-aligned 5 px before the strike column and Puts starts 5 px after it. For
        // example, a column at x = 400 with width 80 and a Calls preferred width of 30 put Calls
        // at 365 and Puts at 485.
        callsText.relocate(x - callsText.prefWidth(-1) - 5, y);
        putsText.relocate(x + columnWidth + 5, y);

        // Implied volatility
        x = implVolText.prefWidth(-1);
        // Right-aligns the volatility flow 5 px from the edge and reuses the y computed for Calls
        // and Puts; a width of 800 and a preferred width of 120 place it at x = 675.
        implVolText.resize(x, height);
        x = width - x - 5;
        implVolText.relocate(x, y);
    }
}
