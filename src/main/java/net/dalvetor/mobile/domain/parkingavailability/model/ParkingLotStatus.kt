/*
 * Operating state of a parking lot: Open, Closed, Full or Unknown.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

enum class ParkingLotStatus {
    Open,
    Closed,
    Full,
    Unknown,
}
