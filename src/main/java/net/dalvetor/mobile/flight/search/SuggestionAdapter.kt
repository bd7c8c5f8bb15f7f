/*
 * Shows suggestion rows in a RecyclerView and adds one trailing hint row whenever every suggestion
 * is historic. Row positions below the list size map to suggestions, and the position just past
 * them maps to the hint. setSuggestions swaps the whole list and redraws everything, and a tap on
 * a row passes its suggestion to onSelect.
 */
package net.dalvetor.mobile.flight.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.m2log.M2Log
import common.ui.BaseViewHolder
import common.ui.LOG_TAG
import net.dalvetor.mobile.databinding.ViewFlightSearchHintBinding
import net.dalvetor.mobile.databinding.ViewRowFlightSearchSuggestionBinding
import net.dalvetor.mobile.flight.search.model.SearchSuggestion
import net.dalvetor.mobile.flight.search.model.SearchSuggestionViewModel

class SuggestionAdapter(
  private val onSelect: ((SearchSuggestion) -> (Unit))?
) : RecyclerView.Adapter<BaseViewHolder<SearchSuggestionViewModel>>() {

  private var suggestions: List<SearchSuggestionViewModel> = emptyList()

  /**
   * all() is true for an empty list, so an empty list still gets the hint row. For example, three
   * historic suggestions give four rows, while two historic plus one airline suggestion give
   * three.
   */
  private val hasOnlyHistoricSuggestions: Boolean
    get() = suggestions.all {
      it.searchSuggestion.type == "TYPE_HISTORIC"
    }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder<SearchSuggestionViewModel> = if (viewType == ITEM) {
    val binding: ViewRowFlightSearchSuggestionBinding =
      ViewRowFlightSearchSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    SuggestionViewHolder(binding, onSelect)
  } else {
    val hintBinding = ViewFlightSearchHintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    HintViewHolder(hintBinding)
  }

  override fun onBindViewHolder(
    holder: BaseViewHolder<SearchSuggestionViewModel>,
    position: Int
  ) {
    // Hint rows are never bound, so suggestions is only indexed below its size.
    if (getItemViewType(position) == ITEM) {
      holder.bind(suggestions[position])
    }
  }

  fun setSuggestions(value: List<SearchSuggestionViewModel>) {
    suggestions = value
    // Redraws every row, since the new list is not compared with the old one.
    notifyDataSetChanged()
  }

  override fun getItemCount() = suggestions.size + if (hasOnlyHistoricSuggestions) 1 else 0

  /**
   * Only position suggestions.size, the last row, can be the hint, and only when getItemCount
   * includes it.
   */
  override fun getItemViewType(position: Int) = if (position < suggestions.size) ITEM else HINT

  inner class SuggestionViewHolder(
    private val binding: ViewRowFlightSearchSuggestionBinding,
    private val onSelect: ((SearchSuggestion) -> (Unit))?
  ) : BaseViewHolder<SearchSuggestionViewModel>(binding.root) {

    override fun bind(viewModel: SearchSuggestionViewModel) {
      itemView.apply {
        M2Log.d(LOG_TAG, "Binding ${viewModel.searchSuggestion}")

        binding.iconView.setImageResource(viewModel.getIconResource())
        binding.labelText.text = viewModel.getHighlightedDisplayString()
        // Set again on every bind so a recycled row reports its current suggestion. With a null
        // onSelect, taps do nothing.
        setOnClickListener { onSelect?.invoke(viewModel.searchSuggestion) }
      }
    }

  }

  class HintViewHolder(
    binding: ViewFlightSearchHintBinding,
  ) : BaseViewHolder<SearchSuggestionViewModel>(binding.root) {
    /**
     * The hint layout has no data, so there is nothing to bind.
     */
    override fun bind(viewModel: SearchSuggestionViewModel) {
      // no-op
    }
  }

  companion object {
    private const val ITEM: Int = 0
    private const val HINT: Int = 1
  }
}
