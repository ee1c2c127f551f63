/*
 * Arithmetic, comparison and formatting all work on the raw long, and instances only wrap it for
 * compareTo, equals and toString. plus keeps nanosecond precision until a sum leaves the
 * nanosecond range and then falls back to milliseconds; mixed-unit sums go through addMixedRanges.
 * INFINITE and NEG_INFINITE are sentinel raw values that plus, toLong and toString test for before
 * decoding a magnitude.
 */
package unnamed;

/**
 * A duration held in a single raw long value. The value is shifted left by one bit and the
 * lowest bit tells the unit: 0 for nanoseconds, 1 for milliseconds.
 */
public final class Duration implements Comparable {
    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;
    public final long rawValue;

    static {
        ZERO = 0;
        // Reading the field makes sure DurationConfig is initialized first.
        int mode = DurationConfig.mode;
        // Both sentinels are stored in millisecond form, so code must test for them before
        // shifting out a magnitude.
        INFINITE = DurationRaw.fromMillis(4611686018427387903L);
        NEG_INFINITE = DurationRaw.fromMillis(-4611686018427387903L);
    }

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }

    /** Adds a nanosecond value to a millisecond value, keeping nanosecond precision while it fits. */
    public static final long addMixedRanges(long millis, long nanos) {
        // Integer division truncates toward zero, so nanos minus nanosAsMillis times 1000000 keeps
        // the sign of nanos. Example: millis 5 and nanos 2500000 give sumMillis 7; inside the
        // bounds that returns fromNanos(7500000).
        long nanosAsMillis = nanos / 1000000L;
        long sumMillis = millis + nanosAsMillis;
        if (-4611686018426L <= sumMillis && sumMillis < 4611686018427L) {
            return DurationRaw.fromNanos(sumMillis * 1000000L + (nanos - nanosAsMillis * 1000000L));
        }
        // Outside the bounds the sub-millisecond part is dropped and the millisecond sum is
        // clamped to the infinite magnitude.
        return DurationRaw.fromMillis(MathUtils.clamp(sumMillis, -4611686018427387903L, 4611686018427387903L));
    }

    /**
     * Writes whole, then the fraction with its trailing zeros cut, then unitLabel; a zero fraction
     * writes no decimal point. Example: whole 1, fractional 500000 and size 6 give 1.5ms; with
     * isoZeroes set, the cut rounds up to three digits and gives 1.500ms.
     */
    public static final void appendFraction(StringBuilder sb, int whole, int fractional, int fractionalSize, String unitLabel, boolean isoZeroes) {
        sb.append(whole);
        if (fractional != 0) {
            sb.append('.');
            String fracString = TextUtil.padStart(fractionalSize, String.valueOf(fractional));
            int lastNonZero = -1;
            for (int i = fracString.length() - 1; i >= 0; i--) {
                if (fracString.charAt(i) != '0') {
                    lastNonZero = i;
                    break;
                }
            }
            int nonZeroDigits = lastNonZero + 1;
            // Otherwise the cut is rounded up to a multiple of three. For example, five
            // significant digits (lastNonZero 4) keep (4 + 3) / 3 * 3 = 6 digits.
            if (!isoZeroes && nonZeroDigits < 3) {
                sb.append(fracString, 0, nonZeroDigits);
            } else {
                // Digits are written in groups of three.
                sb.append(fracString, 0, (lastNonZero + 3) / 3 * 3);
            }
        }
        sb.append(unitLabel);
    }

    /** Compares two raw values, also when they are stored in different units. */
    public static int compare(long rawValue, long other) {
        // The xor is non-negative when both values share a sign, and its low bit is set when their
        // units differ. Only that case is special: a millisecond value is treated as larger in
        // magnitude than any nanosecond value of the same sign. So among positives, milliseconds
        // compare greater, and among negatives they compare smaller.
        long xor = rawValue ^ other;
        if (xor >= 0L && ((int) xor & 1) != 0) {
            int unitDiff = ((int) rawValue & 1) - ((int) other & 1);
            if (rawValue < 0L) {
                return -unitDiff;
            }
            return unitDiff;
        }
        // With the same unit, or with opposite signs, the raw longs order the same way as the
        // durations they encode.
        return Numbers.compare(rawValue, other);
    }

    public static final boolean isInfinite(long rawValue) {
        return rawValue == INFINITE || rawValue == NEG_INFINITE;
    }

    /**
     * Infinite operands dominate: infinity plus a finite value stays infinite. Opposite infinities
     * are reported through Errors.illegalArgument.
     */
    public static final long plus(long rawValue, long other) {
        if (isInfinite(rawValue)) {
            if (isInfinite(other) && (other ^ rawValue) < 0L) {
                Errors.illegalArgument("Summing infinite durations of different signs yields an undefined result.");
                rawValue = 0L;
            }
            return rawValue;
        }
        if (isInfinite(other)) {
            return other;
        }
        int unitBit = (int) rawValue & 1;
        if (unitBit == ((int) other & 1)) {
            // With the same unit, the shifted-out magnitudes are added directly. A nanosecond sum
            // outside the bounds becomes milliseconds by truncating division; for example,
            // 5000000000000000000 ns becomes 5000000000000 ms.
            long sum = (rawValue >> 1) + (other >> 1);
            if (unitBit == 0) {
                if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                    return DurationRaw.fromNanos(sum);
                }
                return DurationRaw.fromMillis(sum / 1000000L);
            }
            return DurationRaw.fromMillisNormalized(sum);
        }
        // With mixed units, the millisecond operand is always passed first to addMixedRanges.
        if (unitBit == 1) {
            return addMixedRanges(rawValue >> 1, other >> 1);
        }
        return addMixedRanges(other >> 1, rawValue >> 1);
    }

    /**
     * Infinities saturate to Long.MAX_VALUE and Long.MIN_VALUE. Otherwise the low bit picks the
     * storage unit, and the magnitude is converted from it into the requested unit.
     */
    public static final long toLong(long rawValue, DurationUnit unit) {
        if (rawValue == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (rawValue == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long value = rawValue >> 1;
        DurationUnit storageUnit = ((int) rawValue & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        return unit.timeUnit.convert(value, storageUnit.timeUnit);
    }

    @Override
    public final int compareTo(Object o) {
        long other = ((Duration) o).rawValue;
        return compare(this.rawValue, other);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares raw bits, including the unit bit.
        if (o instanceof Duration) {
            long other = ((Duration) o).rawValue;
            if (this.rawValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.rawValue;
        return (int) (value ^ value >>> 32);
    }

    @Override
    public final String toString() {
        long value = this.rawValue;
        if (value == 0L) {
            return "0s";
        }
        if (value == INFINITE) {
            return "Infinity";
        }
        if (value == NEG_INFINITE) {
            return "-Infinity";
        }
        // Example output: one hour and thirty seconds prints 1h 0m 30s, because a zero middle unit
        // is written once a larger and a smaller unit are both present. A negative value with
        // several parts is wrapped as -(1h 0m 30s).
        int components = 0;
        boolean negative = value < 0L;
        StringBuilder sb = new StringBuilder();
        if (negative) {
            sb.append('-');
        }
        if (value < 0L) {
            // Negates the magnitude but keeps the unit bit, so the parts below come from a
            // positive value. For example, -5 ns, stored as raw -10, becomes raw 10.
            value = (-(value >> 1) << 1) + ((int) value & 1);
            int mode = DurationConfig.mode;
        }
        long days = toLong(value, DurationUnit.DAYS);
        int hours;
        if (isInfinite(value)) {
            hours = 0;
        } else {
            hours = (int) (toLong(value, DurationUnit.HOURS) % 24L);
        }
        int minutes;
        if (isInfinite(value)) {
            minutes = 0;
        } else {
            minutes = (int) (toLong(value, DurationUnit.MINUTES) % 60L);
        }
        int seconds;
        if (isInfinite(value)) {
            seconds = 0;
        } else {
            seconds = (int) (toLong(value, DurationUnit.SECONDS) % 60L);
        }
        int nanoseconds;
        if (isInfinite(value)) {
            nanoseconds = 0;
        } else {
            // The sub-second part in nanoseconds. From milliseconds it is the last three digits
            // times 1000000; from nanoseconds it is the remainder below one second.
            nanoseconds = (int) (((int) value & 1) == 1 ? (value >> 1) % 1000L * 1000000L : (value >> 1) % 1000000000L);
        }
        boolean hasDays = days != 0L;
        boolean hasHours = hours != 0;
        boolean hasMinutes = minutes != 0;
        boolean hasSeconds = seconds != 0 || nanoseconds != 0;
        if (hasDays) {
            sb.append(days);
            sb.append('d');
            components = 1;
        }
        if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
            int next = components + 1;
            if (components > 0) {
                sb.append(' ');
            }
            sb.append(hours);
            sb.append('h');
            components = next;
        }
        if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
            int next = components + 1;
            if (components > 0) {
                sb.append(' ');
            }
            sb.append(minutes);
            sb.append('m');
            components = next;
        }
        if (hasSeconds) {
            int next = components + 1;
            if (components > 0) {
                sb.append(' ');
            }
            // With no larger unit present, a value under one second picks ms, us or ns by size.
            // For example, 1500000 ns prints 1.5ms.
            if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                if (nanoseconds >= 1000000) {
                    appendFraction(sb, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms", false);
                } else if (nanoseconds >= 1000) {
                    appendFraction(sb, nanoseconds / 1000, nanoseconds % 1000, 3, "us", false);
                } else {
                    sb.append(nanoseconds);
                    sb.append("ns");
                }
            } else {
                appendFraction(sb, seconds, nanoseconds, 9, "s", false);
            }
            components = next;
        }
        if (negative && components > 1) {
            // Inserting at index 1 puts the parenthesis right after the leading minus sign.
            sb.insert(1, '(').append(')');
        }
        return sb.toString();
    }
}
