/*
 * Supplies a TwEnvironment whose service URL and streamer URL are given directly, while every
 * other endpoint, credential and setting comes unchanged from a wrapped base environment. The
 * three values are set once in the constructor and are final, so an instance never changes after
 * creation. Only the two given addresses differ from the base environment; AdminModule builds the
 * base it wraps.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.config.TwEnvironment;

public class AdminEnvironment implements TwEnvironment {

  private final String apiBaseUrl;
  private final String streamerUrl;
  private final TwEnvironment baseEnv;

  /**
   * No argument is checked here. A null baseEnv only fails with a NullPointerException when one of
   * the forwarding getters is called.
   */
  public AdminEnvironment(String apiBaseUrl,
      String streamerUrl,
      TwEnvironment baseEnv) {
    this.apiBaseUrl = apiBaseUrl;
    this.streamerUrl = streamerUrl;
    this.baseEnv = baseEnv;
  }

  @Override
  public String getServiceUrl() {
    return apiBaseUrl;
  }

  public String getStreamerUrl() {
    return streamerUrl;
  }

  /**
   * From here to the end every getter delegates to baseEnv, so its values pass through as they
   * are, including null.
   */
  @Override
  public String getAncillaryStreamerUrl() {
    return baseEnv.getAncillaryStreamerUrl();
  }

  @Override
  public String getAncillaryStreamerUsername() {
    return baseEnv.getAncillaryStreamerUsername();
  }

  @Override
  public String getAncillaryStreamerPassword() {
    return baseEnv.getAncillaryStreamerPassword();
  }

  @Override
  public String getAccountOpeningUrl() {
    return baseEnv.getAccountOpeningUrl();
  }

  @Override
  public String getVastUrl() {
    return baseEnv.getVastUrl();
  }

  @Override
  public String getAnalyticsUrl() {
    return baseEnv.getAnalyticsUrl();
  }

  @Override
  public String getFundamentalsUrl() {
    return baseEnv.getFundamentalsUrl();
  }

  @Override
  public String getVastDomain() {
    return baseEnv.getVastDomain();
  }

  @Override
  public String getWebBasedTradingUrl() {
    return baseEnv.getWebBasedTradingUrl();
  }

  @Override
  public String getBacktestingUrl() {
    return baseEnv.getBacktestingUrl();
  }

  @Override
  public String getContentStackDeliveryToken() {
    return baseEnv.getContentStackDeliveryToken();
  }

  @Override
  public String getContentStackEnvironment() {
    return baseEnv.getContentStackEnvironment();
  }

  @Override
  public String getTastyFxEnvironment() {
    return baseEnv.getTastyFxEnvironment();
  }

  @Override
  public String getTastybotUrl() {
    return baseEnv.getTastybotUrl();
  }

  @Override
  public String getIgUrl() {
    return baseEnv.getIgUrl();
  }

  @Override
  public String getTastyFxUrl() {
    return baseEnv.getTastyFxUrl();
  }

  @Override
  public String getIgLoginUrl() {
    return baseEnv.getIgLoginUrl();
  }

  @Override
  public String getIgSignupUrl() {
    return baseEnv.getIgSignupUrl();
  }

  @Override
  public String getIgAuthUrl() {
    return baseEnv.getIgAuthUrl();
  }

  @Override
  public String getIgWebAuthRedirectUri() {
    return baseEnv.getIgWebAuthRedirectUri();
  }

  @Override
  public String getIgManageUrl() {
    return baseEnv.getIgManageUrl();
  }
}
