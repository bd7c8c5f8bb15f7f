/*
 * Shows a contextual message in a modal bottom sheet while isOpen is true, stacking the title, the
 * body and an optional link button in a scrolling column. The caller owns visibility: it supplies
 * isOpen and the SheetState, and dismissal is only reported through onDismissRequest. Tapping the
 * link button hands that link to onLink. Two private extension properties map each Link subtype to
 * a button label and an optional leading icon.
 */
package contextual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.SecondaryButton
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel
import app.theme.Dimens
import app.theme.ThemeAccessors

/**
 * Opt-in is needed because ModalBottomSheet and SheetState are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContextualMessageBottomSheet(
    onDismissRequest: () -> Unit,
    onLink: (ContextualMessageUIModel.Link?) -> Unit,
    model: ContextualMessageUIModel?,
    state: SheetState,
    isOpen: Boolean,
    modifier: Modifier = Modifier,
) {
    // The sheet content reads the model through this State, so it always sees the latest model
    // passed in.
    val currentModel by rememberUpdatedState(model)

    // When false, no sheet is in the composition at all, so nothing is drawn.
    if (isOpen) {
        // Top corners are rounded at 20dp and the bottom corners are square, with no drag handle.
        // The column scrolls so that long messages fit, and the navigation bar padding keeps the
        // button clear of the system bar.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
            containerColor = ThemeAccessors.colors.primary.background,
            sheetState = state,
            dragHandle = null,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(state = rememberScrollState())
                        .navigationBarsPadding()
                        .padding(top = Dimens.space24, bottom = Dimens.space14)
                        .padding(horizontal = Dimens.space20),
                    verticalArrangement = Arrangement.spacedBy(space = Dimens.space12)
                ) {

                    // Unlike the banner, there is no fallback to the message, so a model without a
                    // title shows only the body and link.
                    val contextualTitle = currentModel?.title
                    contextualTitle?.let {
                        Text(
                            text = rememberFormattedTextSection(parts = contextualTitle),
                            color = ThemeAccessors.colors.primary.text,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = ThemeAccessors.typography.title,
                        )
                    }

                    // The body has no line limit, so overflow is handled by the column's vertical
                    // scroll.
                    val contextualText = currentModel?.message
                    contextualText?.let {
                        Text(
                            text = rememberFormattedTextSection(parts = contextualText),
                            color = ThemeAccessors.colors.primary.text,
                            style = ThemeAccessors.typography.body,
                        )
                    }

                    // This Spacer is itself a child of the spacedBy column. The gap above the
                    // button is therefore the arrangement spacing twice plus the spacer's own
                    // height, and with all three at space12 that is three times space12.
                    currentModel?.link?.let { link: ContextualMessageUIModel.Link ->
                        Spacer(modifier = Modifier.height(Dimens.space12))
                        // onLink always receives the non-null link from this branch, even though
                        // its parameter type allows null.
                        SecondaryButton(
                            text = stringResource(link.buttonText),
                            leadingIcon = link.iconRes,
                            onClick = { onLink(link) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        )
    }
}

/**
 * The when has no else, so every Link subtype must be listed here and in iconRes. Adding a subtype
 * breaks compilation until both are updated. Url and AirlineDetails share the same label.
 */
private val ContextualMessageUIModel.Link.buttonText: Int
    get() = when(this) {
        is ContextualMessageUIModel.Link.AirlineDetails -> R.string.contextual_message_button_airport_information
        is ContextualMessageUIModel.Link.MapGateDetails -> R.string.contextual_message_button_continue_to_map
        is ContextualMessageUIModel.Link.Url -> R.string.contextual_message_button_airport_information
        is ContextualMessageUIModel.Link.AskLocationPermissions -> R.string.contextual_message_button_ask_permissions
        is ContextualMessageUIModel.Link.SwitchNavigationTab -> R.string.contextual_message_button_within_the_app
    }

/**
 * A null result gives a button with no leading icon. Only MapGateDetails and Url get one.
 */
private val ContextualMessageUIModel.Link.iconRes: Int?
    get() = when(this) {
        is ContextualMessageUIModel.Link.AirlineDetails -> null
        is ContextualMessageUIModel.Link.MapGateDetails -> R.drawable.ic_external_section
        is ContextualMessageUIModel.Link.Url -> R.drawable.ic_new_tab
        is ContextualMessageUIModel.Link.AskLocationPermissions -> null
        is ContextualMessageUIModel.Link.SwitchNavigationTab -> null
    }
