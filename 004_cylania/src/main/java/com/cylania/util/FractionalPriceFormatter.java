package com.cylania.util;

import com.cylania.trade.model.Security;

/**
 * Formats prices quoted in fractions, as bond futures are: the whole part, an apostrophe, the
 * count of 1/denominator parts in two digits and, when the parts are subdivided (2 or 4
 * subdivisions), one more digit for the tenths of a part. With 32nds: 0 subdivisions gives
 * "115'16" for 115 16/32; 2 gives "115'165" for 115 16.5/32; 4 gives "115'162" for 115 16.25/32.
 */
public class FractionalPriceFormatter implements PriceFormatter {

    private final int denominator;
    private final int subdivisions;

    public FractionalPriceFormatter(int denominator, int subdivisions) {
        this.denominator = denominator;
        this.subdivisions = subdivisions;
    }

    public int getDenominator() {
        return denominator;
    }

    public int getSubdivisions() {
        return subdivisions;
    }

    @Override
    public String toString(double value, Security security) {
        // NaN and infinite values print as an empty string.
        if (Double.isNaN(value) || Double.isInfinite(value))
            return "";
        // Values that NumberUtil.isZero treats as zero print without a minus sign.
        boolean negative = value < 0 && !NumberUtil.isZero(value);
        double abs = Math.abs(value);
        // Rounded to the smallest step first, so carries move into the parts and the whole.
        int steps = Math.max(1, subdivisions);
        // Worked case with denominator 32 and 4 subdivisions, value 115.515625: steps 4,
        // totalSteps = round(115.515625 × 128) = 14786, whole = 14786 / 128 = 115, rest 66, parts
        // 66 / 4 = 16, sub 2, which prints "115'165". With 0 or 1 subdivisions, steps is 1 and no
        // sub-digit is printed.
        long totalSteps = Math.round(abs * denominator * steps);
        long whole = totalSteps / ((long) denominator * steps);
        long rest = totalSteps % ((long) denominator * steps);
        long parts = rest / steps;
        long sub = rest % steps;

        StringBuilder text = new StringBuilder();
        if (negative)
            text.append('-');
        text.append(whole).append('\'');
        // Parts are padded to two digits; a denominator above 100 can still give three.
        if (parts < 10)
            text.append('0');
        text.append(parts);
        if (subdivisions > 1) {
            // Tenths of a part, truncated: a quarter gives 2, a half 5, three quarters 7.
            text.append((sub * 10) / subdivisions);
        }
        return text.toString();
    }

    @Override
    public double toDouble(String value, Security security) {
        if (null == value)
            return Double.NaN;
        String text = value.trim();
        if (text.isEmpty())
            return Double.NaN;
        boolean negative = text.startsWith("-");
        if (negative)
            text = text.substring(1);
        try {
            int apostrophe = text.indexOf('\'');
            if (apostrophe < 0)
                return (negative ? -1 : 1) * Double.parseDouble(text);
            // A leading apostrophe, as in "'16", means a whole part of 0.
            double whole = apostrophe == 0 ? 0 : Long.parseLong(text.substring(0, apostrophe));
            String fraction = text.substring(apostrophe + 1);
            double parts = 0;
            if (!fraction.isEmpty()) {
                // The first two fraction digits are the parts: "115'16" with 32nds gives 115 +
                // 16/32 = 115.5.
                String partDigits = fraction.length() > 2 ? fraction.substring(0, 2) : fraction;
                parts = Integer.parseInt(partDigits);
                if (fraction.length() > 2 && subdivisions > 1) {
                    int tenths = Integer.parseInt(fraction.substring(2, 3));
                    // Back from the truncated tenth to the nearest subdivision.
                    parts += Math.round(tenths * subdivisions / 10.0 + 0.49) / (double) subdivisions;
                }
            }
            // Example: "115'162" gives parts 16.25 and 115 + 16.25/32 = 115.5078125.
            double result = whole + parts / denominator;
            return negative ? -result : result;
        } catch (NumberFormatException e) {
            // Unparseable text maps to NaN, as with NumberPriceFormatter.
            return Double.NaN;
        }
    }
}
