/*
 * Holds the content lambdas for the More navigation destinations. Each is an AnimatedContentScope
 * extension that takes a NavBackStackEntry, which is the shape navigation-compose expects for a
 * destination's content. Every lambda ignores the entry and renders one styleguide or showcase
 * composable stretched to full width.
 */
package net.dalvetor.mobile.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import net.dalvetor.mobile.component.showcase.ShowcaseButtons
import net.dalvetor.mobile.component.showcase.ShowcaseGenericContent
import net.dalvetor.mobile.component.showcase.ShowcaseStates
import net.dalvetor.mobile.component.showcase.ShowcaseToolbars
import app.styleguide.StyleguideColors
import app.styleguide.StyleguideTypography

object MoreNavComposables {

    /**
     * Shows StyleguideTypography. The back stack entry's arguments are not read, so this
     * destination needs none.
     */
    val ctaComponent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        StyleguideTypography(modifier = Modifier.fillMaxWidth())
    }

    val infoComponent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ShowcaseToolbars(modifier = Modifier.fillMaxWidth())
    }

    /**
     * Shows the colour palette through StyleguideColors.
     */
    val headerComponent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        StyleguideColors(modifier = Modifier.fillMaxWidth())
    }

    val showcaseButtonsComponent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ShowcaseButtons(modifier = Modifier.fillMaxWidth())
    }

    val showcaseComponent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ShowcaseGenericContent(modifier = Modifier.fillMaxWidth())
    }

    /**
     * Shows ShowcaseStates at full width.
     */
    val footerComponent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ShowcaseStates(modifier = Modifier.fillMaxWidth())
    }
}
