/*
 * Lane kinds a WaitingTime can report: General or PreCheck.
 */
package net.dalvetor.mobile.domain.waittime.model

enum class WaitingTimeLaneType {
    General, PreCheck
}
