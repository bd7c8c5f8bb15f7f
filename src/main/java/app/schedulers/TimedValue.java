package app.schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class TimedValue<T> {
    final T value;

    final long time;

    final TimeUnit unit;

    /**
     * Constructs an instance with the given value, time and unit.
     * @param value the value to carry
     * @param time the time
     * @param unit the time unit, not null
     */
    public TimedValue(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only the unit is required. The value may be null, and the time may be any long,
        // including a negative one.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * Returns the time.
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * Returns the value.
     * @return the value
     */
    public T getValue() {
        return value;
    }

    /**
     * The unit takes part in equality, so the same span in different units is unequal: 1 SECONDS
     * does not equal 1000 MILLISECONDS.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof TimedValue) {
            TimedValue<?> that = (TimedValue<?>) o;
            return ObjectHelper.equals(value, that.value)
                    && time == that.time
                    && ObjectHelper.equals(unit, that.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        T v = value;
        // A null value contributes 0.
        int h = (v != null ? v.hashCode() : 0) * 31;
        long time = this.time;
        h = (h + (int)(time ^ (time >>> 31))) * 31 + unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
