/*
 * Lists the user-location states a contextual message can be tied to.
 */
package net.dalvetor.mobile.domain.contextual.model

enum class ContextualMessageLocation {
    NotAtAirport, AtAirport, NotApplicable, Unknown
}
