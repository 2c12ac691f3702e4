/*
 * Shows a live quote for a security as a two-part pill with net change and last price text.
 * Setting the security asks the QuoteService for a quote and stores it in the quote property. A
 * listener on that property moves the direction observer from the old quote to the new one and
 * points both texts and the position helper at the new quote. The position helper's flags recolour
 * the background and add or remove the folded-corner and working-triangle marks, and
 * layoutChildren places every child by hand.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.quote.model.QuotePositionHelper;
import com.cylania.desktop.control.securitypill.shape.FoldedCornerShape;
import com.cylania.desktop.control.securitypill.shape.QuotePillBackgroundShape;
import com.cylania.desktop.control.securitypill.shape.WorkingTriangleShape;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.javafx.boule.control.BouleText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;
import javafx.scene.shape.Path;

@SuppressWarnings("unchecked")
public class QuotePillView extends Region {
    public static final String QUOTE_PILL = "quote-pill";

    /**
     * Writable only from this class and subclasses; callers get the read-only view from
     * quoteProperty(). In the shown code it is set only by handleSecurityChange.
     */
    protected final ReadOnlyObjectWrapper<Quote> quote = new ReadOnlyObjectWrapper<>(this, "quote");
    protected final BouleText<Quote> lastPriceText;

    private final ObjectProperty<Security> securityProperty = new SimpleObjectProperty<>(this, "security");
    private final QuoteService quoteService;
    private final FoldedCornerShape foldedCornerShape = new FoldedCornerShape();
    private final WorkingTriangleShape workingTriangleShape = new WorkingTriangleShape();
    private final QuotePillBackgroundShape backgroundShape = new QuotePillBackgroundShape();
    /**
     * Works out from the current quote whether there is a position or a working order, using the
     * trading config's shared managers; its two boolean properties drive the background and the
     * overlay shapes.
     */
    private final QuotePositionHelper positionHelper = new QuotePositionHelper(DesktopApp.TRADING_CONFIG.getUnderlyingPositionEntriesMapManager(), DesktopApp.TRADING_CONFIG.getUnderlyingWorkingOrderStatusesManager());
    private final BouleText<Quote> netChangeText;
    /**
     * Held in a field so the observer stays referenced for the life of the view, while quotes are
     * only given the WeakObserver wrapper below.
     */
    private final Observer changeDirectionChangedObserver = t -> changeDirectionChanged();
    private final WeakObserver<ChangeEvent> weakChangeDirectionObserver = new WeakObserver<>(changeDirectionChangedObserver);

    public QuotePillView() {
        this(DesktopApp.TRADING_CONFIG.getQuoteService());
    }

    public QuotePillView(QuoteService quoteService) {
        this.quoteService = quoteService;
        this.getStyleClass().add(QUOTE_PILL);

        // These listeners fire only on changes, so the initial null security and false flags do
        // not trigger them.
        securityProperty.addListener((observable, oldValue, newValue) -> handleSecurityChange(observable, oldValue, newValue));
        positionHelper.hasPositionProperty().addListener((observable, oldValue, newValue) -> handleHasPositionChanged(observable, oldValue, newValue));
        positionHelper.hasWorkingOrderProperty().addListener((observable, oldValue, newValue) -> handleHasWorkingOrderChanged(observable, oldValue, newValue));

        netChangeText = new BouleText<>(QuoteField.NET_CHANGE);
        netChangeText.getStyleClass().add("quote-pill-net-change");

        lastPriceText = new BouleText<>(QuoteField.LAST_PRICE);
        lastPriceText.getStyleClass().add("quote-pill-last-price");

        // The background tracks the pill's size and position flag through bindings, so it needs no
        // updates elsewhere.
        backgroundShape.heightProperty().bind(heightProperty());
        backgroundShape.widthProperty().bind(widthProperty());
        backgroundShape.hasPositionProperty().bind(positionHelper.hasPositionProperty());

        Path left = backgroundShape.getLeftPath();
        Path right = backgroundShape.getRightPath();
        // Right is added before left, and both texts are added last, so the texts are painted over
        // the background paths.
        this.getChildren().addAll(NodeUtil.unmanage(right, left, netChangeText, lastPriceText));

        foldedCornerShape.parentHeightProperty().bind(heightProperty());
        workingTriangleShape.parentHeightProperty().bind(heightProperty());

        // Runs on each quote replacement, including to or from null, keeping observers, text
        // sources and the position helper on the same quote.
        quote.addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
            // The old quote is detached first so no direction changes from it reach this view
            // after the switch.
            if (null != oldValue) removeQuoteObservers(oldValue);

            netChangeText.setSource(newValue);
            lastPriceText.setSource(newValue);
            positionHelper.setQuote(getQuote());

            if (null != newValue) addQuoteObservers(newValue);
            // Called even when the new quote is null, so the direction style resets to SAME
            // instead of keeping the old quote's state.
            changeDirectionChanged();
        });
    }

    protected void addQuoteObservers(Quote quote) {
        quote.addObserver(Quote.Property.changeDirection, weakChangeDirectionObserver);
    }

    /**
     * Besides dropping the observer, this releases the service subscription for the quote this
     * view is leaving.
     */
    protected void removeQuoteObservers(Quote quote) {
        quoteService.unsubscribeQuote(quote);
        quote.removeObserver(Quote.Property.changeDirection, weakChangeDirectionObserver);
    }

    @Override
    protected void layoutChildren() {
        double width = getWidth();
        // The left part takes 45% and the right the rest; for a width of 200 that gives 90 and
        // 110.
        double leftWidth = width * .45;
        double rightWidth = width - leftWidth;
        double height = getHeight();

        backgroundShape.getLeftPath().resizeRelocate(0, 0, leftWidth, height);
        backgroundShape.getRightPath().resizeRelocate(leftWidth, 0, rightWidth, height);

        double netChangeHeight = netChangeText.prefHeight(-1);
        // Net change wraps 5 pixels inside the left part (85 for a 200-wide pill) and is centred
        // vertically using its preferred height.
        double netWrappingWidth = leftWidth - 5;
        netChangeText.setWrappingWidth(netWrappingWidth);
        netChangeText.resizeRelocate(0, (height - netChangeHeight) / 2, netWrappingWidth, height);

        layoutLastPriceText();
    }

    protected void layoutLastPriceText() {
        double height = getHeight();
        // Last price spans the full width less 5, starting at x 0; with height 30 and a preferred
        // height of 14 it sits at y 8.
        double width = getWidth() - 5;
        double lastPriceHeight = lastPriceText.prefHeight(-1);
        lastPriceText.setWrappingWidth(width);
        lastPriceText.resizeRelocate(0, (height - lastPriceHeight) / 2, width, height);
    }

    /**
     * A null security clears the quote; otherwise the service supplies the quote, and the quote
     * listener does the rest.
     */
    protected void handleSecurityChange(ObservableValue<? extends Security> observable, Security oldValue, Security security) {
        if (null == security) {
            quote.set(null);
        } else {
            quote.set(quoteService.getQuote(security));
        }
    }

    protected void handleHasPositionChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        // The contains check stops the path being added twice when the flag is true.
        if (newValue && !this.getChildren().contains(foldedCornerShape.getPath())) {
            this.getChildren().add(foldedCornerShape.getPath());
        } else {
            this.getChildren().remove(foldedCornerShape.getPath());
        }
        requestLayout();
    }

    protected void handleHasWorkingOrderChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        if (newValue && !this.getChildren().contains(workingTriangleShape.getPath())) {
            this.getChildren().add(workingTriangleShape.getPath());
        } else {
            this.getChildren().remove(workingTriangleShape.getPath());
        }
        requestLayout();
    }

    /**
     * With no quote the direction is shown as SAME; otherwise it follows the quote's current
     * change direction.
     */
    protected void changeDirectionChanged() {
        Quote quote = getQuote();
        if (null == quote) {
            NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
        } else {
            NumericDirectionHelper.updateDirection(this, getQuote().getChangeDirection());
        }
    }

    public Quote getQuote() {
        return quote.getValue();
    }

    public ReadOnlyObjectProperty<Quote> quoteProperty() {
        return quote.getReadOnlyProperty();
    }

    public Security getSecurity() {
        return securityProperty.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return securityProperty;
    }
}
