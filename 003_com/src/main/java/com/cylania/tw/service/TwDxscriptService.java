/*
 * Fetches the customer's chart scripts into a WrappedRequestState, which is returned at once and
 * set loaded with the parsed list when the answer arrives. parseDxscripts is static and needs no
 * client.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwDxscript;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The customer's chart indicator scripts: GET {market data}/dxscripts answers
 * {"data": {"items": [{"name", "body"}]}}.
 */
@Singleton
public class TwDxscriptService {

    private final TwHttpClient vastHttpClient;

    @Inject
    public TwDxscriptService(TwHttpClient vastHttpClient) {
        this.vastHttpClient = vastHttpClient;
    }

    public WrappedRequestState<List<TwDxscript>> fetchDxscripts() {
        WrappedRequestState<List<TwDxscript>> result = new WrappedRequestState<>();
        // setLoaded receives the list, so the state holds the items only once it is loaded.
        vastHttpClient.show(result, (target, data) -> target.setLoaded(parseDxscripts(data)), "dxscripts");
        return result;
    }

    static List<TwDxscript> parseDxscripts(SourceHelper data) {
        List<TwDxscript> dxscripts = new ArrayList<>();
        // Items keep the answer's order, and none is skipped or checked for a name or body.
        for (SourceHelper item : data.getChildren("items")) {
            TwDxscript dxscript = new TwDxscript();
            dxscript.setName(item.getString("name"));
            dxscript.setBody(item.getString("body"));
            dxscripts.add(dxscript);
        }
        return dxscripts;
    }
}
