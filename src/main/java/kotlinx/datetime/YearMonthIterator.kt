package kotlinx.datetime

/**
 * Adapts a LongIterator and yields exactly as many year-months as it has longs.
 */
internal class YearMonthIterator(
    private val longIterator: LongIterator,
) : Iterator<YearMonth> {
    // Each long from the underlying iterator is turned back into a YearMonth.
    override fun next(): YearMonth = YearMonth.a(longIterator.nextLong())
    override fun hasNext(): Boolean = longIterator.hasNext()
}
