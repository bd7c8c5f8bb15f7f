package net.dalvetor.mobile.presentation.genericcontent.page

/**
 * What a click on a content link asks the screen to do.
 */
sealed interface GenericContentEvent {
    data class Dial(val phoneNumber: String) : GenericContentEvent
    data class Email(val emailAddress: String) : GenericContentEvent
    data class OpenLink(val uri: String) : GenericContentEvent
    data class OpenExternalLink(val uri: String) : GenericContentEvent
    data class OpenContentPage(val args: GenericContentArgs) : GenericContentEvent
}
