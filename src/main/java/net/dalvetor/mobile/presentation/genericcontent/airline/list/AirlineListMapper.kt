/*
 * Converts domain airlines into the list screen's UI model, keeping the input order and size.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list

import net.dalvetor.mobile.domain.contentful.airline.model.Airline
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineListUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineUIModel

class AirlineListMapper {
    /**
     * Copies the logo URL, name and IATA code unchanged; a missing logo stays null.
     */
    private fun Airline.toUIModel(): AirlineUIModel = AirlineUIModel(
        squareLogoUrl = squareLogoUrl,
        name = name,
        iata = iata
    )

     /**
      * An empty input gives a model with an empty list.
      */
     fun mapAirlines(airlines: List<Airline>): AirlineListUIModel = AirlineListUIModel(
        airlines = airlines.map { it.toUIModel() }
    )
}
