/*
 * Supplies the label text for an airline's check-in link.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.details

interface AirlineTextProvider {

    fun getCheckinLinkText(): String
}
