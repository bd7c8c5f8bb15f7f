/*
 * Busyness levels given to each lane row, from not busy through closed.
 */
package net.dalvetor.mobile.presentation.waitingtime.model

enum class WaitingTimeIndicator {
    NotBusy, Moderate, Busy, Closed
}
