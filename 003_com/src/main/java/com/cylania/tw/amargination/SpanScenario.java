/*
 * Lists the sixteen SPAN risk scenarios in a fixed declaration order, each with the title shown
 * for it. SpanScenariosUnderlyingGroup stores its values keyed by these constants, and its EnumMap
 * iterates in this declaration order.
 */
package com.cylania.tw.amargination;

/**
 * The sixteen price and volatility moves of a SPAN risk array, in the exchange's order: the
 * underlying's price moves by a fraction of its price scan range, with volatility up or down; the
 * last two are the extreme moves, of which a fraction counts.
 */
public enum SpanScenario {
    /**
     * The titles pair a price move (Unch, Up or Down by thirds of the scan range) with a
     * volatility move.
     */
    SCENARIO_1("Unch / Vol Up"),
    SCENARIO_2("Unch / Vol Down"),
    SCENARIO_3("Up 1/3 / Vol Up"),
    SCENARIO_4("Up 1/3 / Vol Down"),
    SCENARIO_5("Down 1/3 / Vol Up"),
    SCENARIO_6("Down 1/3 / Vol Down"),
    SCENARIO_7("Up 2/3 / Vol Up"),
    SCENARIO_8("Up 2/3 / Vol Down"),
    SCENARIO_9("Down 2/3 / Vol Up"),
    SCENARIO_10("Down 2/3 / Vol Down"),
    SCENARIO_11("Up 3/3 / Vol Up"),
    SCENARIO_12("Up 3/3 / Vol Down"),
    SCENARIO_13("Down 3/3 / Vol Up"),
    SCENARIO_14("Down 3/3 / Vol Down"),
    /**
     * The two extreme scenarios carry no volatility part in their titles.
     */
    SCENARIO_15("Up Extreme"),
    SCENARIO_16("Down Extreme");

    private final String title;

    SpanScenario(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
