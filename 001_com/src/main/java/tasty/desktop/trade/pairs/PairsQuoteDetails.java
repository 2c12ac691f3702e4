/*
 * Lays out a fixed-height panel of quote and position details for one side of a pairs trade. Two
 * input properties drive it: the quote feeds the description label, the quote pill and the IV rank
 * and IV index values, while the position helper feeds delta net, share quantity and the quantity
 * title's unit text, all through bindings made once in the constructor. layoutChildren stacks a
 * full-width description, a pair of column titles, the pill, then two rows of half-width value
 * cells, and computePrefHeight adds up the same fixed heights.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.BouleBinding;
import tasty.desktop.boule.BouleLabel;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class PairsQuoteDetails extends Region {
    /**
     * Style class for the panel itself; the two pill styles mark value labels in the left and
     * right column respectively.
     */
    public static final String CSS_CLASS = "pairs-trading-quote-details";
    public static final String PILL_RIGHT_STYLE = "pairs-trading-quote-details-pill-right";
    public static final String PILL_LEFT_STYLE = "pairs-trading-quote-details-pill-left";

    /**
     * The two inputs; setting either one updates every child bound to it without further calls.
     */
    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    private final ObjectProperty<UnderlyingPositionOrderViewHelper> positionOrderHelper = new SimpleObjectProperty<>(this, "positionOrderHelper");

    private final FxBouleAdapter<Quote, Label> descriptionRender = FxBoule.label(UiQuote.DESCRIPTION);

    private final Label netChangeTitle = NodeUtil.addStyleClass(new Label("Net Change"), "vertical-labeled-label");
    private final Label lastTitle = NodeUtil.addStyleClass(new Label("Last"), "vertical-labeled-label", "pairs-trading-right-align");
    private final QuotePillView quotePillView;

    private final BouleLabel<UnderlyingPositionOrderViewHelper> deltaNet = NodeUtil.addStyleClass(new BouleLabel<>(UnderlyingPositionOrderViewHelper.Property.deltaNetText, UnderlyingPositionOrderViewHelper::getDeltaNetText), "numeric-value", PILL_LEFT_STYLE);
    private final SimpleVerticalLabeled deltaNetTitle = new SimpleVerticalLabeled("Delta Net", deltaNet);

    private final BouleLabel<UnderlyingPositionOrderViewHelper> positionQuantity = NodeUtil.addStyleClass(new BouleLabel<>(UnderlyingPositionOrderViewHelper.Property.quantityText, UnderlyingPositionOrderViewHelper::getQuantityText), "numeric-value", PILL_RIGHT_STYLE);
    /**
     * Right-column titles get the same right-align class as the Last title, so they line up under
     * it.
     */
    private final SimpleVerticalLabeled positionQuantityTitle = NodeUtil.build(new SimpleVerticalLabeled("Shares", positionQuantity), lbl -> NodeUtil.addStyleClass(lbl.getLabel(), "pairs-trading-right-align"));

    private final FxBouleAdapter<Quote, Label> ivRank = FxBoule.labelNumeric(NodeUtil.addStyleClass(new Label(), PILL_LEFT_STYLE), UiUnderlyingQuote.IV_RANK);
    private final SimpleVerticalLabeled ivRankTitle = new SimpleVerticalLabeled("IV Rank", ivRank.getNode());
    private final FxBouleAdapter<Quote, Label> ivIndex = FxBoule.labelNumeric(NodeUtil.addStyleClass(new Label(), PILL_RIGHT_STYLE), UiUnderlyingQuote.IV_INDEX);
    private final SimpleVerticalLabeled ivIndexTitle = NodeUtil.build(new SimpleVerticalLabeled("IV Index", ivIndex.getNode()), lbl -> NodeUtil.addStyleClass(lbl.getLabel(), "pairs-trading-right-align"));

    @Inject
    public PairsQuoteDetails(Provider<QuotePillView> quotePillViewProvider) {
        // The pill is taken from the provider once, at construction, and kept in a final field for
        // this panel's lifetime.
        this.quotePillView = quotePillViewProvider.get();

        descriptionRender.sourceProperty().bind(quote);
        NodeUtil.addStyleClass(descriptionRender.getNode(), "vertical-labeled-label", "pairs-trading-quote-details-description");

        quotePillView.quoteProperty().bind(quote);

        deltaNet.sourceProperty().bind(positionOrderHelper);
        positionQuantity.sourceProperty().bind(positionOrderHelper);
        // The title text of the shares cell is bound to the helper's unit description, so it
        // changes with the helper instead of staying fixed.
        positionQuantityTitle.textProperty().bind(BouleBinding.string(UnderlyingPositionOrderViewHelper.Property.unitDescription, UnderlyingPositionOrderViewHelper::getUnitDescription, positionOrderHelper));

        ivRank.sourceProperty().bind(quote);
        ivIndex.sourceProperty().bind(quote);

        // This list sets paint order only; positions come from layoutChildren.
        getChildren().setAll(descriptionRender.getNode(),
                netChangeTitle,
                lastTitle,
                quotePillView,
                deltaNetTitle,
                positionQuantityTitle,
                ivRankTitle,
                ivIndexTitle);
        getStyleClass().add(CSS_CLASS);
    }

    /**
     * Width is ignored and the height is fixed: 20 + 18 + 28 + 3 + 45 + 3 + 45 = 162 plus top and
     * bottom insets, so any change to row sizes in layoutChildren must be matched here.
     */
    @Override
    protected double computePrefHeight(double width) {
        Insets insets = getInsets();
        // The sum runs down the stacked rows, using the same fixed heights and gaps as
        // layoutChildren (20, 18, 28).
        double height = insets.getTop() + 20D/*description-height*/ + 18D/*titleHeight*/ + 28D/*pillHeight*/ + 3D + PILL_HEIGHT + 3D + PILL_HEIGHT + insets.getBottom();
        return height;
    }

    /**
     * Height of each of the two lower rows of value cells.
     */
    public static final double PILL_HEIGHT = 45D;

    @Override
    protected void layoutChildren() {
        final InsetsHelper ins = InsetsHelper.create(this);
        // Two equal columns: with contentWidth 300 each cell is 150 wide and the right column
        // starts 150 past contentX.
        final double halfWidth = ins.contentWidth / 2;
        final double leftX = ins.contentX;
        final double rightX = leftX + halfWidth;
        double currY = ins.contentY;

        currY = ins.topToBottom(descriptionRender.getNode(), leftX, currY, ins.contentWidth, 20D);

        final double titleHeight = 18D;
        // In each paired row the left cell is placed with resizeRelocate, which leaves currY
        // alone, and the value returned by the right cell's topToBottom becomes the next row's y;
        // both cells share one height, so the row stays even.
        netChangeTitle.resizeRelocate(leftX, currY, halfWidth, titleHeight);
        currY = ins.topToBottom(lastTitle, rightX, currY, halfWidth, titleHeight);

        final double pillPrefHeight = 28d;
        final double pillVGap = 3D;
        // The pill height is a local 28 that computePrefHeight repeats as a literal, and the
        // 3-pixel gap follows both the pill and the middle row.
        currY = ins.topToBottom(quotePillView, leftX, currY, ins.contentWidth, pillPrefHeight) + pillVGap;
        deltaNetTitle.resizeRelocate(leftX, currY, halfWidth, PILL_HEIGHT);
        currY = ins.topToBottom(positionQuantityTitle, rightX, currY, halfWidth, PILL_HEIGHT) + pillVGap;

        // The last row does not advance currY because nothing is placed below it.
        ivRankTitle.resizeRelocate(leftX, currY, halfWidth, PILL_HEIGHT);
        ivIndexTitle.resizeRelocate(rightX, currY, halfWidth, PILL_HEIGHT);
    }

    public Quote getQuote() {
        return quote.get();
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote.set(quote);
    }

    public UnderlyingPositionOrderViewHelper getPositionOrderHelper() {
        return positionOrderHelper.get();
    }

    public ObjectProperty<UnderlyingPositionOrderViewHelper> positionOrderHelperProperty() {
        return positionOrderHelper;
    }

    public void setPositionOrderHelper(UnderlyingPositionOrderViewHelper positionOrderHelper) {
        this.positionOrderHelper.set(positionOrderHelper);
    }
}
