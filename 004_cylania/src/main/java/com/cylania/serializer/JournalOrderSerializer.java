/*
 * Writes a JournalOrder into a JSON object under snake_case keys. Scalar fields are put directly,
 * enums are written as their constant names, and optional dates, enums and ids are skipped when
 * null. Legs and pricing snapshots become nested arrays of objects, and the first leg's underlying
 * security is passed to each snapshot so CostFormatUtil can format its prices. The public static
 * helpers for doubles and percents write nothing for values they reject.
 */
package com.cylania.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.JournalOrder;
import com.cylania.model.JournalOrderLeg;
import com.cylania.model.JournalOrderPricingSnapshot;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;
import com.cylania.util.StringUtil;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JournalOrderSerializer implements JsonObjectSerializer<JournalOrder> {
  /**
   * Shared instance for callers outside injection; the class holds no state, so this instance and
   * injected ones behave alike.
   */
  public static final JournalOrderSerializer INSTANCE = new JournalOrderSerializer();

  @Inject
  public JournalOrderSerializer() {
  }

  @Override
  public void serialize(JournalOrder target, JsonObjectBuilder builder) {
    builder.put("account_id", target.getAccountCdi());
    // Only enum fields, ids and dates are guarded for null; price, strategy, brokerage, source,
    // order_xml and error are passed to put even when null.
    if (null != target.getExpiration()) {
      builder.put("expiration", target.getExpiration().name());
    }
    serializeDate(builder, "exp_date", target.getExpDate());
    if (null != target.getOrderType()) {
      builder.put("order_type", target.getOrderType().name());
    }
    builder.put("price", target.getPrice());
    builder.put("strategy", target.getStrategy());
    builder.put("brokerage", target.getBrokerage());
    if (null != target.getTdaOrderId()) {
      builder.put("tda_order_id", target.getTdaOrderId());
    }
    if (null != target.getTwOrderId()) {
      builder.put("tw_order_id", target.getTwOrderId());
    }
    builder.put("source", target.getSource());
    if (null != target.getStatus()) {
      builder.put("status", target.getStatus().name());
    }
    serializeDate(builder, "placed_at", target.getPlacedAt());
    serializeDate(builder, "cancelled_at", target.getCancelledAt());
    serializeDate(builder, "executed_at", target.getExecutedAt());
    serializeDate(builder, "filled_at", target.getFilledAt());
    serializeDate(builder, "rejected_at", target.getRejectedAt());
    List<JournalOrderLeg> legs = target.getLegs();
    // order_legs is left out, not written empty, when ListUtil.isPresent rejects the list; the
    // snapshot array and tag_list follow the same rule.
    if (ListUtil.isPresent(legs)) {
      serializeLegs(legs, builder.createNestedArray("order_legs"));
    }

    // Underlying security of the first leg, used to format snapshot prices
    Security newUnderlying = ListUtil.isPresent(legs) ? legs.get(0).getSecurity().getUnderlyingSecurity() : null;

    List<JournalOrderPricingSnapshot> pricingSnapshots = target.getPricingSnapshots();
    if (ListUtil.isPresent(pricingSnapshots)) {
      serializePricingSnapshots(newUnderlying, pricingSnapshots, builder.createNestedArray("order_pricing_snapshots"));
    }
    List<String> tags = target.getTags();
    if (ListUtil.isPresent(tags)) {
      // For tags x and y, the value is the single string "x, y".
      builder.put("tag_list", StringUtil.join(tags, ", "));
    }
    builder.put("order_xml", target.getOrderXml());
    builder.put("error", target.getBrokerErrorMessage());
  }

  private static void serializeDate(JsonObjectBuilder builder, String key, Date value) {
    if (null != value) {
      builder.put(key, value);
    }
  }

  private static void serializeLegs(List<JournalOrderLeg> legs, JsonArrayBuilder legArray) {
    for (JournalOrderLeg leg : legs) {
      JsonObjectBuilder legBuilder = legArray.addNestedObject();
      serializeLeg(leg, legBuilder);
    }
  }

  /**
   * The leg's security, its underlying and its asset type are dereferenced without checks, so they
   * must be non-null. Expiration, strike and call or put are added only for option legs.
   */
  private static void serializeLeg(JournalOrderLeg leg, JsonObjectBuilder legBuilder) {
    legBuilder.put("quantity", leg.getQuantity());
    Security security = leg.getSecurity();
    legBuilder.put("underlying_symbol", security.getUnderlying().getSymbol());
    legBuilder.put("symbol", security.getSymbol());
    legBuilder.put("asset_type", security.getAssetType().getShortCode());
    if (leg.isOption()) {
      legBuilder.put("expiration_date", security.getExpirationDate());
      legBuilder.put("strike_price", security.getStrikePrice());
      legBuilder.put("call_or_put", security.getCallOrPut().getShortCode());
    }
    Action action = leg.getAction();
    // Without an action, both action and open_close are left out; open_close is the name of the
    // action's position effect.
    if (action != null) {
      legBuilder.put("action", action.name());
      legBuilder.put("open_close", action.getPositionEffect().name());
    }
    serializeDouble(legBuilder, "leg_price", leg.getLegPrice());
  }

  private static void serializePricingSnapshots(
    Security underlying,
    List<JournalOrderPricingSnapshot> snapshots,
    JsonArrayBuilder array) {
    for (JournalOrderPricingSnapshot snapshot : snapshots) {
      JsonObjectBuilder nested = array.addNestedObject();
      serializePricingSnapshot(underlying, snapshot, nested);
    }
  }

  /**
   * Writes the value only when NumberUtil.isReal accepts it; otherwise the key is absent.
   */
  public static void serializeDouble(JsonObjectBuilder builder, String key, double value) {
    if (NumberUtil.isReal(value)) {
      builder.put(key, value);
    }
  }

  /**
   * Writes the percent's getPercent value; a null percent leaves the key absent.
   */
  public static void serializePercent(JsonObjectBuilder builder,  String key, Percent percent) {
    if (null != percent) {
      builder.put(key, percent.getPercent());
    }
  }

  /**
   * leg0_price through leg3_price and days_to_expiration are always written, while order_price and
   * extrinsic_value are written only when non-null. Prices go through CostFormatUtil.generic with
   * the first leg's underlying, which is null when the order has no legs. extrinsic_value is the
   * one price formatted with false as the flag.
   */
  private static void serializePricingSnapshot(
    Security underlying,
    JournalOrderPricingSnapshot snapshot,
    JsonObjectBuilder builder) {
    serializePercent(builder, "probability_of_success", snapshot.getProbabilityOfSuccess());
    if (null != snapshot.getReturnOnCapital()) {
      // Return on capital is written via getDecimal, while probability, volatility and the ranks
      // use getPercent through serializePercent.
      builder.put("return_on_capital", snapshot.getReturnOnCapital().getDecimal());
    }
    builder.put("days_to_expiration", snapshot.getDaysToExpiration());
    serializeDouble(builder, "underlying_price", snapshot.getUnderlyingPrice());
    serializePercent(builder, "implied_volatility", snapshot.getImpliedVolatility());
    builder.put("leg0_price", CostFormatUtil.generic(snapshot.getLeg0Price(), true, underlying));
    builder.put("leg1_price", CostFormatUtil.generic(snapshot.getLeg1Price(), true, underlying));
    builder.put("leg2_price", CostFormatUtil.generic(snapshot.getLeg2Price(), true, underlying));
    builder.put("leg3_price", CostFormatUtil.generic(snapshot.getLeg3Price(), true, underlying));
    serializeDouble(builder, "open_pl", snapshot.getOpenPl());
    if (null != snapshot.getOrderPrice()) {
      builder.put("order_price", CostFormatUtil.generic(snapshot.getOrderPrice(), true, underlying));
    }
    serializePercent(builder, "implied_volatility_rank", snapshot.getImpliedVolatilityRank());
    if (null != snapshot.getExtrinsicValue()) {
      builder.put("extrinsic_value", CostFormatUtil.generic(snapshot.getExtrinsicValue(), false, underlying));
    }
    serializePercent(builder, "tos_iv_rank", snapshot.getTosIvRank());
  }
}
