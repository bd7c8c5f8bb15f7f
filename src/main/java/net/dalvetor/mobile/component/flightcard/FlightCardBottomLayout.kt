/*
 * Measures and places the six detail cells of the card's lower half, and chooses one of three
 * arrangements from the width the parent allows. Five cells are measured first. Their widths
 * decide the mode, and only then is the airline cell measured, with a width cap that depends on
 * that mode. The result is three columns of two rows, two columns of three rows, or one stacked
 * column, with the same spacing between every row and column. The layout always reports the
 * parent's full maximum width and a height clamped to the parent's height range.
 */
package net.dalvetor.mobile.component.flightcard

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import app.theme.Dimens
import kotlin.math.max

internal object FlightCardBottomLayout : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val spacing = Dimens.space16.roundToPx()
        val totalWidth = constraints.maxWidth.coerceAtLeast(0)
        // Cells are looked up by layout id, so every FlightCardBottomIds value must be tagged on a
        // child. getValue throws if one is missing, and if an id appears twice only the last child
        // is kept.
        val items =
            measurables.associateBy(Measurable::layoutId)
        // Dropping minWidth lets each cell report its natural width instead of being stretched;
        // the height limits still come from the parent.
        val childConstraints = constraints.copy(minWidth = 0)
        val time = items.getValue(FlightCardBottomIds.Time).measure(childConstraints)
        val terminal = items.getValue(FlightCardBottomIds.Terminal).measure(childConstraints)
        val gate = items.getValue(FlightCardBottomIds.Gate).measure(childConstraints)
        val flight = items.getValue(FlightCardBottomIds.Flight).measure(childConstraints)
        val airlineM = items.getValue(FlightCardBottomIds.Airline)
        // A Measurable may be measured once, so the airline's measure comes after the mode is
        // known, with a mode-specific width.
        val relevantInfo = items.getValue(FlightCardBottomIds.RelevantInfo).measure(childConstraints)

        // In three-column mode the left column is time over flight, the middle is terminal over
        // airline and the right is gate over relevant info.
        val col1Width = max(time.width, flight.width)
        val col2Width = terminal.width
        val col3Width = max(gate.width, relevantInfo.width)

        val row1Height = max(time.height, max(terminal.height, gate.height))
        // In two-column mode the left column holds time, gate and airline, and the right column
        // holds terminal, flight and relevant info.
        val col1WidthSpacing = max(time.width, gate.width)
        val col2WidthSpacing = max(terminal.width, max(flight.width, relevantInfo.width))
        val row1HeightSpacing = max(time.height, terminal.height)
        val row2HeightSpacing = max(gate.height, flight.height)

        // Use three columns if they fit, else two, else stack everything
        val mode = when {
            (col1Width + col2Width + col3Width + spacing * 2) <= totalWidth -> {
                // For example, with spacing 16 px, a width of 320 px and column widths 80, 60 and
                // 100: 80 + 60 + 100 + 32 = 272 fits, so three columns are used.
                FlightCardBottomMode.TripleRow
            }

            (col2WidthSpacing + col1WidthSpacing + spacing) <= totalWidth -> {
                FlightCardBottomMode.DoubleRow
            }

            else -> {
                FlightCardBottomMode.SingleRow
            }
        }


        // The mode test keeps each cap at zero or more in the mode that uses it: in three-column
        // mode maxAirline is at least col2Width, and in two-column mode halfAirline is at least
        // col1WidthSpacing.
        val maxAirline = totalWidth - col1Width - col3Width - spacing * 2
        val halfAirline = totalWidth - col2WidthSpacing - spacing
        val airline: Placeable = when (mode) {
            // Only maxWidth is capped; the height is unbounded.
            FlightCardBottomMode.TripleRow -> airlineM.measure(Constraints(maxWidth = maxAirline))
            FlightCardBottomMode.DoubleRow -> airlineM.measure(Constraints(maxWidth = halfAirline))
            FlightCardBottomMode.SingleRow -> airlineM.measure(childConstraints)
        }
        val row2HeightFin = max(flight.height, max(airline.height, relevantInfo.height))
        val row3HeightSpacingFin = max(airline.height, relevantInfo.height)

        val col2WidthFin = max(terminal.width, airline.width)
        val col1WidthFin = max(time.width, max(airline.width, gate.width))


        val height = when (mode) {
            FlightCardBottomMode.TripleRow -> row1Height + row2HeightFin + spacing
            // For example, rows of 40, 40 and 30 px with 16 px spacing give 142 px.
            FlightCardBottomMode.DoubleRow -> row1HeightSpacing + row2HeightSpacing + row3HeightSpacingFin + spacing * 2
            FlightCardBottomMode.SingleRow -> time.height + terminal.height + gate.height + flight.height + airline.height + relevantInfo.height + spacing * 5
        }

        val width = totalWidth
        // If the summed height exceeds the parent's maximum, the lower cells are still placed at
        // their computed y, below the reported height.
        return layout(width, constraints.constrainHeight(height).coerceAtLeast(0)) {
            when (mode) {
                FlightCardBottomMode.TripleRow -> {
                    // This centres the middle column between the outer columns. For example, with
                    // width 360, col1Width 80, col2WidthFin 60 and col3Width 100: 80 + (360 - 240)
                    // / 2 = 140, and the right column starts at 260.
                    val col2Start = col1Width + ((width - (col2WidthFin + col1Width + col3Width)) / 2)
                    val col3Start = width - col3Width
                    time.place(0, 0)
                    terminal.place(col2Start, 0)
                    gate.place(col3Start, 0)
                    flight.place(0, row1Height + spacing)
                    airline.place(col2Start, row1Height + spacing)
                    relevantInfo.place(col3Start, row1Height + spacing)
                }

                FlightCardBottomMode.DoubleRow -> {
                    // This reduces to width - col2WidthSpacing, so the right column's widest cell
                    // ends at the right edge.
                    val col2Start = col1WidthFin + (width - (col1WidthFin + col2WidthSpacing))
                    time.place(0, 0)
                    terminal.place(col2Start, 0)
                    gate.place(0, row1HeightSpacing + spacing)
                    flight.place(col2Start, row1HeightSpacing + spacing)

                    airline.place(0, row1HeightSpacing + row2HeightSpacing + spacing * 2)
                    relevantInfo.place(col2Start, row1HeightSpacing + row2HeightSpacing + spacing * 2)
                }

                FlightCardBottomMode.SingleRow -> {
                    time.place(0, 0)
                    // Each y is the sum of the heights above it plus one spacing per gap.
                    terminal.place(0, time.height + spacing)
                    gate.place(0, time.height + terminal.height + spacing * 2)
                    flight.place(0, time.height + terminal.height + gate.height + spacing * 3)
                    airline.place(0, time.height + terminal.height + gate.height + flight.height + spacing * 4)
                    relevantInfo.place(0, time.height + terminal.height + gate.height + flight.height + airline.height + spacing * 5)
                }
            }
        }
    }
}
