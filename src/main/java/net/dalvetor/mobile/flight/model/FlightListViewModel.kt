/*
 * Marker type shared by the things a flight list can display.
 */
package net.dalvetor.mobile.flight.model

interface FlightListViewModel
