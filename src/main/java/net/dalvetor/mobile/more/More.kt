package net.dalvetor.mobile.more

import kotlinx.serialization.Serializable

/**
 * Typed routes of the More tab's graph (moreRoutes): More is the graph itself, About, Styleguide
 * and Showcase its nested graphs. Serializable so composable<T> and navigation<T> can use them.
 */
@Serializable
data object More {
    @Serializable
    data object MoreLanding

    @Serializable
    data object About {
        @Serializable
        data object AboutLanding

        @Serializable
        data object OpenSourceCredits

        /**
         * The licence detail; url carries the licence text (see navigateToLicenseDetail).
         */
        @Serializable
        data class OpenSourceLicense(val name: String, val url: String)
    }

    @Serializable
    data object Styleguide {
        @Serializable
        data object StyleguideLanding

        @Serializable
        data object StyleguideColors

        @Serializable
        data object StyleguideTypography
    }

    @Serializable
    data object Showcase {
        @Serializable
        data object ShowcaseLanding

        @Serializable
        data object ShowcaseButtons

        @Serializable
        data object ShowcaseGenericContent

        @Serializable
        data object ShowcaseToolbars

        @Serializable
        data object ShowcaseStates
    }
}
