package com.cylania.trade.util;

import com.cylania.trade.model.Deliverable;
import com.cylania.trade.model.OptionChain;
import com.cylania.util.ListUtil;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class OptionChainUtil {

    private OptionChainUtil() { }

    public static String deliverableDescription(OptionChain optionChain) {
        // Null is returned both for a missing chain and for one with no deliverables, never an
        // empty string.
        if (null == optionChain || !ListUtil.isPresent(optionChain.getDeliverables())) {
            return null;
        }
        List<Deliverable> deliverables = optionChain.getDeliverables();
        List<String> descriptions = new ArrayList<>(deliverables.size());
        for (Deliverable deliverable : deliverables) {
            descriptions.add(deliverable.getDescription());
        }
        // Descriptions are joined in deliverable order with ", " between them.
        return StringUtil.join(descriptions, ", ");
    }
}
