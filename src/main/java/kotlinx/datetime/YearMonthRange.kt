package kotlinx.datetime

/**
 * A range of year-months, defined by an inclusive start and end point.
 *
 * Unlike [YearMonthProgression], which allows an arbitrary step, this class uses a fixed step of +1 month.
 */
public class YearMonthRange(
    start: YearMonth,
    endInclusive: YearMonth,
) : YearMonthProgression(start, endInclusive, 1),
    ClosedRange<YearMonth> {
    /**
     * Start and end come from the progression's first and last, which use a step of one month.
     */
    override val start: YearMonth get() = first

    override val endInclusive: YearMonth get() = last

    /**
     * Bounds check only; with a step of one month every year-month between them is a member.
     */
    override operator fun contains(value: YearMonth): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    public companion object {
        /**
         * Starts one month after it ends, so first > last and isEmpty() is true.
         */
        private val empty = YearMonthRange(YearMonth(0, 2), YearMonth(0, 1))

        public fun create(start: YearMonth, endInclusive: YearMonth): YearMonthRange =
            YearMonthRange(start, endInclusive)

        public fun createExclusive(start: YearMonth, endExclusive: YearMonth): YearMonthRange =
            if (endExclusive == YearMonth.b()) {
                empty()
            } else {
                create(start, endExclusive.minus(1, DateTimeUnit.MONTH))
            }

        public fun empty(): YearMonthRange = empty
    }
}
