/*
 * The audiences an alert can target; FetchLatestNewsAlert keeps McoPassengers.
 */
package net.dalvetor.mobile.domain.newsalert.model

enum class NewsAlertDisplayOn {
    McoPassengers,
    Business,
    ORL,
    McoCares,
    Unknown
}
