/*
 * Parses a version string into its integer parts and an optional tag, then orders versions part by
 * part, with an equal-numbered tagged build before the release. equals and hashCode follow that
 * order, and toString gives back the trimmed text.
 */
package tasty.javafx.launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A release version such as "1.2.3" or "1.2.3-beta": dot separated numbers, optionally followed by
 * a tag after the first '-'. Versions order by their numbers (missing trailing numbers count as
 * 0); with equal numbers a tagged version comes before the untagged release.
 */
public final class Version implements Comparable<Version> {
    private final String raw;
    private final List<Integer> numbers;
    private final String tag;

    private Version(String raw, List<Integer> numbers, String tag) {
        this.raw = raw;
        this.numbers = numbers;
        this.tag = tag;
    }

    /**
     * @throws IllegalArgumentException if raw is null or its number part is not dot separated
     *     digits
     */
    public static Version parse(String raw) {
        if (null == raw || raw.trim().isEmpty()) {
            throw new IllegalArgumentException("No version given");
        }
        final String trimmed = raw.trim();
        // Only the first '-' splits, so 1.0-rc-1 has numbers [1, 0] and tag rc-1; a leading '-'
        // leaves an empty number part, which fails to parse.
        final int dash = trimmed.indexOf('-');
        final String numberPart = dash < 0 ? trimmed : trimmed.substring(0, dash);
        final String tag = dash < 0 ? null : trimmed.substring(dash + 1);

        final List<Integer> numbers = new ArrayList<>();
        // Every part must be an int: 1..2 gives an empty part and 1.x gives a non-number, and both
        // raise IllegalArgumentException with the cause kept.
        for (String part : numberPart.split("\\.")) {
            try {
                numbers.add(Integer.parseInt(part));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a version: " + raw, e);
            }
        }
        return new Version(trimmed, Collections.unmodifiableList(numbers), tag);
    }

    public List<Integer> getNumbers() {
        return numbers;
    }

    public String getTag() {
        return tag;
    }

    public boolean isNewerThan(Version other) {
        return compareTo(other) > 0;
    }

    @Override
    public int compareTo(Version other) {
        // Walking to the longer length, with numberAt padding zeros, makes 1.2 equal to 1.2.0 and
        // 1.10 newer than 1.9.
        final int length = Math.max(numbers.size(), other.numbers.size());
        for (int i = 0; i < length; i++) {
            final int diff = Integer.compare(numberAt(i), other.numberAt(i));
            if (0 != diff) {
                return diff;
            }
        }
        if (null == tag) {
            return null == other.tag ? 0 : 1;
        }
        // Tags compare as plain strings, so beta comes before rc, and beta10 sorts before beta2.
        return null == other.tag ? -1 : tag.compareTo(other.tag);
    }

    private int numberAt(int index) {
        return index < numbers.size() ? numbers.get(index) : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Version)) {
            return false;
        }
        // Delegating to compareTo keeps equals consistent with the order, so 1.2 equals 1.2.0 even
        // though their toString differs.
        return 0 == compareTo((Version) o);
    }

    @Override
    public int hashCode() {
        // Trailing zeros do not change the order, so they do not change the hash either.
        int end = numbers.size();
        while (end > 0 && 0 == numbers.get(end - 1)) {
            end--;
        }
        return Objects.hash(numbers.subList(0, end), tag);
    }

    @Override
    public String toString() {
        return raw;
    }
}
