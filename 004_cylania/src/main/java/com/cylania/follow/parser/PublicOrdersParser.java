/*
 * Turns each public_orders child of a response source into a PublicOrder and adds it to the given
 * PublicOrders model. parse hands each order source to parsePublicOrder. That method copies the
 * scalar fields and then builds the legs through parseLegs, which maps each leg's symbol through
 * parseSecurity and its action code through parseAction. It then sets an underlying security and
 * the cost, and attaches comments through parseComments. Setting the underlying security and
 * calling setCost come only after parseLegs, since the underlying branch is guarded by the parsed
 * leg list.
 */
package com.cylania.follow.parser;

import com.cylania.follow.model.Comment;
import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.follow.model.PublicOrders;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.DoughParseException;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

import java.util.Date;

public class PublicOrdersParser implements RequestStateModelParser<PublicOrders> {
  @Override
  public void parse(PublicOrders publicOrders, SourceHelper source) {
    for (SourceHelper publicOrderSource : source.getChildren("public_orders")) {
      // DoughParseException and the IllegalStateException that parseAction throws on an unknown
      // action code are both caught, so only that order is dropped.
      try {
        PublicOrder publicOrder = parsePublicOrder(publicOrderSource);
        publicOrders.add(publicOrder);
      } catch (DoughParseException e) {
      } catch (IllegalStateException e) {
      }
    }
  }

  /**
   * Unlike parse, this public method catches nothing, so an unknown action code reaches a direct
   * caller as an IllegalStateException.
   */
  public PublicOrder parsePublicOrder(SourceHelper publicOrderSource) {
    PublicOrder publicOrder = new PublicOrder();
    publicOrder.setId(publicOrderSource.get("id"));
    publicOrder.setOrderType(parseOrderType(publicOrderSource.get("order_type")));
    publicOrder.setExecutedAt(publicOrderSource.getDateTime("executed_at"));
    publicOrder.setPlacedAt(publicOrderSource.getDateTime("placed_at"));
    publicOrder.setFilledAt(publicOrderSource.getDateTime("filled_at"));
    publicOrder.setTraderId(publicOrderSource.get("trader_id"));
    publicOrder.setReason(publicOrderSource.get("reason"));

    publicOrder.setPrice(publicOrderSource.getDouble("price"));
    publicOrder.setUnderlyingPrice(publicOrderSource.getDouble("underlying_price"));
    // Probability of profit and tos_iv_rank go through Percent.fromPercent, while
    // return_on_capital and extrinsic_value are stored as raw doubles.
    publicOrder.setProbabilityOfProfit(Percent.fromPercent(publicOrderSource.getDouble("probability_of_profit")));
    publicOrder.setReturnOnCapital(publicOrderSource.getDouble("return_on_capital"));
    publicOrder.setExtrinsicValue(publicOrderSource.getDouble("extrinsic_value"));
    publicOrder.setIvRank(Percent.fromPercent(publicOrderSource.getDouble("tos_iv_rank")));

    publicOrder.setEarningsPlay(publicOrderSource.getBoolean("is_earnings_play"));
    publicOrder.setHedge(publicOrderSource.getBoolean("is_hedge"));
    publicOrder.setScalpTrade(publicOrderSource.getBoolean("is_scalp_trade"));

    publicOrder.setStrategy(StringUtil.toUpperCase(publicOrderSource.get("strategy")));

    parseLegs(publicOrder, publicOrderSource.getChildren("order_legs"));

    // With no order_legs the underlying security stays unset; otherwise isFuture picks between a
    // futures and a stock security for the same underlying symbol.
    if (!publicOrder.getLegs().isEmpty()) {
      if (publicOrder.isFuture()) {
        publicOrder.setUnderlyingSecurity(Security.futures(publicOrder.getUnderlyingSymbol()));
      } else {
        publicOrder.setUnderlyingSecurity(Security.stock(publicOrder.getUnderlyingSymbol()));
      }
    }

    publicOrder.setCost();
    parseComments(publicOrder, publicOrderSource.getChildren("comments"));

    return publicOrder;
  }

  private void parseLegs(PublicOrder publicOrder, Iterable<SourceHelper> orderLegsSource) {
    for (SourceHelper orderLegSource : orderLegsSource) {
      AssetType assetType = AssetType.parse(orderLegSource.get("asset_type"));
      Security security = parseSecurity(orderLegSource.get("symbol"), assetType);
      // The leg is looked up by security, so fields set below overwrite whatever an earlier entry
      // mapped to the same security set on that leg.
      PublicOrderLeg leg = publicOrder.findOrCreateLegBySecurity(security);

      leg.setId(orderLegSource.get("id"));
      leg.setUnderlyingSymbol(orderLegSource.get("underlying_symbol"));
      // The asset type is passed along because option legs accept a narrower set of action codes
      // than other assets.
      leg.setAction(parseAction(orderLegSource.get("action"), orderLegSource.get("open_close"), assetType));

      leg.setQuantity(orderLegSource.getDouble("quantity"));
      leg.setPrice(orderLegSource.getDouble("leg_price"));
      leg.setStrikePrice(orderLegSource.getDouble("strike_price"));

      leg.setExpirationDate(orderLegSource.getDate("expiration_date"));
      leg.setOptionType(OptionType.parse(orderLegSource.get("call_or_put")));
    }
  }

