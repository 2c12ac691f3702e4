/*
 * Builds display text for an option chain: its type as one word and, for non-standard chains, the
 * descriptions of what one contract delivers.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Deliverable;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.util.ListUtil;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class OptionChainUtil {

    private OptionChainUtil() { }

    public static String deliverableDescription(OptionChain optionChain) {
        // Null when there is no chain or no deliverables; otherwise each deliverable's
        // description, joined by a comma and a space in list order.
        if (null == optionChain || !ListUtil.isPresent(optionChain.getDeliverables())) {
            return null;
        }
        List<Deliverable> deliverables = optionChain.getDeliverables();
        List<String> descriptions = new ArrayList<>(deliverables.size());
        for (Deliverable deliverable : deliverables) {
            descriptions.add(deliverable.getDescription());
        }
        return StringUtil.join(descriptions, ", ");
    }

    /**
     * The chain type in one word: "Standard", "Mini" or "Non-standard"; empty without a chain.
     */
    public static String shortDescription(OptionChain optionChain) {
        if (null == optionChain || null == optionChain.getOptionChainType()) {
            return "";
        }
        final OptionChainType type = optionChain.getOptionChainType();
        // Standard is tested before mini, so a type reporting both reads as "Standard".
        if (type.isStandard()) {
            return "Standard";
        }
        return type.isMini() ? "Mini" : "Non-standard";
    }

    /**
     * The short description followed by the deliverables, e.g. "Non-standard: 100 XYZ, $25.00
     * cash"; a standard chain is described by its type alone.
     */
    public static String fullDescription(OptionChain optionChain) {
        final String type = shortDescription(optionChain);
        final String deliverables = deliverableDescription(optionChain);
        // Both helpers above accept a null chain, so they can run before this check; a chain that
        // is not standard but has no deliverables also falls back to the type alone.
        if (null == optionChain || null == optionChain.getOptionChainType() || optionChain.getOptionChainType().isStandard() || null == deliverables) {
            return type;
        }
        return type + ": " + deliverables;
    }
}
