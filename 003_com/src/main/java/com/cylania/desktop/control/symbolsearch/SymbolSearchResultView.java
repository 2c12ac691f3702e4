/*
 * Renders one symbol search result as a row: a company logo or asset-type icon, the symbol above
 * its description, a trading-halted indicator, and read-only badges on the right for asset class,
 * options and liquidity pool. Calling setItem fires the property listener, which runs
 * reloadGraphic. That method fetches the quote, fills the labels and badges, starts the logo load
 * and rebuilds the child list. layoutChildren then places the left column and the right-hand
 * badges, and gives the description whatever width lies between them. It therefore relies on
 * reloadGraphic having already decided which badges are children.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.model.SymbolSearchResult;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.tw.refinitiv.RefinitivResearchService;

import java.util.List;

import javafx.application.HostServices;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.SymbolSearchManager;

public class SymbolSearchResultView extends Region {

    private final RefinitivResearchService researchService;
    private final QuoteService quoteService;

    private final Label symbolLabel = new Label();
    private final Label descriptionLabel = new Label();
    private final TextField equityTextField = new TextField();
    private final TextField optionTextField = new TextField();
    private final TextField liquidityTextField = new TextField();
    private final ImageView imageView = new ImageView();
    private final IconView iconView = new IconView();
    private final TradingHaltedIndicator tradingHaltedIndicator;

    // graphic value properties
    private ObjectProperty<SymbolSearchResult> item;

    /**
     * Width of the liquidity-pool badge, replacing the 85 px default that initializeTextField
     * gives every badge.
     */
    private static final double LIQUIDITY_WIDTH = 135.0;

    public SymbolSearchResultView(RefinitivResearchService researchService,
                                  HostServices hostServices,
                                  QuoteService quoteService) {
        this.researchService = researchService;
        this.quoteService = quoteService;
        this.tradingHaltedIndicator = new TradingHaltedIndicator(hostServices);
        item = new SimpleObjectProperty<>();
        item.addListener((observable, oldValue, newValue) -> {
            reloadGraphic();
        });

        initializeTextField(equityTextField);
        initializeTextField(optionTextField);
        initializeTextField(liquidityTextField);

        optionTextField.setText("OPTIONS");
        liquidityTextField.setText("LIQUIDITY POOL");
        liquidityTextField.setPrefWidth(LIQUIDITY_WIDTH);

        descriptionLabel.getStyleClass().add("symbol-search-result-description-label");
        // Long descriptions end in an ellipsis because layoutChildren limits the label to the gap
        // between the left column and the badges.
        descriptionLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        symbolLabel.getStyleClass().add("symbol-search-result-symbol-label");
        iconView.getStyleClass().add("symbol-search-result-icon-view");
        iconView.setVisible(false);
        imageView.setFitWidth(32);
        imageView.setFitHeight(32);
        imageView.setPreserveRatio(true);
    }

    /**
     * The item must be non-null, because the listener passes straight into reloadGraphic, which
     * dereferences it at once.
     */
    public void setItem(SymbolSearchResult item) {
        this.item.setValue(item);
    }
    public SymbolSearchResult getItem() { return item.getValue(); }

    private void reloadGraphic() {
        SymbolSearchResult item = getItem();

        Quote quote = quoteService.getQuote(item.getSecurity());
        tradingHaltedIndicator.setQuote(quote);

        // The checks run in this order, so a result flagged both ETF and liquidity shows ETF.
        // Liquidity results read FUTURES, and unflagged results show their asset type in upper
        // case; for example, a type printing as equity becomes EQUITY.
        if (item.isEtf()) {
            equityTextField.setText("ETF");
        } else if (item.isLiquidity()) {
            equityTextField.setText("FUTURES");
        } else if (item.isCurrencyPair()) {
            equityTextField.setText("FOREX");
        } else {
            equityTextField.setText(item.getAssetType().toString().toUpperCase());
        }
        descriptionLabel.setText(item.getDescription());
        symbolLabel.setText(item.getSymbol());
        reloadImageView(item);
        iconView.setIcon(SymbolSearchManager.getAssetTypeIcon(item));

        // setAll removes the badges an earlier item added. The conditional badges are then
        // appended under the same conditions that layoutRightSide uses to place them.
        getChildren().setAll(descriptionLabel, symbolLabel, imageView, iconView, equityTextField, tradingHaltedIndicator);

        if (item.isLiquidity()) {
            getChildren().addAll(optionTextField, liquidityTextField);
        } else if (getItem().hasOptions()) {
            getChildren().add(optionTextField);
        }
    }

    private void reloadImageView(SymbolSearchResult item) {
        String url = researchService.getCompanyLogoUrl(item.getSecurity());
        // The true flag loads the logo in the background, so a failed load shows up later through
        // exceptionProperty rather than as an exception here.
        Image image = new Image(url, true);
        // Each reload starts with the logo visible and the icon hidden, which resets any fallback
        // left by the previous item.
        imageView.setVisible(true);
        iconView.setVisible(false);
        // fall back to the asset type icon when the logo fails to load
        image.exceptionProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                imageView.setVisible(false);
                iconView.setVisible(true);
            }
        });
        imageView.setImage(image);
    }

    private void initializeTextField(TextField textField) {
        textField.setEditable(false);
        textField.setFocusTraversable(false);
        textField.setMouseTransparent(false);
        textField.setAlignment(Pos.CENTER);
        textField.setBorder(null);
        textField.setPrefWidth(85.0);
        textField.getStyleClass().add("symbol-search-result-text-field");
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        InsetsHelper helper = InsetsHelper.create(this);
        List<Double> left = layoutLeftSide(helper);
        double right = layoutRightSide(helper);
        // The description starts where the left column ends and stretches to the leftmost badge;
        // for example, a left x of 52 and a right edge of 380 give a width of 328.
        descriptionLabel.resizeRelocate(left.get(0), left.get(1), right - left.get(0), descriptionLabel.getHeight());
    }

    private List<Double> layoutLeftSide(InsetsHelper helper) {
        double x = helper.contentX;
        double y = helper.contentY;

        helper.leftToRight(imageView, x + 3, helper.calcCenterY(imageView), imageView.getFitWidth());
        // Logo and icon share one slot, so only one of them is ever visible. x moves 10 px past
        // that slot to start the text column, and y moves below the symbol label, where the
        // description goes.
        x = helper.leftToRight(iconView, x, imageView.getFitWidth()) + 10;
        y = helper.topToBottom(symbolLabel, x, y, symbolLabel.getHeight());

        final double haltedWidth = tradingHaltedIndicator.prefWidth(-1);
        // The indicator is placed one indicator-width to the right of the text column start, 2 px
        // below the content top, at its preferred size.
        tradingHaltedIndicator.resizeRelocate(x + haltedWidth, helper.contentY + 2, haltedWidth, tradingHaltedIndicator.prefHeight(-1));

        return List.of(x, y);
    }

    private double layoutRightSide(InsetsHelper helper) {
        double x = helper.getRightToLeftStart();
        SymbolSearchResult item = getItem();
        // Badges are stacked from the right edge leftward: the options badge, then the asset-class
        // badge, then the liquidity badge. The returned x is the left edge of the last badge
        // placed.
        if (item.hasOptions() || item.isLiquidity()) {
            x = helper.rightToLeft(optionTextField, x, optionTextField.getWidth());
        }
        x = helper.rightToLeft(equityTextField, x, equityTextField.getWidth());

        if (item.isLiquidity()) {
            x = helper.rightToLeft(liquidityTextField, x, liquidityTextField.getWidth());
        }

        return x;
    }
}
