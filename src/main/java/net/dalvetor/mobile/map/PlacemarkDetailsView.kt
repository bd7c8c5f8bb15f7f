/*
 * Fills a LinearLayout from a PlacemarkDetailsViewModel: title and category text, a markdown
 * description and a quick-link list drawn with Compose, and an image loaded with Coil. Assigning
 * placemarkDetailsViewModel rebinds everything. Taps on the links call whichever lambdas the host
 * has set, and these are read at click time, so they may be assigned before or after binding.
 */
package net.dalvetor.mobile.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coil.load
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ViewPlacemarkDetailsBinding
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.map.model.PlacemarkDetailsViewModel
import quicklink.QuickLinkSection
import quicklink.quickLinkTitled
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.setThemedComposeViewContent

class PlacemarkDetailsView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.placemarkDetailsViewStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views directly as children of this
     * LinearLayout.
     */
    private val binding = ViewPlacemarkDetailsBinding.inflate(LayoutInflater.from(this.context), this)
    /**
     * Each assignment rebinds, even with the same value, and assigning null leaves the previous
     * content on screen.
     */
    var placemarkDetailsViewModel: PlacemarkDetailsViewModel? = null
        set(value) {
            field = value
            bindViewModel(value)
        }

    /**
     * These are invoked only from the quick-link rows built in bindViewModel.
     */
    var onDirectionsClicked: ((placemark: Placemark) -> Unit)? = null
    var onWebsiteClicked: ((websiteUrl: String?, placemarkName: String) -> Unit)? = null
    var onCallClicked: ((phoneNumber: String?, placemarkName: String) -> Unit)? = null

    fun bindViewModel(viewModel: PlacemarkDetailsViewModel?) {
        if (viewModel == null) {
            return
        }

        binding.messageText.text = viewModel.title
        binding.label.text = viewModel.category
        binding.composeView.setThemedComposeViewContent {
            // A missing description renders as empty markdown, and descriptionVisibility decides
            // whether it shows at all.
            MCOMarkdown(text = viewModel.placemark.description ?: "")
        }
        // Following Coil's placeholder, error and fallback rules, the placeholder shows while
        // loading, on failure, and when imageUrl is null.
        binding.imageView.load(viewModel.imageUrl) {
            placeholder(R.drawable.photo_placeholder)
            error(R.drawable.photo_placeholder)
            fallback(R.drawable.photo_placeholder)
        }
        // Each bind replaces this Compose content, so the rows always reflect the latest view
        // model.
        binding.secondComposeView.setThemedComposeViewContent {
            Column(modifier = Modifier.fillMaxWidth().padding(top = Dimens.sectionSpacing)) {
                QuickLinkSection {
                    quickLinkTitled(
                        onClick = { onDirectionsClicked?.invoke(viewModel.placemark) },
                        title = stringResource(R.string.directions),
                        icon = R.drawable.ic_directions,
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = R.drawable.ic_chevron_right
                    )
                    // Dividers come only before the optional rows, so the directions row, which is
                    // always present, has none above it.
                    if (viewModel.callButtonVisible) {
                        HorizontalDivider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface6)
                        quickLinkTitled(
                            onClick = { onCallClicked?.invoke(viewModel.phoneNumber, viewModel.placemark.displayName) },
                            title = stringResource(R.string.call),
                            icon = R.drawable.ic_phone,
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = R.drawable.ic_chevron_right
                        )
                    }
                    if (viewModel.visitWebsiteVisible) {
                        HorizontalDivider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface6)
                        quickLinkTitled(
                            onClick = { onWebsiteClicked?.invoke(viewModel.websiteUrl, viewModel.placemark.displayName) },
                            title = stringResource(R.string.place_visit_website),
                            icon = R.drawable.ic_external_link,
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = R.drawable.ic_chevron_right
                        )
                    }
                }
            }
        }

        // The view model supplies ready View visibility values, and they are applied after the
        // content is set.
        binding.label.visibility = viewModel.categoryVisibility
        binding.composeView.visibility = viewModel.descriptionVisibility
    }
}
