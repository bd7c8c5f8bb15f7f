package dapmodel

/**
 * An airline as the flight data knows it: matched to flights by its IATA code; the name and square
 * logo are shown with the flight (McoAirline fills them from the app's airline content).
 */
abstract class DapAirline {
    abstract val iata: String
    abstract val name: String?
    abstract val squareLogoUrl: String?
}
