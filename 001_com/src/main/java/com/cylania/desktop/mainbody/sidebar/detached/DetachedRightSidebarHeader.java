/*
 * Builds the header bar of the detached right sidebar: a symbol search field, last-price and
 * net-change readouts for the selected security, and a button that puts the sidebar back. The
 * constructor binds both readouts to the selected quote. layoutChildren then places the four
 * children by hand in one row, with the button pinned to the right edge.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ReadOnlyProperty;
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
    private static final double MAX_PRICE_WIDTH = 90.0;

    private final SymbolSearch symbolSearchField;
    /**
     * Each adapter renders one direction of a Quote as text, and getNode supplies the PlainText
     * that the labels below wrap.
     */
    private final FxBouleAdapter.Direction<Quote, PlainText> last = FxBoule.directionText(UiQuoteDirection.LAST_PRICE);
    private final FxBouleAdapter.Direction<Quote, PlainText> change = FxBoule.directionText(UiQuoteDirection.NET_CHANGE);

    private final SimpleVerticalLabeled lastLabel = NodeUtil.addStyleClass(
            new SimpleVerticalLabeled("Last", last.getNode()),
            "main-brokerage-header-quote-label");
    private final SimpleVerticalLabeled changeLabel = NodeUtil.addStyleClass(
            new SimpleVerticalLabeled("Chg", change.getNode()),
            "main-brokerage-header-quote-label");

    private final IconButton reattachButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.ARROW_DOWN),
            "right-sidebar-popout-button");

    @Inject
    public DetachedRightSidebarHeader(RightSidebarController rightSidebarController,
                                      final Provider<SymbolSearch> symbolSearchProvider,
                                      SelectedSecurityController selectedSecurityController) {
        this.symbolSearchField = symbolSearchProvider.get();
       // Both readouts share one quote source, so a change of selected security updates last and
       // change together.
       final ReadOnlyProperty<Quote> quoteProperty = selectedSecurityController.selectedQuoteProperty();
       last.sourceProperty().bind(quoteProperty);
       change.sourceProperty().bind(quoteProperty);

        reattachButton.setOnAction(event -> {
            rightSidebarController.reattach();
            event.consume();
        });

        getChildren().addAll(symbolSearchField, lastLabel, changeLabel,
                reattachButton);
        getStyleClass().add("detached-sidebar-header");
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.contentX;
        // The search field gets a fixed 99 px slot, and the returned x plus a 5 px gap is where
        // the quote labels start.
        x = helper.leftToRight(symbolSearchField, x, 99.0) + 5.0;

        double extraWidth = reattachButton.prefWidth(-1.0);
        // Each price label gets a third of the width left after reserving 15 px of gaps and the
        // button's preferred width; e.g. 300 px left gives 100, which the cap below trims to 90,
        // while 150 px left gives 50.
        double fieldWidth = helper.remainingWidthRight(x + 5.0 + 10.0 + extraWidth) / 3;
        double maxWidth = Math.min(MAX_PRICE_WIDTH, fieldWidth);

        x = helper.leftToRight(lastLabel, x, maxWidth);

        x = x+10.0;
        // The returned position is dropped because x is reset to the right edge for the button
        // next.
        helper.leftToRight(changeLabel, x, maxWidth);

        x = helper.getRightToLeftStart();
        helper.rightToLeft(reattachButton, x, helper.contentY, extraWidth, 30.0);
    }
}
