/*
 * Callable wrapper that forwards each TwitterUiModel into a LiveData.
 */
package net.dalvetor.mobile.presentation.twitter

import androidx.lifecycle.MutableLiveData

import net.dalvetor.mobile.presentation.twitter.model.TwitterUiModel

internal class TwitterLatestTweetPoster(private val receiver: MutableLiveData<TwitterUiModel>) :
    (TwitterUiModel) -> Unit
{
    override fun invoke(model: TwitterUiModel) {
        // postValue can be called from any thread; if several posts land before the main thread
        // runs, only the latest is kept.
        receiver.postValue(model)
    }
}
