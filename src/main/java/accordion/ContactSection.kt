/*
 * Renders a contact section: an optional header title, then each contact item stacked with 16
 * between entries. It has the same layout as the card section but no clickable styling, and each
 * item gets the caller's onClickLink unchanged.
 */
package accordion

import app.genericcontent.ui.ContactItem
import app.theme.Dimens
import app.theme.ThemeAccessors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.dalvetor.mobile.presentation.genericcontent.model.ContactSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

@Composable
fun ContactSection(
    uiModel: ContactSectionUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // When the title is null it is skipped along with its 24 bottom padding.
        uiModel.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = Dimens.space24),
                color = ThemeAccessors.colors.text.header1,
                style = ThemeAccessors.typography.h2,
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        ) {
            // Items render in list order, and an empty list leaves only the title.
            uiModel.items.forEach { contactInfo ->
                ContactItem(
                    uiModel = contactInfo,
                    onClickLink = onClickLink
                )
            }
        }
    }
}
