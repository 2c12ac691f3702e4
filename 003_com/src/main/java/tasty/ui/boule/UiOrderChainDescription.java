/*
 * A single-constant multi field that observes both the chain and the node description keys. One
 * field therefore serves either kind of HasDescription source and redraws on whichever description
 * changes.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;

import java.util.Arrays;
import java.util.List;

/**
 * The description of an order chain or of one of its nodes.
 */
public enum UiOrderChainDescription implements UiBouleMultiField<HasDescription> {
    DESCRIPTION,
    ;

    private static final List<Key> KEYS = Arrays.asList(OrderChain.Property.description, OrderChainNode.Property.description);

    @Override
    public List<Key> getKeys() {
        return KEYS;
    }

    @Override
    public UiFormatter<HasDescription> getFormatter() {
        return HasDescription::getDescription;
    }
}
