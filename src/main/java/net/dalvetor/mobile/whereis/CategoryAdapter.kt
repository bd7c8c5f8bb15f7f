/*
 * Flattens categories of placemarks into one RecyclerView list of header rows and grouped item
 * rows. setCategories rebuilds the backing list: each named category adds a header, then one row
 * for each distinct display name, and that row holds every placemark sharing the name. The view
 * type chosen for a position decides which holder is created, and only CategoryViewHolder
 * subclasses get bound. An empty list shows a single empty-state row, and tapping an item row
 * hands its whole group of placemarks to the selection listener.
 */
package net.dalvetor.mobile.whereis

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.repository.maps.MapRepository
import imageloading.ImageLoader
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ViewPlacemarkRowBinding
import net.dalvetor.mobile.domain.category.model.Category
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.whereis.model.PlacemarkHeaderViewModel
import net.dalvetor.mobile.whereis.model.PlacemarkItemViewModel
import net.dalvetor.mobile.whereis.model.PlacemarkViewModel
import selector.SelectionListener

class CategoryAdapter(
    private val context: Context?,
    private val imageLoader: ImageLoader,
    private val mapRepository: MapRepository,
    private val onSelectedListener: SelectionListener<List<Placemark>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry pairs a map name with the row's view model. The name is empty for headers or when
     * no map resolves, and the holders shown here read only the second half.
     */
    private var categoryItems = mutableListOf<Pair<String, PlacemarkViewModel<List<Placemark>>>>()

    /**
     * A null map id is passed on as an empty id, and the caller treats the lookup result as
     * nullable.
     */
    private fun Placemark.resolveMap() = mapRepository.getMap(map ?: "")

    /**
     * Sorting before grouping keeps the groups alphabetical, because groupBy keeps
     * first-appearance order. For example, names B, A, B become groups A=[A] and B=[B, B]. The
     * list is cleared first, so each call replaces the contents rather than appending.
     */
    fun setCategories(categories: Sequence<Pair<Category, List<Placemark>>>) {
        categoryItems.clear()
        categories.forEach { category ->
            val placemarks = category.second
                .sortedWith(DisplayNameComparator())
                .groupBy { it.displayName }

            // A category with a null name adds no header, so its rows follow the previous
            // category's rows directly.
            category.first.name?.let {
                categoryItems += "" to PlacemarkHeaderViewModel(headerText = it)
            }
            // The map name for a group comes from its first placemark only.
            placemarks.values.forEach { placemark ->
                categoryItems += (placemark.firstOrNull()?.resolveMap()?.name.orEmpty()) to
                        PlacemarkItemViewModel(placemark)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * When the list is empty this reports one row, so the empty-state view has a position to fill.
     */
    override fun getItemCount() = if (categoryItems.isNotEmpty()) categoryItems.size else 1

    /**
     * Here 2 means empty, 1 means header and 0 means item, and these must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when {
        categoryItems.isEmpty() -> 2
        categoryItems[position].second.isHeader -> 1
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // EmptyViewHolder is not a CategoryViewHolder, so the single empty row never indexes into
        // categoryItems.
        when (holder) {
            is CategoryViewHolder -> holder.bind(categoryItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> createHeader(parent)
        2 -> createEmpty(parent)
        else -> createItem(parent)
    }

    private fun createHeader(parent: ViewGroup?) =
        HeaderViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.placemark_category_header, parent, false)
        )

    private fun createItem(parent: ViewGroup): CategoryItemViewHolder {
        val binding = ViewPlacemarkRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryItemViewHolder(binding, onSelectedListener, imageLoader, context)
    }

    private fun createEmpty(parent: ViewGroup?) =
        EmptyViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.placemark_empty_view, parent, false)
        )

    abstract class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(viewModel: Pair<String, PlacemarkViewModel<List<Placemark>>>)
    }

    class CategoryItemViewHolder(
        private val binding: ViewPlacemarkRowBinding,
        private val onSelectedListener: SelectionListener<List<Placemark>>,
        private val imageLoader: ImageLoader,
        private val context: Context?
    ) : CategoryViewHolder(binding.root) {

        override fun bind(viewModel: Pair<String, PlacemarkViewModel<List<Placemark>>>) {
            // With null or empty data this returns before touching any view.
            val data = (viewModel.second.data ?: return)
            val first = data.firstOrNull() ?: return
            val size = data.size

            with(binding) {
                titleText.text = first.displayName

                // The subtitle shows only for groups of two or more, and only when a context
                // exists to format the count. For example, a group of 3 passes "3" into the format
                // string.
                subtitleText.isVisible = size > 1 && context != null

                subtitleText.text = context?.getString(R.string.total_locations_format, size.toString())

                imageLoader.load(imageView, first.imageUrl)

                // The listener is replaced on every bind, so a recycled holder reports the group
                // it currently shows.
                itemView.setOnClickListener { onItemClick(viewModel, it) }
            }
        }

        private fun onItemClick(placemark: Pair<String, PlacemarkViewModel<List<Placemark>>>, view: View) {
            onSelectedListener.onSelected(placemark.second.data!!)
        }
    }

    class HeaderViewHolder(itemView: View) : CategoryViewHolder(itemView) {
        override fun bind(viewModel: Pair<String, PlacemarkViewModel<List<Placemark>>>) {

            (itemView as? TextView)?.apply {
                // The text is set only when the inflated root is itself a TextView.
                text = viewModel.second.displayText
            }
        }

    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    private class DisplayNameComparator : Comparator<Placemark> {
        /**
         * compareValues orders null display names before non-null ones.
         */
        override fun compare(o1: Placemark, o2: Placemark) = compareValues(o1.displayName, o2.displayName)
    }

    companion object
}
