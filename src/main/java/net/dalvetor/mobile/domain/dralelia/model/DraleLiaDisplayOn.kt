package net.dalvetor.mobile.domain.dralelia.model

/**
 * FetchLatestDraleLia keeps only alerts that list McoPassengers and ignores the other values.
 */
enum class DraleLiaDisplayOn {
    McoPassengers,
    Business,
    ORL,
    McoCares,
    Unknown
}
