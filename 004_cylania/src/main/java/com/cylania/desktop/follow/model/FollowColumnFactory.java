/*
 * Static builders for the columns of the public order table. Each method creates a column with a
 * header and width, then attaches either a value function that turns the row's order into text or
 * a cell factory whose cells render the order. Some also add a style class and an alignment. The
 * image column's cells all share the cache passed in.
 */
package com.cylania.desktop.follow.model;

import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.control.FollowActionCell;
import com.cylania.desktop.follow.control.FollowDescriptionCell;
import com.cylania.desktop.follow.control.FollowPriceCell;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.follow.control.FollowTraderImageCell;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.util.PublicOrderFormatUtil;
import com.cylania.util.QuotePriceFormatter;

/**
 * A holder for static methods only; the private constructor prevents instances.
 */
public final class FollowColumnFactory
{
    private FollowColumnFactory()
    {
        /* nop */
    }

    public static SimpleTableColumn<PublicOrder, PublicOrder> traderImageColumn(
        final TraderImageCache imageCache)
    {
        // Width 30 with no header text, and fixed so the portrait column does not resize.
        final SimpleTableColumn<PublicOrder, PublicOrder> column = new SimpleTableColumn<>(30);
        column.setFixedWidth(true);

        // Every cell this column creates shares one cache, so each trader's portrait is built once
        // per cache rather than once per cell.
        column.setCellFactory(col -> new FollowTraderImageCell(imageCache));

        return column;
    }

    public static SimpleTableColumn<PublicOrder, String> symbolColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Symbol", 60);

        // A null row gives null text here, while origColumn returns an empty string for the same
        // case.
        column.setCellValueFactory(trade ->
            (null == trade)
                ? null
                : trade.getUnderlyingSymbol());

        column
            .getStyleClass()
                .add("symbol-cell");

        return column.alignLeft();
    }

    public static SimpleTableColumn<PublicOrder, String> timeColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Time / Date", 60);

        column.setCellValueFactory(PublicOrderFormatUtil::executedAt);

        return column.alignLeft();
    }

    public static SimpleTableColumn<PublicOrder, String> nowColumn(final FollowController followController)
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Now", 60);

        // No value function is set; what each cell shows comes from FollowQuoteLastTickCell
        // itself.
        column.setCellFactory(col -> new FollowQuoteLastTickCell());

        return column.numeric();
    }

    public static SimpleTableColumn<PublicOrder, String> origColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Orig", 60);

        column.setCellValueFactory(trade -> {
            // A missing row shows as an empty cell rather than reaching the formatter.
            if(null == trade)
            {
                return "";
            }

            // The price is formatted together with the underlying security, not on its own.
            return QuotePriceFormatter.format(
                trade.getUnderlyingPrice(),
                trade.getUnderlyingSecurity());
        });

        return column.alignRight();
    }

    public static SimpleTableColumn<PublicOrder, String> ivRankColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("IVR", 30);

        column.setCellValueFactory(PublicOrderFormatUtil::ivRank);

        column
            .getStyleClass()
                .add("follow-view-table-ivr-cell");

        return column;
    }

    public static SimpleTableColumn<PublicOrder, PublicOrder> descriptionColumn()
    {
        final SimpleTableColumn<PublicOrder, PublicOrder> column =
            new SimpleTableColumn<>("Description", 120);

        column.setCellFactory(col -> new FollowDescriptionCell());

        return column.alignLeft();
    }

    public static SimpleTableColumn<PublicOrder, String> diagramColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Diagram", 120);

        // XXX Add cell factory for diagram once implemented
        column.setCellValueFactory(meta -> "");

        // Every row shows empty text in this column, since the value function ignores the order.
        return column.alignLeft();
    }

    public static SimpleTableColumn<PublicOrder, PublicOrder> actionColumn()
    {
        final SimpleTableColumn<PublicOrder, PublicOrder> column =
            new SimpleTableColumn<>("Action", 60);

        column.setCellFactory(col -> new FollowActionCell());

        return column.alignLeft();
    }

    public static SimpleTableColumn<PublicOrder, String> playColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Play", 60);

        column.setCellValueFactory(trade -> {
            // The checks run in order, so an order flagged both as an earnings play and a scalp
            // shows "Earnings", and a hedge label appears only when neither earlier flag is set.
            if(trade.isEarningsPlay())
            {
                return "Earnings";
            }
            else if(trade.isScalpTrade())
            {
                return "Scalp";
            }
            else if(trade.isHedge())
            {
                return "Hedge";
            }

            return "";
        });

        column
            .getStyleClass()
                .add("follow-view-table-play-cell");

        return column.alignLeft();
    }

    public static SimpleTableColumn<PublicOrder, String> priceColumn()
    {
        final SimpleTableColumn<PublicOrder, String> column =
            new SimpleTableColumn<>("Price", 60);

        column.setCellFactory(col -> new FollowPriceCell());

        return column.alignRight();
    }
}
