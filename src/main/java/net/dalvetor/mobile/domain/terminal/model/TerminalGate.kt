/*
 * Ties a gate number within one terminal building to a text value.
 */
package net.dalvetor.mobile.domain.terminal.model

data class TerminalGate(
    val terminal: TerminalBuilding,
    val gate: Int,
    val value: String
)
