/*
 * Shows search terms in a RecyclerView. setSearchTerms replaces the whole list and redraws every
 * row, and each bound row captures its own term, so a tap reports that exact term.
 */
package net.dalvetor.mobile.whereis

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dalvetor.mobile.databinding.ViewRowFlightTopSearchBinding

/**
 * One row per top search term; a tap hands the term to the click callback.
 */
class TopSearchAdapter : RecyclerView.Adapter<TopSearchAdapter.ViewHolder>() {
    /**
     * Starts empty, so no rows are shown until setSearchTerms is called.
     */
    private var searchTerms: List<String> = emptyList()
    private var onSearchTermClick: (String) -> Unit = {}

    fun setSearchTerms(searchTerms: List<String>) {
        this.searchTerms = searchTerms
        notifyDataSetChanged()
    }

    fun setOnSearchTermClick(onSearchTermClick: (String) -> Unit) {
        this.onSearchTermClick = onSearchTermClick
    }

    override fun getItemCount() = searchTerms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewRowFlightTopSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchTerm = searchTerms[position]
        holder.binding.titleText.text = searchTerm
        // The listener reads the callback field when tapped, not when bound, so a callback set
        // later also applies to rows already on screen.
        holder.binding.root.setOnClickListener { onSearchTermClick(searchTerm) }
    }

    class ViewHolder(val binding: ViewRowFlightTopSearchBinding) : RecyclerView.ViewHolder(binding.root)
}
