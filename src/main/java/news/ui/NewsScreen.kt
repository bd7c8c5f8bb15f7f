package news.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.news.NewsViewModel
import app.theme.Dimens
import net.dalvetor.mobile.presentation.news.model.NewsUIModel

/**
 * The news screen: the state of the view model's news, drawn by NewsScreenComposables.
 */
@Composable
fun NewsScreen(viewModel: NewsViewModel) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    NewsScreenComposables.composableLambda(state)
}

/**
 * The news items in the order given, one card each.
 */
@Composable
fun newsList(news: List<NewsUIModel>, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16)
    ) {
        items(news) { item -> NewsItemContent(item, Modifier.fillMaxWidth()) }
    }
}
