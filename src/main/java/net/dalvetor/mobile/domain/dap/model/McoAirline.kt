/*
 * Adapts airline data to DapAirline. Only iata, name and squareLogoUrl override its members, and
 * the other fields stay private.
 */
package net.dalvetor.mobile.domain.dap.model

import dapmodel.DapAirline

data class McoAirline(
    override val iata: String,
    private val icao: String,
    override val name: String?,
    private val websiteUrl: String?,
    private val logoUrl: String?,
    override val squareLogoUrl: String?,
    private val checkInUrl: String?,
    private val phoneNumber: String?,
    private val description: String?,
) : DapAirline()
