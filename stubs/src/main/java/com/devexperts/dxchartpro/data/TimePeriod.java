// Stand-in for the dxChart library: the span of time a chart shows, e.g. 1 year ("1Y") or today only.
package com.devexperts.dxchartpro.data;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Objects;

/**
 * A count of a unit (D, W, M or Y), or a today-only ("TD") period from local midnight. The
 * calendar field and amount are kept as given: the step the start of the span is aligned to.
 */
public final class TimePeriod {
    private final int value;
    private final String unit;
    private final String name;
    private final int alignField;
    private final int alignAmount;

    public TimePeriod(int value, String unit, int alignField, int alignAmount) {
        this.value = value;
        this.unit = unit;
        this.name = value + unit;
        this.alignField = alignField;
        this.alignAmount = alignAmount;
    }

    /** A today-only period shown under the given name. */
    public TimePeriod(String name, int alignField, int alignAmount) {
        this.value = 1;
        this.unit = "TD";
        this.name = name;
        this.alignField = alignField;
        this.alignAmount = alignAmount;
    }

    public boolean isTDPeriod() {
        return "TD".equals(unit);
    }

    /** Milliseconds from the start of the span to the given time. */
    long lengthMillis(long nowMillis) {
        ZonedDateTime now = Instant.ofEpochMilli(nowMillis).atZone(ZoneId.systemDefault());
        ZonedDateTime start;
        switch (unit) {
            case "TD": start = now.toLocalDate().atStartOfDay(now.getZone()); break;
            case "W": start = now.minusWeeks(value); break;
            case "M": start = now.minusMonths(value); break;
            case "Y": start = now.minusYears(value); break;
            default: start = now.minusDays(value); break;
        }
        return nowMillis - start.toInstant().toEpochMilli();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimePeriod)) return false;
        TimePeriod that = (TimePeriod) o;
        return value == that.value && unit.equals(that.unit) && name.equals(that.name)
                && alignField == that.alignField && alignAmount == that.alignAmount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
