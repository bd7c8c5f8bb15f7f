package dapmodel

/**
 * An airport flights are matched to by its IATA code, shown by name (and city where known).
 */
data class Airport(
    val code: String,
    val name: String,
    val city: String? = null,
)
