/*
 * Supplies the texts of one underlying row in the SPAN scenarios table. Unlike the other field
 * enums here, it has no key and implements no field interface. Each constant stores a getter on
 * the group, and format applies that getter and passes the group's own string through unchanged.
 */
package tasty.ui.boule;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import java.util.function.Function;

/**
 * Texts of one underlying of the SPAN scenarios table.
 */
public enum UiSpanScenarios {
    SYMBOL(SpanScenariosUnderlyingGroup::getUnderlyingSymbol),
    DESCRIPTION(SpanScenariosUnderlyingGroup::getDescription),
    VOLATILITY_SCAN_RANGE(SpanScenariosUnderlyingGroup::getVolatilityScanRangeLabel),
    ;

    private final Function<SpanScenariosUnderlyingGroup, String> getter;

    UiSpanScenarios(final Function<SpanScenariosUnderlyingGroup, String> getter) {
        this.getter = getter;
    }

    /**
     * Null for a null group.
     */
    public String format(final SpanScenariosUnderlyingGroup group) {
        return null == group ? null : getter.apply(group);
    }
}
