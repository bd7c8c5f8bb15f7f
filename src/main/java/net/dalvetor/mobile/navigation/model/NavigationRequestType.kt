/*
 * Lists five navigation request kinds: arrival and departure, each with parking, plus baggage
 * belt.
 */
package net.dalvetor.mobile.navigation.model

internal enum class NavigationRequestType {
  ARRIVAL,
  ARRIVAL_PARKING,
  BAGGAGE_BELT,
  DEPARTURE,
  DEPARTURE_PARKING
}
