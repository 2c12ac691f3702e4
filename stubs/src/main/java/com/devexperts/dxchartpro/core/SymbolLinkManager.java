// Stand-in for the dxChart library: links charts in groups, so a symbol chosen in one goes to the others of its group.
package com.devexperts.dxchartpro.core;

import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.LinkMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Clients of UNLINKED neither send nor receive. Clients are told on the calling thread.
 */
public final class SymbolLinkManager {
    private static final Map<SymbolLinkClient, LinkMode> GROUPS = new LinkedHashMap<>();

    private SymbolLinkManager() {}

    public static synchronized void setGroup(SymbolLinkClient client, LinkMode group) {
        GROUPS.put(client, null == group ? LinkMode.UNLINKED : group);
    }

    /** Sends the symbol to the other clients of the sender's group. */
    public static void setSymbol(SymbolLinkClient sender, String symbol) {
        List<SymbolLinkClient> receivers = new ArrayList<>();
        synchronized (SymbolLinkManager.class) {
            LinkMode group = GROUPS.getOrDefault(sender, LinkMode.UNLINKED);
            if (group == LinkMode.UNLINKED) return;
            GROUPS.forEach((client, clientGroup) -> {
                if (client != sender && clientGroup == group) receivers.add(client);
            });
        }
        receivers.forEach(client -> client.symbolChanged(symbol));
    }

    public static synchronized void removeClient(SymbolLinkClient client) {
        GROUPS.remove(client);
    }
}
