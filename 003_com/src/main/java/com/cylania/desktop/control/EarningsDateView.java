/*
 * Shows a quote's numeric earnings date as a label followed by the earnings bell, both fed from
 * one underlying-quote property. Layout puts the label at the content's left edge at its preferred
 * width and the bell 5 pixels past it, centred vertically.
 */
package com.cylania.desktop.control;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiStockQuote;

public class EarningsDateView extends Region {

  private final ObjectProperty<Quote> underlyingQuote = new SimpleObjectProperty<>(this, "underlyingQuote");

  private final FxBouleAdapter<Quote, Label> earnings;
  private final Label earningsDate;
  private final EarningsBellIcon earningsBellIcon = new EarningsBellIcon();

  public EarningsDateView() {

    earnings = FxBoule.labelNumeric(NodeUtil.addStyleClass(new Label(), "symbol-detail-plain-value"), UiStockQuote.EARNINGS_DATE_NUMERIC);
    earningsDate = earnings.getNode();
    // With both children bound to the same property, one setUnderlyingQuote call updates the date
    // and the bell together.
    earnings.itemProperty().bind(underlyingQuote);
    earningsBellIcon.quoteProperty().bind(underlyingQuote);
    getChildren().addAll(earningsDate,earningsBellIcon);

  }

  public void setUnderlyingQuote(Quote underlyingQuote) {
    this.underlyingQuote.set(underlyingQuote);
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);

    double pw = this.earningsDate.prefWidth(-1);

    // The bell starts 5 pixels past the position leftToRight returns after placing the label.
    double x = helper.leftToRight(this.earningsDate,pw) + 5;

    LayoutUtil.verticalCenter(this,helper.getContentHeight(),this.earningsBellIcon,x,this.earningsBellIcon.getStrokeWidth());

  }
}
