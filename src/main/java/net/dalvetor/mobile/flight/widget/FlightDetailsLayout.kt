/*
 * A compound LinearLayout that inflates a flight-details view and fills its header and rows from a
 * FlightDetailsViewModel. setViewModel is the only entry point; it runs each bind step in turn,
 * and each step sets text, colours, icons, visibility and click listeners. Row clicks are
 * forwarded to four nullable callbacks that are read at click time. The binding's row names do not
 * match their content, so the bind method shows what each row holds.
 */
package net.dalvetor.mobile.flight.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jalsanix.utility.utils.android.extensions.color
import imageloading.ImageLoader
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ViewFlightDetailsBinding
import net.dalvetor.mobile.flight.model.FlightDetailsViewModel

open class FlightDetailsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    // default style attribute resource
    defStyleAttr: Int = 2130903572
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The loader is built only on the first read of airlineLogoImageLoader, which happens in
     * bindAirline.
     */
    private val airlineLogoImageLoaderLazy = lazy { ImageLoader(com.jalsanix.utility.R.drawable.ic_error_placeholder) }
    /**
     * Passing this as the parent attaches the inflated children to this layout during
     * construction.
     */
    private val binding = ViewFlightDetailsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each listener calls its callback with ?.invoke() when clicked, so a null callback makes the
     * click do nothing, and a callback assigned after binding still takes effect.
     */
    var onBagClaimClicked: (() -> Unit)? = null
    var onAirlineClicked: (() -> Unit)? = null
    var onGateClicked: (() -> Unit)? = null
    var onTerminalClicked: (() -> Unit)? = null

    val airlineLogoImageLoader: ImageLoader
        get() = airlineLogoImageLoaderLazy.value

    /**
     * A null view model leaves every view showing whatever was bound before.
     */
    fun setViewModel(viewModel: FlightDetailsViewModel?) {
        viewModel?.let {

            bindArrivalDeparture(viewModel)
            bindTerminal(viewModel)
            bindGate(viewModel)
            bindAirline(viewModel)
            bindBagClaim(viewModel)
            bindSecurityWaitTimes(viewModel)
            bindWeather(viewModel)
        }
    }

    private fun bindAirline(viewModel: FlightDetailsViewModel) {
        // destinationRow holds the airline name and logo, with the terminal text as its subtitle.
        with(binding.destinationRow) {
            title = viewModel.airline
            subtitle = viewModel.getTerminalText(context)
            airlineLogoImageLoader.load(ui.iconImage, viewModel.airlineLogoUrl)
            trailingIcon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_24dp)
            setOnClickListener { onAirlineClicked?.invoke() }
        }
    }

    private fun bindBagClaim(viewModel: FlightDetailsViewModel) {
        // originRow holds the bag-claim entry and is hidden entirely when the view model says not
        // to show it.
        with(binding.originRow) {
            if (viewModel.showBagClaim) {
                visibility = View.VISIBLE
                title = viewModel.getBagClaimTitleText(context)
                setOnClickListener { onBagClaimClicked?.invoke() }
                trailingIcon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_24dp)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindGate(viewModel: FlightDetailsViewModel) {
        // statusRow holds the gate entry. It always shows the arrow but becomes clickable only
        // when a gate number exists.
        with(binding.statusRow) {
            title = viewModel.getGateTitleText(context)
            subtitle = viewModel.getGateSubtitleText(context)
            trailingIcon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_24dp)
            if (viewModel.hasGateNumber) {
                setOnClickListener { onGateClicked?.invoke() }
            }
        }
    }

    private fun bindArrivalDeparture(viewModel: FlightDetailsViewModel) {
        binding.headerBinding.flightNumberText.text = viewModel.getArrivalDepartureLabelText(context)

        with(binding.headerBinding.arrivalText) {
            text = viewModel.getAirportName()
        }

        with(binding.headerBinding.statusText) {
            text = viewModel.getStatusText(context)
            setTextColor(viewModel.getStatusTextColor(context))
        }

        binding.headerBinding.durationText.text = viewModel.getScheduledDateText(context)

        // Cancellation is checked first, so a cancelled flight whose time also changed gets the
        // cancelled styling. Cancelled shows the last known time struck through and greys the
        // airport name. A time change shows the scheduled time in gateText and the last known time
        // in the accent colour. Otherwise gateText is hidden and the scheduled time appears in the
        // primary colour.
        if (viewModel.isFlightCancelled()) {
            binding.headerBinding.arrivalText.setTextColor(ContextCompat.getColor(context, R.color.location_inactive))
            binding.headerBinding.departureText.text = viewModel.getLastKnownTimeText(context)
            binding.headerBinding.departureText.setStrikeThruEnabled(true)
            binding.headerBinding.departureText.setTextColor(ContextCompat.getColor(context, R.color.location_inactive))
        } else if (viewModel.isTimeChanged()) {
            binding.headerBinding.gateText.visibility = View.VISIBLE
            binding.headerBinding.gateText.text = viewModel.getScheduledTimeText(context)
            binding.headerBinding.departureText.text = viewModel.getLastKnownTimeText(context)
            binding.headerBinding.departureText.setTextColor(context.color(R.color.text_accent))
        } else {
            binding.headerBinding.gateText.visibility = View.GONE
            binding.headerBinding.departureText.text = viewModel.getScheduledTimeText(context)
            binding.headerBinding.departureText.setTextColor(context.color(R.color.text_primary))
        }
    }

    private fun bindSecurityWaitTimes(viewModel: FlightDetailsViewModel) {

        if (viewModel.showSecurityWaitTimes) {
            // divider3 is shown and hidden together with gateRow, which holds the security wait
            // times.
            binding.divider3.visibility = View.VISIBLE

            with(binding.gateRow) {
                visibility = View.VISIBLE
                title = viewModel.getWaitTimesTitle(context)
                subtitle = viewModel.getWaitTimesSubtitle(context)
            }
        } else {
            binding.divider3.visibility = View.GONE
            binding.gateRow.visibility = View.GONE
        }
    }

    private fun bindTerminal(viewModel: FlightDetailsViewModel) {
        // The match is an exact, case-sensitive string comparison. Only "A", "B" and "C" get
        // letter icons; anything else, such as "D" or "a", falls back to the multiple-terminal
        // icon.
        val iconResource: Int = when (viewModel.terminal) {
            "A" -> R.drawable.ic_terminal_a_24dp
            "B" -> R.drawable.ic_terminal_b_24dp
            "C" -> R.drawable.ic_terminal_c_24dp
            else -> R.drawable.ic_terminal_multiple_24dp
        }

        with(binding.terminalRow) {
            title = viewModel.getTerminalText(context)

            // The subtitle and click handler are set only when a terminal number exists.
            if (viewModel.hasTerminalNumber) {
                subtitle = context.getString(R.string.widget_flight_status_view_terminal_message)
                setOnClickListener { onTerminalClicked?.invoke() }
            }

            leadingIcon = ContextCompat.getDrawable(context, iconResource)
            trailingIcon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_24dp)
        }
    }

    private fun bindWeather(viewModel: FlightDetailsViewModel) {
        if (viewModel.showWeather) {
            // timeRow holds the weather entry and is hidden when weather is not shown.
            with(binding.timeRow) {
                visibility = View.VISIBLE
                title = viewModel.getWeatherTitle(context)
                subtitle = viewModel.getWeatherSubtitle(context)
                leadingIcon = viewModel.getWeatherIcon(context)
            }

        } else {
            binding.timeRow.visibility = View.GONE
        }
    }
}
