/*
 * Fills a Traders model from the traders children of a response source, creating a Trader for each
 * new id or updating the one already held. Most fields are copied directly, while enum fields go
 * through TraderEnumMapping and the percentage goes through Percent.fromPercent. The model is
 * marked loaded once the loop ends, even when no traders were present.
 */
package com.cylania.follow.parser;

import com.cylania.follow.model.Trader;
import com.cylania.follow.model.TraderEnumMapping;
import com.cylania.follow.model.Traders;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.Percent;
import com.cylania.util.RequestStateModelParser;

public class TradersParser implements RequestStateModelParser<Traders> {
  @Override
  public void parse(Traders traders, SourceHelper source) {
    for (SourceHelper traderSource : source.getChildren("traders")) {
      String id = traderSource.get("id");
      // Keyed by id, so repeated parses update existing Trader objects in place, and a duplicate
      // id in one response makes the later entry's values win.
      Trader trader = traders.findByKeyElseCreate(id);

      trader.setAccountBalance(traderSource.getDouble("account_balance"));
      trader.setAccountType(TraderEnumMapping.toEnum(Trader.AccountType.class, traderSource.getString("account_type")));
      trader.setAnnualReturn(traderSource.getDouble("annual_return"));
      trader.setBioVideoMediaIdentifier(traderSource.getString("bio_video_limelight_media_identifier"));
      trader.setDescription(traderSource.getString("description"));
      trader.setDisclaimer(traderSource.getString("disclaimer"));
      trader.setExperienceLevel(TraderEnumMapping.toEnum(Trader.ExperienceLevel.class, traderSource.getString("experience_level")));
      trader.setExtrinsicValue(traderSource.getDouble("extrinsic_value"));
      trader.setHlsUrl(traderSource.getString("hls_url"));
      trader.setHomePagePortraitUrl(traderSource.getString("home_page_portrait_url"));
      trader.setMp4Url(traderSource.getString("mp4_url"));
      trader.setName(traderSource.getString("name"));
      trader.setOrderIndex(traderSource.getInt("order_index"));
      trader.setPortraitUrl(traderSource.getString("portrait_url"));
      trader.setPremiumTrader(traderSource.getBoolean("is_premium_trader"));
      trader.setProbabilityOfSuccess(Percent.fromPercent(traderSource.getDouble("probability_of_success")));
      trader.setReturnOnCapital(traderSource.getDouble("return_on_capital"));
      // This optional field goes through getInteger so that a missing value stays null, while
      // order_index is read with getInt unconditionally.
      trader.setReturnOnCapitalDaysForward(getInteger(traderSource, "return_on_capital_days_forward"));
      trader.setRiskLevel(traderSource.getDouble("risk_level"));
      trader.setShortDescription(traderSource.getString("short_description"));
      trader.setShortName(traderSource.getString("short_name"));
      trader.setSlug(traderSource.getString("slug"));
      trader.setThumbnailUrl(traderSource.getString("thumbnail_url"));
      trader.setTotalDelta(traderSource.getDouble("total_delta"));
    }

    // Runs after every trader is applied, so the loaded flag is only set once the whole list has
    // been processed.
    traders.setLoaded();
  }

  /**
   * Returns null when the field is absent and calls getInt only when hasField reports it present.
   */
  private Integer getInteger(SourceHelper sourceHelper, String field) {
    return sourceHelper.hasField(field) ? sourceHelper.getInt(field) : null;
  }
}
