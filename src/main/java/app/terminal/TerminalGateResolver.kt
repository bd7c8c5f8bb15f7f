/*
 * Maps a gate string to a terminal by the number formed from its digits, using fixed inclusive
 * ranges per terminal.
 */
package app.terminal

import net.dalvetor.mobile.domain.terminal.model.TerminalBuilding
import net.dalvetor.mobile.domain.terminal.model.TerminalGate

object TerminalGateResolver {

    private val terminalARange = 1..59
    private val terminalBRange = 70..129
    private val terminalCRange = 230..249

    /**
     * Joins every digit in order, so 'C2b35' gives 235; no digits or an Int overflow gives null.
     */
    private fun String.extractDigits() = StringBuilder().also {
        for (c in this) {
            if (Character.isDigit(c)) {
                it.append(c)
            }
        }
    }.toString().toIntOrNull()

    fun String.findGate(): TerminalGate? {
        val gateNumber = extractDigits() ?: return null
        // Terminal C is checked first: 'C235' gives TERMINAL_C, but '235' without a c matches no
        // range and returns null, as does gate 60.
        val terminal = when {
            // only gates marked with "c" can belong to terminal C
            contains("c", true) && gateNumber <= terminalCRange.last && gateNumber >= terminalCRange.first -> TerminalBuilding.TERMINAL_C
            gateNumber <= terminalARange.last && gateNumber >= terminalARange.first -> TerminalBuilding.TERMINAL_A
            gateNumber <= terminalBRange.last && gateNumber >= terminalBRange.first -> TerminalBuilding.TERMINAL_B
            else -> return null // gate not found within terminal ranges
        }
        return TerminalGate(
            terminal = terminal,
            gate = gateNumber,
            value = this
        )
    }
}
