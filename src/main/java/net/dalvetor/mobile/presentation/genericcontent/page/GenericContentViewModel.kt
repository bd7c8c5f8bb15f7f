/*
 * Loads one content page and turns link clicks into navigation events. loadContentPage stores its
 * arguments and starts a coroutine fetch whose mapped result is published on state; failures are
 * only logged, leaving state unchanged. onLinkClicked picks an event by link type and emits it on
 * events.
 */
package net.dalvetor.mobile.presentation.genericcontent.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import usecase.FetchContentPage
import mapper.GenericContentPageMapper
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import logging.ErrorLogger

class GenericContentViewModel(
    private val mapper: GenericContentPageMapper,
    private val fetchContentPage: FetchContentPage
) : ViewModel() {

    /**
     * Set by loadContentPage, which must run before any fetch reads pageId.
     */
    private lateinit var args: GenericContentArgs

    private val mutableEvents = MutableEventFlow<GenericContentEvent>()
    val events: EventFlow<GenericContentEvent> = mutableEvents.asEventFlow()

    /**
     * Null until the first successful fetch, and also after a failed first fetch.
     */
    private val mutableState = MutableStateFlow<GenericContentPageUIModel?>(null)
    val state: StateFlow<GenericContentPageUIModel?> = mutableState.asStateFlow()

    fun loadContentPage(args: GenericContentArgs) {
        this.args = args
        startFetchContentPage()
    }

    private fun startFetchContentPage() {
        // Exceptions from the fetch or the mapper go to onContentPageError instead of the state.
        viewModelScope.launchCatchingOnIO(::onContentPageError) {
            mutableState.value = mapper.map(fetchContentPage.execute(args.pageId))
        }
    }

    private fun onContentPageError(throwable: Throwable) {
        ErrorLogger.logError(
            message = "Failed to fetch content page",
            throwable = throwable
        )
    }

    fun onLinkClicked(link: GenericContentLinkUIModel) {
        // Used as an expression, so each link type needs a branch; an InternalLink with link
        // "faq", unlike an AssetLink, opens another content page via GenericContentArgs("faq").
        when (link) {
            is GenericContentLinkUIModel.AssetLink -> GenericContentEvent.OpenLink(link.link)
            is GenericContentLinkUIModel.EmailLink -> GenericContentEvent.Email(link.email)
            is GenericContentLinkUIModel.ExternalLink -> GenericContentEvent.OpenExternalLink(link.url)
            is GenericContentLinkUIModel.InternalLink -> GenericContentEvent.OpenContentPage(GenericContentArgs(link.link))
            is GenericContentLinkUIModel.PhoneLink -> GenericContentEvent.Dial(link.number)
        }.also { event ->
            mutableEvents.setEvent(event)
        }
    }
}
