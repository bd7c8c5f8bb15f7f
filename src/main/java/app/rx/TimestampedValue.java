/*
 * Immutable pair of a millisecond timestamp and a value; two instances are equal only when both
 * timestamps match and the values match, compared null-safely with equals.
 */
package app.rx;

public final class TimestampedValue<T> {
    private final long timestampMillis;
    private final T value;

    public TimestampedValue(long timestampMillis, T value) {
        this.value = value;
        this.timestampMillis = timestampMillis;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(!(obj instanceof TimestampedValue)) return false;

        final TimestampedValue other = (TimestampedValue) obj;
        return timestampMillis == other.timestampMillis && (value == other.value || (value != null && value.equals(other.value)));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its two halves, then mixes in the
        // value's hash; for timestamp 0 and a null value this gives (0 + 31) * 31 + 0 = 961.
        return (((int)(timestampMillis ^ (timestampMillis >>> 32))) + 31) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return String.format("Timestamped(timestampMillis = %d, value = %s)", timestampMillis, String.valueOf(value));
    }
}
