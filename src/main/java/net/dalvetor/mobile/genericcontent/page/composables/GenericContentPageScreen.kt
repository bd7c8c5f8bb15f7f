/*
 * Shows a full-screen content page: a top bar with a back arrow and the title from the view
 * model's state, above scrollable page content. The same view model instance feeds both the title
 * and the content below it. While the screen is in composition the status bar is transparent with
 * dark icons, and leaving it switches the icons back to light. The back arrow delegates to the
 * activity's back-press dispatcher rather than navigating directly.
 */
package net.dalvetor.mobile.genericcontent.page.composables

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentArgs
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentViewModel
import androidx.compose.ui.res.painterResource
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.OverlayColors
import app.theme.ThemeAccessors

@Composable
fun GenericContentPageScreen(
    args: GenericContentArgs,
    modifier: Modifier = Modifier,
    model: GenericContentViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Null when no back-press dispatcher owner is provided in the composition; the back arrow then
    // does nothing when tapped.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The state is nullable, and each new emission recomposes the screen, so the title appears
    // only once a state with a non-null title arrives.
    val uiState by model.state.collectAsState()

    val systemUiController = rememberSystemUiController()
    // Dark status bar icons while this screen is shown, light ones once it leaves.
    DisposableEffect(systemUiController) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = true
        )

        // The effect is keyed on the remembered controller, so it runs once per controller
        // instance; this cleanup runs when the screen leaves composition or the controller
        // changes.
        onDispose {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = false
            )
        }
    }

    // The background is drawn before the system bar padding, so it fills the area behind the
    // transparent status bar while the bar and content stay inside the insets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.background.primary)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            colors = TopAppBarDefaults.topAppBarColors(OverlayColors.overlay1),
            title = {
                uiState?.title?.let { title ->
                    Text(
                        text = title,
                        style = ThemeAccessors.typography.titleLarge,
                        color = ThemeAccessors.colors.text.primary
                    )
                }
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        dispatcher?.onBackPressed()
                    }
                ) {
                    Image(
                        painter = painterResource(R.drawable.arrow_left),
                        contentDescription = null
                    )
                }
            }
        )

        // Only the content scrolls, so the top bar stays fixed; the bottom spacing sits inside the
        // scrolled area and is reached at the end of the content.
        GenericContentPageContent(
            args = args,
            viewModel = model,
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = Dimens.space24)
        )
    }
}