  private void parseComments(PublicOrder publicOrder, Iterable<SourceHelper> commentsSource) {
    for (SourceHelper commentSource : commentsSource) {
      Comment comment = new Comment();
      comment.setId(commentSource.get("id"));
      comment.setAuthorSlug(commentSource.get("author_slug"));
      comment.setAuthorName(commentSource.get("author_name"));
      comment.setResourceSlug(commentSource.get("resource_slug"));
      comment.setBody(commentSource.get("body"));

      comment.setPostedAt(commentSource.getDateTime("posted_at"));
      // Keeps the latest posting time seen so far, whatever the order of the comments; for
      // comments posted at 10:00 and then 09:00, the value stays 10:00 because 10:00 is not before
      // 09:00.
      Date lastCommentPostedAt = publicOrder.getLastCommentPostedAt();
      if (null == lastCommentPostedAt || lastCommentPostedAt.before(comment.getPostedAt())) {
        publicOrder.setLastCommentPostedAt(comment.getPostedAt());
      }

      publicOrder.addComment(comment);
    }
  }

  /**
   * A blank or absent symbol yields null instead of a Security.
   */
  private Security parseSecurity(String symbol, AssetType assetType) {
    if (!StringUtil.isPresent(symbol)) {
      return null;
    } else if (symbol.length() > 4 && !symbol.contains("_") && assetType == AssetType.OPTION) {
      return TwSymbolUtil.toSecurity(symbol, assetType);
    } else {
      return TdaSymbolUtil.toSecurity(symbol, assetType, symbol);
    }
  }

  /**
   * Accepts both a spelled-out name and a short code for each type; exercise has only the code EX;
   * null or any unrecognised string returns null rather than throwing.
   */
  public static OrderType parseOrderType(String type) {
    if (null == type) {
      return null;
    }

    switch (type) {
      case "market":
      case "M":
        return OrderType.MARKET;
      case "limit":
      case "L":
        return OrderType.LIMIT;
      case "net_credit":
      case "C":
        return OrderType.NET_CREDIT;
      case "net_debit":
      case "D":
        return OrderType.NET_DEBIT;
      case "stop_market":
      case "S":
        return OrderType.STOP_MARKET;
      case "stop_limit":
      case "X":
        return OrderType.STOP_LIMIT;
      case "EX":
        return OrderType.EXERCISE;
      default:
        return null;
    }
  }

  private Action parseAction(String action, String openClose, AssetType assetType) {
    if (!StringUtil.isPresent(action)) {
      return Action.INVALID;
    }

    // Only the exact code O counts as opening; C, null or anything else gives the closing variant,
    // so buytoopen with openClose C still maps to BUY_TO_CLOSE because the suffix of the action
    // word is ignored.
    boolean isOpen = "O".equals(openClose);
    if (AssetType.OPTION == assetType) {
      switch (action) {
        case "buy":
        case "buytoopen":
        case "buytoclose":
        case "B":
          return isOpen ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
        case "sell":
        case "selltoopen":
        case "selltoclose":
        case "S":
          return isOpen ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
        default:
          // The option branch has no sellshort, SS, BC, E or EX cases, so those codes throw here
          // even though they are accepted for other asset types.
          throw new IllegalStateException("Unknown action: " + action + ", openClose: " + openClose + ", assetType: " + assetType);
      }
    } else {
      switch (action) {
        case "buy":
        case "buytoopen":
        case "buytoclose":
        case "buytocover":
        case "B":
          return isOpen ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
        case "sell":
        case "selltoopen":
        case "selltoclose":
        case "selltocover":
        case "S":
          return isOpen ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
        // No need to worry about the isOpen flag, since 'sell_short' is always opening.
        case "sellshort":
        case "SS":
          return Action.SELL_TO_OPEN;
        case "BC":
          return Action.BUY_TO_CLOSE;
        // Cases when the contract expired, no action.
        case "E":
          return null;
        // Cases when the contract is exercised; no regular buy/sell action.
        case "EX":
          return null;
        default:
          throw new IllegalStateException("Unknown action: " + action + ", assetType: " + assetType);
      }
    }
  }
}
