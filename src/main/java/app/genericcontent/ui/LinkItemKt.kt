/*
 * Maps a generic content link onto a subtitled quick-link row, picks a trailing icon from the
 * link's subtype, and forwards taps along with the link.
 */
package app.genericcontent.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import quicklink.quickLinkSubtitled
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

@Composable
fun LinkItem(
    link: GenericContentLinkUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
) {
    // imageUrl gets link.icon only when showIcon is true and null otherwise; fillMaxWidth is
    // appended after the caller's modifier.
    quickLinkSubtitled(
        onClick = { onClickLink.invoke(link) },
        title = link.title,
        imageUrl = link.icon.takeIf { showIcon },
        subtitle = link.subtitle,
        modifier = modifier.fillMaxWidth(),
        trailingIcon = link.getTrailingIconRes(),
    )
}

/**
 * The when has no else branch, so adding a link subtype requires a matching branch here before
 * this compiles.
 */
private fun GenericContentLinkUIModel.getTrailingIconRes(): Int = when (this) {
    is GenericContentLinkUIModel.AssetLink -> 2131165447
    is GenericContentLinkUIModel.EmailLink -> R.drawable.ic_list_email
    is GenericContentLinkUIModel.ExternalLink -> R.drawable.ic_list_link_out
    is GenericContentLinkUIModel.InternalLink -> R.drawable.ic_carrot
    is GenericContentLinkUIModel.PhoneLink -> R.drawable.ic_list_phone
}
