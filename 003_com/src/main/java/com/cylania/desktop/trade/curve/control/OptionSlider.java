/*
 * Draggable slider for one option leg on the curve, showing contract and expiration descriptions,
 * a bid/ask quote, an in-the-money label and an expired badge, placed horizontally by the leg's
 * strike. The order entry leg property drives all of it. A listener passes the leg to the quote
 * adapter, bindings feed the two description adapters, and the security-derived strike,
 * in-the-money text and expiry helper follow from it. The renderer lifecycle is setUpRenderer,
 * then updateItem for each leg, then tearDownRenderer. Drag callbacks are forwarded to the current
 * CurveOptionSlider item, and layout stacks the parts top-down for buys and reverses them for any
 * other action.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.desktop.trade.BidAskText;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.OptionExpirationPositionable;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.SecurityToQuoteAdapter;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.boule.UiOrderEntryLeg;
import tasty.ui.orderentry.curve.CurveLegSlider;
import tasty.ui.orderentry.curve.CurveOptionSlider;

public class OptionSlider extends DraggableSlider
        implements OptionExpirationPositionable, CellRenderer<CurveOptionSlider> {

    /**
     * Set on this node while the leg adapter reports a closing leg, so stylesheets can target
     * closing legs with :closing.
     */
    public static final PseudoClass CLOSING = PseudoClass.getPseudoClass("closing");


    private final OrderEntryLegToQuoteAdapter legToQuoteAdapter;
    /**
     * Follows the quote of legToQuoteAdapter, which in turn follows the current order entry leg;
     * it is bound into bidAskText.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLegToQuoteAdapter, Quote> quote =
            new ReadOnlyPropertyAdapter<>(this, "quote", SecurityToQuoteAdapter.Property.quote,
                    SecurityToQuoteAdapter::getQuote);

    private final DoubleProperty strikePrice = new SimpleDoubleProperty(this, "strikePrice");
    /**
     * Kept in a field because it is registered only through a WeakChangeListener; without this
     * strong reference the listener could be collected and quote updates would stop.
     */
    private final ChangeListener<OrderEntryLeg> orderEntryLegChangeListener;

    private final PseudoUtil.Bindable closingPseudoBinding;

    private CurveOptionSlider optionLeg;

    /**
     * Fills contractText from the leg's contract description whenever the leg source changes;
     * expirationAdapter does the same for the expiration description.
     */
    private final FxBouleAdapter<OrderEntryLeg, Text> contractAdapter =
            FxBoule.text(
                    NodeUtil.addStyleClass(new PlainText(), "order-entry-curve-slider-text"),
                    UiOrderEntryLeg.CONTRACT_DESCRIPTION);
    private final Text contractText = contractAdapter.getNode();
    private final FxBouleAdapter<OrderEntryLeg, Text> expirationAdapter =
            FxBoule.text(
                    NodeUtil.addStyleClass(new PlainText(), "order-entry-curve-slider-text"),
                    UiOrderEntryLeg.EXPIRATION_DESCRIPTION);
    private final Text expirationText = expirationAdapter.getNode();

    private final BidAskText bidAskText = NodeUtil.addStyleClass(new BidAskText(),
            "order-entry-curve-slider-text");
    private final InTheMoneyText inTheMoneyText;
    private final Node expiredBadge = SecurityPillView.createExpiredBadge();
    private final CurveAnalysisOptionExpiredHelper expiredHelper;

    /**
     * Mirrors the visible flag of the current CurveOptionSlider; updateItem sets its target and
     * tearDownRenderer clears it.
     */
    private final ReadOnlyPropertyAdapter<CurveOptionSlider, Boolean> sliderVisible =
            new ReadOnlyPropertyAdapter<>(this, CurveLegSlider.Property.visible, CurveLegSlider::isVisible);

    @AssistedInject
    public OptionSlider(@Assisted CurveVirtualFlow curveVirtualFlow,
                        CurveController curveController,
                        QuoteService quoteService) {
        super(curveVirtualFlow, curveController);

        this.legToQuoteAdapter = new OrderEntryLegToQuoteAdapter(quoteService);
        // The quote property is pointed at the adapter once here; later quote changes come from
        // swapping the leg inside legToQuoteAdapter, not from retargeting.
        this.quote.setTargetBoule(legToQuoteAdapter);

        inTheMoneyText = NodeUtil.addStyleClass(new InTheMoneyText(curveController), "order-entry-curve-slider-in-the-money");
        this.strikePrice.bind(BindingUtil.createObjectBinding(securityProperty(), Security::getStrikePrice));
        this.orderEntryLegChangeListener = (observable, oldValue, newValue) -> legToQuoteAdapter.setOrderEntryLeg(newValue);
        this.orderEntryLegProperty().addListener(new WeakChangeListener<>(this.orderEntryLegChangeListener));
        this.visibleProperty().bind(sliderVisible);

        this.closingPseudoBinding = PseudoUtil.bindable(this, CLOSING);
        closingPseudoBinding.bind(getOrderEntryLegAdapter().isCloseProperty());

        this.contractAdapter.sourceProperty().bind(orderEntryLegProperty());
        this.expirationAdapter.sourceProperty().bind(orderEntryLegProperty());
        // Wrapping at the slider's own width keeps long descriptions and quotes inside the slider
        // instead of widening it.
        this.contractText.wrappingWidthProperty().bind(widthProperty());
        this.expirationText.wrappingWidthProperty().bind(widthProperty());
        this.bidAskText.wrappingWidthProperty().bind(widthProperty());
        this.bidAskText.quoteProperty().bind(quote);
        this.bidAskText.positionTypeProperty().bind(positionTypeProperty());
        this.inTheMoneyText.securityProperty().bind(securityProperty());
        // analysisManager is inherited from the superclass; the helper's expired flag decides
        // whether the badge is visible.
        expiredHelper = new CurveAnalysisOptionExpiredHelper(analysisManager.getAnalysisState(), JavaFxRunLoop.INSTANCE);
        this.expiredHelper.securityProperty().bind(securityProperty());
        this.expiredBadge.visibleProperty().bind(expiredHelper.isExpiredProperty());

        // Child order sets paint order, so later children draw over earlier ones where they
        // overlap.
        getChildren().addAll(contractText, expirationText, expiredBadge, bidAskText, inTheMoneyText);
    }

    @Override
    protected boolean isDraggable() {
        return optionLeg.isDraggable();
    }

    @Override
    protected void handleDragStart(MouseEvent event) {
        // A drag that starts while no item is rendered is ignored.
        if (null == optionLeg) {
            return;
        }
        this.optionLeg.onDragStart();
    }

    @Override
    protected void handleDragEnd(MouseEvent event) {
        this.optionLeg.onDragEnd();
    }

    @Override
    protected void handleDragging(MouseEvent event) {
        // The drag context's horizontal offset for this event is passed unchanged to the item's
        // onDragging.
        double offsetX = dragContext.calcOffsetX(event);
        this.optionLeg.onDragging(offsetX);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return strikePrice;
    }


    /**
     * For a buy, the 30 px header bar sits at the top and the texts start 5 px below it. With
     * textHeight 14, the contract text is at y 35, the expiration text at 49 and bid/ask at 63,
     * and the in-the-money label sits 12 px above the bottom. For any other action, the
     * in-the-money label is at y 15, then contract at 29, expiration at 43 and bid/ask at 57, with
     * the header bar pinned to the bottom.
     */
    @Override
    protected void layoutChildren() {
        double height = getHeight();
        double width = getWidth();
        double headerBarHeight = 30d;
        double textHeight = contractText.prefHeight(-1);
        inTheMoneyText.autosize();
        double inTheMoneyTextX = (width - inTheMoneyText.getLayoutBounds().getWidth()) / 2;
        double inTheMoneyHeight = inTheMoneyText.getLayoutBounds().getHeight();
        expiredBadge.autosize();
        // The badge and the in-the-money label are both centred horizontally, each using its own
        // autosized width.
        double expiredBadgeX = (width - expiredBadge.getLayoutBounds().getWidth()) / 2;

        if (Action.BUY == currentAction) {
            double y = 0;
            headerBar.relocate(0, y);
            y += headerBarHeight + 5;
            contractText.relocate(0, y);
            y += textHeight;
            expirationText.relocate(0, y);
            // The badge sits half a text line below the top of the expiration text.
            expiredBadge.relocate(expiredBadgeX, y + textHeight / 2);
            y += textHeight;
            bidAskText.relocate(0, y);
            inTheMoneyText.relocate(inTheMoneyTextX, height - inTheMoneyHeight - 12);
        } else {
            double y = 15;

            inTheMoneyText.relocate(inTheMoneyTextX, y);
            y += textHeight;
            contractText.relocate(0, y);
            y += textHeight;
            expirationText.relocate(0, y);
            expiredBadge.relocate(expiredBadgeX, y + textHeight / 2);
            y += textHeight;
            bidAskText.relocate(0, y);
            headerBar.relocate(0, height - headerBarHeight);
        }

        headerBar.resize(width, headerBarHeight);
        contractText.resize(width, textHeight);
        expirationText.resize(width, textHeight);
        bidAskText.resize(width, textHeight);
    }

    public void setUpRenderer() {
        this.curveVirtualFlow.setUpPricePositionable(this);
        this.curveVirtualFlow.setUpOptionExpirationPositionable(this);
    }

    @Override
    public CurveOptionSlider getItem() {
        return optionLeg;
    }

    /**
     * Renders one leg. The item drives dragging and visibility, and its option leg becomes the
     * order entry leg, which updates the quote, texts and strike through the bindings set in the
     * constructor.
     */
    @Override
    public void updateItem(int index, CurveOptionSlider optionLeg) {
        this.optionLeg = optionLeg;
        this.sliderVisible.setTargetBoule(optionLeg);
        setOrderEntryLeg(optionLeg.getOptionLeg());
    }

    /**
     * Detaches from the current leg and the flow. It unbinds visibility and strike, clears both
     * ends of the quote chain, and removes this node from the flow's price and expiration
     * positioning.
     */
    public void tearDownRenderer() {
        this.optionLeg = null;
        setOrderEntryLeg(null);
        this.visibleProperty().unbind();
        this.strikePrice.unbind();
        this.quote.setTargetBoule(null);
        this.legToQuoteAdapter.setOrderEntryLeg(null);
        this.curveVirtualFlow.tearDownPricePositionable(this);
        this.curveVirtualFlow.tearDownOptionExpirationPositionable(this);
        orderEntryLegProperty().removeListener(orderEntryLegChangeListener);
        sliderVisible.setTargetBoule(null);
    }

    /**
     * Lets the injector supply CurveController and QuoteService while callers pass only the
     * virtual flow.
     */
    @AssistedFactory
	public interface Factory {
		OptionSlider create(CurveVirtualFlow curveVirtualFlow);
	}
}
