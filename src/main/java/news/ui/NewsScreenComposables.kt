/*
 * Maps the news screen state to composable content. Loading shows a blank full-size spacer. A
 * Normal state shows the list or an empty-state placeholder, and Error shows an error placeholder
 * with fixed strings.
 */
package news.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ui.states.EmptyContent
import app.ui.states.ErrorContent

import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState

import net.dalvetor.mobile.news.R
import net.dalvetor.mobile.presentation.news.model.NewsUIModel

object NewsScreenComposables {

    val composableLambda: @Composable (TypedUIState<out List<NewsUIModel>, Unit>) -> Unit =
        { state ->
            when (state) {
                // Filling the whole size keeps the layout's space occupied while showing nothing.
                TypedUIState.Loading -> {
                    Spacer(Modifier.fillMaxSize())
                }
                is TypedUIState.Normal -> {
                    // A Normal state holding an empty list is treated as the empty case and never
                    // reaches newsList.
                    if (state.data.isNotEmpty()) {
                        newsList(news = state.data)
                    } else {
                        EmptyContent(
                            iconRes = R.drawable.ic_empty_state_noted,
                            title = stringResource(R.string.newsScreen_emptyContent_title),
                            body = stringResource(R.string.newsScreen_emptyContent_message),
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
                is TypedUIState.Error -> {
                    // The error view uses only fixed resources and reads nothing from the Error
                    // state.
                    ErrorContent(
                        iconRes = R.drawable.ic_technical_error,
                        title = stringResource(R.string.newsScreen_errorContent_title),
                        body = stringResource(R.string.newsScreen_errorContent_message),
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
}
