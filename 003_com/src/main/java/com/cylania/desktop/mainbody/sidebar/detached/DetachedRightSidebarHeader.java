/*
 * Builds the header strip of the detached sidebar window, holding a symbol search field, a page
 * selector, the last price and net change of the selected quote, and a button that puts the
 * sidebar back in the main window. The constructor binds both price fields to the selected-quote
 * property so they follow the current security without further calls. layoutChildren lays the
 * first four nodes out left to right in fixed order and pins the reattach button to the right
 * edge. Price label widths come from the space left after the search field, the gaps and the
 * button are reserved.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.RightSidebarPage;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ReadOnlyProperty;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuoteDirection;

public class DetachedRightSidebarHeader extends Region {
    private static final double MAX_PRICE_WIDTH = 90;

    private final SymbolSearch symbolSearchField;
    private final ChoiceBox<RightSidebarPage> pageSelector;
    /**
     * Quote-driven text nodes; their source stays unset until the constructor binds it, and the
     * labels below wrap their nodes as they are created.
     */
    private final FxBouleAdapter.Direction<Quote, PlainText> last = FxBoule.directionText(UiQuoteDirection.LAST_PRICE);
    private final FxBouleAdapter.Direction<Quote, PlainText> change = FxBoule.directionText(UiQuoteDirection.NET_CHANGE);
    private final SimpleVerticalLabeled lastLabel = NodeUtil.addStyleClass(new SimpleVerticalLabeled("Last", last.getNode()), "main-brokerage-header-quote-label");
    private final SimpleVerticalLabeled changeLabel = NodeUtil.addStyleClass(new SimpleVerticalLabeled("Chg", change.getNode()), "main-brokerage-header-quote-label");
    private final IconButton reattachButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.ARROW_DOWN), "right-sidebar-popout-button");

    @Inject
    public DetachedRightSidebarHeader(RightSidebarController rightSidebarController,
                                      Provider<SymbolSearch> symbolSearchProvider,
                                      SelectedSecurityController selectedSecurityController) {
        symbolSearchField = symbolSearchProvider.get();
        // Reuses the attached header's selector builder, so both headers offer the same pages and
        // drive the same controller.
        pageSelector = AttachedRightSidebarHeader.createPageSelector(rightSidebarController);
        final ReadOnlyProperty<Quote> quoteProperty = selectedSecurityController.selectedQuoteProperty();
        // Binding rather than setting keeps both fields in step with every later change of the
        // selected quote.
        last.sourceProperty().bind(quoteProperty);
        change.sourceProperty().bind(quoteProperty);

        reattachButton.setOnAction(event -> {
            rightSidebarController.reattach();
            // Consumed so the action does not travel on to parent handlers after the sidebar has
            // been reattached.
            event.consume();
        });
        // The order here is the paint order; layoutChildren places each node explicitly, so it
        // does not set screen position.
        getChildren().addAll(symbolSearchField, pageSelector, lastLabel, changeLabel, reattachButton);
        getStyleClass().add("detached-sidebar-header");
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double cellWidth, x = helper.contentX;
        x = helper.leftToRight(symbolSearchField, x, 99) + 5;
        final double reattachButtonPrefWidth = reattachButton.prefWidth(-1);
        // Reserves the two gaps added after the page selector (5) and the last label (10) plus the
        // button width, then splits what remains three ways; if the remaining width were 300, each
        // cell is 100, the selector gets min(180, 100) = 100 and each price label min(90, 100) =
        // 90.
        cellWidth = helper.remainingWidthRight(x + 5 + 10 + reattachButtonPrefWidth) / 3;
        x = helper.leftToRight(pageSelector, x, Math.min(180, cellWidth)) + 5;
        cellWidth = Math.min(MAX_PRICE_WIDTH, cellWidth);
        x = helper.leftToRight(lastLabel, x, cellWidth) + 10;
        helper.leftToRight(changeLabel, x, cellWidth);
        // The button is placed from the right edge, independent of how far the left-to-right run
        // reached.
        x = helper.getRightToLeftStart();
        helper.rightToLeft(reattachButton, x, helper.contentY, reattachButtonPrefWidth, 30);
    }
}
