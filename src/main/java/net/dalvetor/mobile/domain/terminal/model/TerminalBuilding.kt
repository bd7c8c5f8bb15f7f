/*
 * Fixed set of three terminal buildings, with ordinals in order A, B, C.
 */
package net.dalvetor.mobile.domain.terminal.model

enum class TerminalBuilding {
    TERMINAL_A,
    TERMINAL_B,
    TERMINAL_C;
}
