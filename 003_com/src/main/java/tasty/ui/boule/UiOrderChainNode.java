/*
 * One field that formats when a chain node occurred, with the order status date-time layout, keyed
 * by occurredAt.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.util.DateFormatter;

/**
 * Fields of a node of an order chain: when it happened.
 */
public enum UiOrderChainNode implements UiBouleField<OrderChainNode> {
    /**
     * A missing time shows "--" instead of reaching the date formatter.
     */
    OCCURRED_AT(OrderChainNode.Property.occurredAt,
                node -> null == node.getOccurredAt() ? "--" : DateFormatter.orderStatusDateTime(node.getOccurredAt())),
    ;

    private final Key key;
    private final UiFormatter<OrderChainNode> formatter;

    UiOrderChainNode(final Key key, final UiFormatter<OrderChainNode> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<OrderChainNode> getFormatter() {
        return formatter;
    }
}
