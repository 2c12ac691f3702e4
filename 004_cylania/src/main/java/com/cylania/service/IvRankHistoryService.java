/*
 * Requests the IV rank input for one underlying at one point in time. The path is the prefix, the
 * symbol, the service path and the RFC 3339 timestamp, with no query parameters. The client fills
 * a fresh WrappedRequestState through the shared IvRankInputParser.INSTANCE, and that state is
 * returned for the caller to read.
 */
package com.cylania.service;

import com.cylania.net.DoughHttpClient;
import com.cylania.parser.IvRankInputParser;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.stock.IvRankInput;
import com.cylania.util.DateFormatter;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IvRankHistoryService {

  public static final String PREFIX_PATH = "/api/v1";
  public static final String SERVICE_PATH = "iv_rank_input";

  private final DoughHttpClient doughHttpClient;

  @Inject
  public IvRankHistoryService(DoughHttpClient doughHttpClient) {
    this.doughHttpClient = doughHttpClient;
  }

  public WrappedRequestState<IvRankInput> fetchByUnderlyingAndDate(Security underlying, Date timeAt) {
    String requestPath = URLUtil.appendPartsToPath(PREFIX_PATH, underlying.getSymbol(), SERVICE_PATH, DateFormatter.formatRFC3339(timeAt));

    WrappedRequestState<IvRankInput> target = new WrappedRequestState<IvRankInput>();
    doughHttpClient.get(requestPath, null, target, IvRankInputParser.INSTANCE);

    return target;
  }
}
