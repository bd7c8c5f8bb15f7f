/*
 * Shows date headers and flight rows, or one no-results row while a search is active and yields
 * nothing. Callers set items and searchActive directly, and the setters do not notify the adapter.
 * Both getItemCount and getItemViewType consult shouldShowNoResults, onCreateViewHolder inflates
 * the matching binding, and each ListItemViewHolder checks the model type itself before binding.
 * Row taps go to onFlightSelected.
 */
package net.dalvetor.mobile.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.databinding.ViewFlightlistDateHeaderBinding
import net.dalvetor.mobile.databinding.ViewFlightlistRowBinding
import net.dalvetor.mobile.databinding.ViewNoResultFlightSearchBinding
import net.dalvetor.mobile.flight.model.FlightListHeaderViewModel
import net.dalvetor.mobile.flight.model.FlightListItemViewModel
import net.dalvetor.mobile.flight.model.FlightListViewModel
import net.dalvetor.mobile.flight.model.FlightViewModel

class FlightListAdapter(private var onFlightSelected: ((Flight) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val FLIGHT_VIEW_TYPE = 0
        private const val DATE_VIEW_TYPE = 1
        private const val NO_RESULT_VIEW_TYPE = 2
    }

    var items: List<FlightListViewModel> = listOf()
    var searchActive = false

    /**
     * An empty list alone shows nothing; the placeholder row appears only when items is empty and
     * searchActive is true.
     */
    private val shouldShowNoResults: Boolean get() = items.isEmpty() && searchActive

    /**
     * In no-results mode the count is 1 even though items is empty, so position 0 must never be
     * used to index items.
     */
    override fun getItemCount() = when {
        shouldShowNoResults -> 1
        else -> items.size
    }

    /**
     * This case is checked first so the empty list is never indexed. Otherwise FlightViewModel
     * entries become rows and any other entry becomes a date header.
     */
    override fun getItemViewType(position: Int) = when {
        shouldShowNoResults -> NO_RESULT_VIEW_TYPE
        items[position] is FlightViewModel -> FLIGHT_VIEW_TYPE
        else -> DATE_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The no-results holder is not a ListItemViewHolder, so it is skipped here, which keeps
        // items[0] from being read on an empty list.
        if (holder is ListItemViewHolder) {
            holder.bind(items[position])
        }
    }

    /**
     * Any unknown view type falls through to the no-results layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            FLIGHT_VIEW_TYPE -> createFlightViewHolder(parent)
            DATE_VIEW_TYPE -> createDateHeaderViewHolder(parent)
            else -> createNoResultViewHolder(parent)
        }

    private fun createDateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        return DateHeaderViewHolder(ViewFlightlistDateHeaderBinding.inflate(layoutInflater))
    }

    private fun createFlightViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        return FlightViewHolder(ViewFlightlistRowBinding.inflate(layoutInflater), onFlightSelected)
    }

    private fun createNoResultViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        return NoResultViewHolder(ViewNoResultFlightSearchBinding.inflate(layoutInflater))
    }

    class NoResultViewHolder(private val binding: ViewNoResultFlightSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    abstract class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(viewModel: FlightListViewModel)
    }

    class DateHeaderViewHolder(private val binding: ViewFlightlistDateHeaderBinding) :
        ListItemViewHolder(binding.root) {

        /**
         * A model that is not a header leaves the view unchanged, so the row keeps its previously
         * bound date text.
         */
        override fun bind(viewModel: FlightListViewModel) {
            if (viewModel is FlightListHeaderViewModel) {
                binding.dateText.text = viewModel.dateTimeString
            }
        }
    }

    class FlightViewHolder(
        private val binding: ViewFlightlistRowBinding,
        private val onFlightSelected: ((Flight) -> Unit)?
    ) : ListItemViewHolder(binding.root) {
        override fun bind(viewModel: FlightListViewModel) {
            // Only a FlightListItemViewModel is bound; any other model returns early and leaves
            // the recycled row's old content.
            if (viewModel !is FlightListItemViewModel) {
                return
            }

            val model: FlightViewModel = viewModel
            val context = binding.root.context
            binding.statusText.text = model.getStatusText(context)
            binding.statusText.setTextColor(model.getStatusTextColor(context))
            binding.primaryValue.text = model.getAirportName()
            binding.primaryText.text = model.getAirlineFlightNoText()
            binding.timeText.text = model.getTerminalText(context)
            binding.tertiaryText.text = model.getGateText(context)
            binding.secondaryText.text = model.getBagClaimText(context)
            binding.secondaryText.isVisible = model.hasBagClaim()

            // When the time has changed, secondaryValue shows the scheduled time and extraText the
            // last known one; otherwise extraText shows the scheduled time.
            when {
                model.isTimeChanged() -> {
                    binding.secondaryValue.visibility = View.VISIBLE
                    binding.secondaryValue.text = model.getScheduledTimeText(context)
                    binding.extraText.text = model.getLastKnownTimeText(context)
                }

                else -> {
                    // INVISIBLE keeps the view's layout space. The text is cleared so a recycled
                    // holder does not keep a previous flight's time.
                    binding.secondaryValue.visibility = View.INVISIBLE
                    binding.secondaryValue.text = null
                    binding.extraText.text = model.getScheduledTimeText(context)
                }
            }

            // The listener is set on every bind and replaces the previous one, so a recycled row
            // reports the flight it currently shows. A null callback makes taps do nothing.
            binding.root.setOnClickListener {
                onFlightSelected?.invoke(viewModel.flight)
            }
        }
    }
}
