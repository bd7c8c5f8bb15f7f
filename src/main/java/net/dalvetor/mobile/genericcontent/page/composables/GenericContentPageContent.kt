/*
 * Renders a generic content page from a view model and turns the view model's one-off events into
 * platform actions. GenericContentPageContent asks the view model to load the page for the given
 * arguments and observes its state. It then hands the state's sections to Content, which picks one
 * composable per section type. Link clicks from every linked section go back to the view model's
 * onLinkClicked, and HandleNavigation turns each emitted event into a dial, an email, a URI open
 * or a new content page activity.
 */
package net.dalvetor.mobile.genericcontent.page.composables

import accordion.AccordionSection
import accordion.CallToActionSection
import accordion.CardSection
import accordion.ContactSection
import accordion.QuickLinksSection
import designsystem.LocalTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Dimens
import app.theme.MarkyMarkThemes
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.extension.openUriSafely
import com.jalsanix.utility.utils.android.extensions.dial
import com.jalsanix.utility.utils.android.extensions.email
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import net.dalvetor.mobile.presentation.genericcontent.model.AccordionSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.CallToActionSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.CardSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.ContactSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.QuickLinksSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.TextSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentArgs
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentEvent
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentViewModel

@Composable
fun GenericContentPageContent(
	args: GenericContentArgs,
	viewModel: GenericContentViewModel,
	modifier: Modifier = Modifier
) {
	// Keyed on args, so the load runs on first composition and runs again, with the earlier
	// coroutine cancelled, only when a different args value arrives; recomposition alone does not
	// reload.
	LaunchedEffect(args) { viewModel.loadContentPage(args) }
	// Collection pauses while the lifecycle is below STARTED, so state changes made in the
	// background show up when the screen returns.
	val state by viewModel.state.collectAsStateWithLifecycle()
	// Installed before the null check below, so events are still handled while the state is null.
	viewModel.events.HandleNavigation()
	// A null state, such as before loading finishes, renders nothing at all.
	state?.let { content ->
		Content(
			modifier = modifier,
			sections = content.sections,
			onGenericContentLinkClicked = viewModel::onLinkClicked
		)
	}
}

/**
 * Maps each event type to one action, using the context and URI handler read from the current
 * composition. OpenLink and OpenExternalLink take the same path here. For OpenContentPage only
 * event.args.pageId is passed on, so the new GenericContentActivity is built from the page id
 * alone.
 */
@Composable
fun EventFlow<out GenericContentEvent>.HandleNavigation() {
	val context = LocalContext.current
	val uriHandler = LocalUriHandler.current
	RetrieveAsEffect { event ->
		when (event) {
			is GenericContentEvent.Dial -> context.dial(event.phoneNumber)
			is GenericContentEvent.Email -> context.email(event.emailAddress)
			is GenericContentEvent.OpenLink -> uriHandler.openUriSafely(event.uri)
			is GenericContentEvent.OpenExternalLink -> uriHandler.openUriSafely(event.uri)
			is GenericContentEvent.OpenContentPage -> context.startActivity(GenericContentActivity.newIntent(context, event.args.pageId))
		}
	}
}

/**
 * Lays sections out top to bottom in list order, with Dimens.space16 between neighbours, filling
 * the available width.
 */
@Composable
private fun Content(
	modifier: Modifier = Modifier,
	sections: List<GenericContentSectionUIModel>,
	onGenericContentLinkClicked: (GenericContentLinkUIModel) -> Unit,
) {
	Column(
		verticalArrangement = Arrangement.spacedBy(Dimens.space16),
		horizontalAlignment = Alignment.Start,
		modifier = modifier.fillMaxWidth(),
	) {
		// The when is the value of this lambda, so the compiler requires a branch for every
		// subtype of GenericContentSectionUIModel, and a new section type must be added here. Text
		// sections get no click callback because their wrapper takes none.
		sections.map { uiModel ->
			when (uiModel) {
				is AccordionSectionUIModel -> AccordionSectionItem(
					model = uiModel,
					onGenericContentLinkClicked = onGenericContentLinkClicked,
				)

				is CallToActionSectionUIModel -> CallToActionSectionItem(
					model = uiModel,
					onGenericContentLinkClicked = onGenericContentLinkClicked,
				)

				is CardSectionUIModel -> CardSectionItem(
					model = uiModel,
					onGenericContentLinkClicked = onGenericContentLinkClicked,
				)

				is QuickLinksSectionUIModel -> QuickLinksSectionItem(
					model = uiModel,
					onGenericContentLinkClicked = onGenericContentLinkClicked,
				)

				is ContactSectionUIModel -> ContactSectionItem(
					model = uiModel,
					onGenericContentLinkClicked = onGenericContentLinkClicked
				)

				is TextSectionUIModel -> TextSectionItem(
					model = uiModel,
				)
			}
		}
	}
}

/**
 * Like the call-to-action, card, quick links and contact wrappers below, this passes the shared
 * link callback through and adds Dimens.space16 horizontal padding. Only the text section is drawn
 * without that padding.
 */
@Composable
private fun AccordionSectionItem(
	model: AccordionSectionUIModel,
	onGenericContentLinkClicked: (GenericContentLinkUIModel) -> Unit,
) {
	AccordionSection(
		uiModel = model,
		onClickLink = onGenericContentLinkClicked,
		modifier = Modifier
			.padding(horizontal = Dimens.space16),
	)
}


@Composable
private fun CallToActionSectionItem(
	model: CallToActionSectionUIModel,
	onGenericContentLinkClicked: (GenericContentLinkUIModel) -> Unit,
) {
	CallToActionSection(
		uiModel = model,
		onClickLink = onGenericContentLinkClicked,
		modifier = Modifier.padding(horizontal = Dimens.space16),
	)
}

@Composable
private fun CardSectionItem(
	model: CardSectionUIModel,
	onGenericContentLinkClicked: (GenericContentLinkUIModel) -> Unit,
) {
	CardSection(
		uiModel = model,
		onClickLink = onGenericContentLinkClicked,
		modifier = Modifier.padding(horizontal = Dimens.space16),
	)
}

@Composable
private fun QuickLinksSectionItem(
	model: QuickLinksSectionUIModel,
	onGenericContentLinkClicked: (GenericContentLinkUIModel) -> Unit,
) {
	QuickLinksSection(
		uiModel = model,
		onClickLink = onGenericContentLinkClicked,
		modifier = Modifier.padding(horizontal = Dimens.space16),
	)
}

@Composable
private fun ContactSectionItem(
	model: ContactSectionUIModel,
	onGenericContentLinkClicked: (GenericContentLinkUIModel) -> Unit,
) {
	ContactSection(
		uiModel = model,
		onClickLink = onGenericContentLinkClicked,
		modifier = Modifier.padding(horizontal = Dimens.space16),
	)
}

/**
 * The theme given by CompositionLocalProvider reaches only composables inside its block, so the
 * other sections keep the surrounding LocalTheme.
 */
@Composable
private fun TextSectionItem(model: TextSectionUIModel) {
	// Markdown is rendered with the full markdown theme provided
	CompositionLocalProvider(LocalTheme provides MarkyMarkThemes.fullTheme) {
		MCOMarkdown(text = model.body)
	}
}
