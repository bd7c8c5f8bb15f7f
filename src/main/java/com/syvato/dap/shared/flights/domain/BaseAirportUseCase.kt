/*
 * Exposes the provided base airport as a one-value flow.
 */
package com.syvato.dap.shared.flights.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class BaseAirportUseCase(
    private val defaultBaseAirportProvider: BaseAirportProvider
) {

    /**
     * The provider runs when this method is called, not on collection, so every collector gets
     * that same value and then completion.
     */
    fun observeBaseAirport(): Flow<String> = flowOf(defaultBaseAirportProvider.invoke())
}
