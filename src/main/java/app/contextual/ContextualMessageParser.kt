/*
 * Turns a message template into display sections by cutting it around angle-bracket placeholders.
 * Each placeholder is filled from the context's flight: its number, the time left until departure,
 * its gate or its terminal. Text around the placeholders stays as plain, non-bold sections. The
 * terminal comes from TerminalGateResolver, and the time left is measured against the device
 * clock.
 */
package app.contextual

import app.terminal.TerminalGateResolver
import app.time.EasternTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import com.jalsanix.utility.utils.android.locale.model.StringUIModelDSL
import context.MessageContext
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.terminal.model.TerminalBuilding
import net.dalvetor.mobile.presentation.contextual.ContextualMessageTextFormatter
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageTextSection
import org.joda.time.DateTime

class ContextualMessageParser : ContextualMessageTextFormatter {

    companion object {
        private const val FLIGHT_NUMBER = "<FLIGHT_NR>"
        private const val FLIGHT_TIME = "<FLIGHT_TIME>"
        private const val FLIGHT_GATE = "<FLIGHT_GATE>"
        private const val TERMINAL = "<TERMINAL>"
    }

    /**
     * Splits at zero-width positions after each '>' and before each '<', so 'Board <FLIGHT_NR>
     * now' yields 'Board ', '<FLIGHT_NR>' and ' now'; a null message gives null.
     */
    override fun formatText(message: String?, messageContext: MessageContext): ImmutableList<ContextualMessageTextSection>? = message?.split(Regex("((?<=(>))|(?=(<)))"))?.mapNotNull { section ->
        sectionFor(text = section, messageContext = messageContext)
    }?.toImmutableList()

    /**
     * Produces the localized gate label, then a space, then the raw gate value.
     */
    private fun buildGateText(gate: String) = with(StringUIModelDSL) {
        StringUIModel.Res(R.string.home_widget_walk_time_gate) + StringUIModel.Raw(" ") + StringUIModel.Raw(gate)
    }

    /**
     * Returns null when a placeholder's flight data is missing, and mapNotNull then drops that
     * piece. Only substituted values are bold.
     */
    private fun sectionFor(text: String, messageContext: MessageContext): ContextualMessageTextSection? {
        return when (text) {
            FLIGHT_NUMBER -> messageContext.flight?.flightNumber?.let { flightNumber ->
                ContextualMessageTextSection(text = StringUIModel.Raw(flightNumber), isBold = true)
            }
            // Only the epoch millis of this DateTime are read later, so the Eastern zone does not
            // change the computed duration.
            FLIGHT_TIME -> messageContext.flight?.bestKnownDateTime?.let { instant ->
                ContextualMessageTextSection(
                    text = buildTimeUntilText(DateTime(instant.toEpochMilliseconds(), EasternTime.zone)),
                    isBold = true
                )
            }
            FLIGHT_GATE -> messageContext.flight?.gate?.let { gate ->
                ContextualMessageTextSection(text = buildGateText(gate), isBold = true)
            }
            // A gate outside every terminal range gives no terminal, and the piece is dropped.
            TERMINAL -> messageContext.flight?.gate?.let { gate ->
                val terminalGate = with(TerminalGateResolver) { gate.findGate() }
                terminalGate?.terminal?.let { terminal ->
                    ContextualMessageTextSection(text = StringUIModel.Raw(when (terminal) {
                        // Terminals A and B share one label.
                        TerminalBuilding.TERMINAL_A, TerminalBuilding.TERMINAL_B -> "A/B"
                        TerminalBuilding.TERMINAL_C -> "C"
                    }), isBold = true)
                }
            }
            else -> ContextualMessageTextSection(text = StringUIModel.Raw(text), isBold = false)
        }
    }

    /**
     * Uses truncating integer division: 150 minutes ahead gives hours 2 and minutes 30 for the
     * hours-and-minutes string, while 45 minutes ahead gives hours 0 and selects the minutes-only
     * string.
     */
    private fun buildTimeUntilText(scheduledFlightTime: DateTime): StringUIModel {
        val presentTime = System.currentTimeMillis()
        val difference = (scheduledFlightTime.millis - presentTime) / 1000
        val totalMinutes = difference / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (hours > 0) {
            StringUIModel.Res(R.string.home_widget_hours_minutes_until_flight, hours.toString(), minutes.toString())
        } else {
            StringUIModel.Res(R.string.home_widget_minutes_until_flight, minutes.toString())
        }
    }
}
